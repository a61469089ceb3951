package ln.ui_node.control.progress;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIControl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

 public interface UIProgressView extends UIControl {

  // STATIC-FACTORY /////////////////////////////////////////////////////////////////

  @NotNull
  static UIProgressView create(@Nullable BackgroundTask task, @NotNull ProgressForm progressForm) {
    UIProgressView progressView = UINodeService.get().getNodeFactory().newProgressView(null, progressForm);
    progressView.propTask().set(task);
    return progressView;
  }


  //---------------------------------------------------------------------------------------------------------------
  //---- ACCESS ON REF -> PROPERTIES
  //---------------------------------------------------------------------------------------------------------------

  /**
   * The task whose progress is shown.
   */

  @NotNull ObjectProperty<BackgroundTask<?>> propTask();

  /**
   * Specifies the form of the progress indicator, which can either be
   * a bar or an indicator.
   */
  @NotNull NotNullProperty<ProgressForm> propForm();

  /**
   * Specifies whether or not to display the progress amount as text.
   */
  @NotNull W_ObservableBoolean propIsTextVisible();

  /**
   * Specifies if the progress indicator is shown with a delay.
   */
 @NotNull W_ObservableBoolean propDelay();



  //---------------------------------------------------------------------------------------------------------------
  //---- CSS-STYLE-ACCESS ON REF -> uses PROPFLUENCE
  //---------------------------------------------------------------------------------------------------------------


  @NotNull IntProperty propRadius();



}
