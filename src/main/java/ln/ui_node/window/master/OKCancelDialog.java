/*
 * Wraps an owner-modal dialog around a grid panel that the caller fills, placed above
 * right-aligned OK and cancel buttons, and records how the dialog ended. A listener on the
 * dialog's showing flag moves the state from INIT to SHOWING when the dialog appears. The buttons
 * call commit or cancel, which set the final state and then hide the dialog. Subclasses fill
 * getDialogPanel and call show, then read isCommitted or isCanceled.
 */
package ln.ui_node.window.master;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_data.Data;
import ln.base_data.i18n.UIName;
import ln.base_data.other.Bool;
import ln.ui_data.Alignment;
import ln.ui_data.geom.Padding;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.VerticalPaneLayout;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIButton;
import ln.ui_node.pane.UIGridPane;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.styling.elementstylesheets.HorizontalPaneStyleSheetBuilder;
import ln.ui_node.styling.elementstylesheets.VerticalPaneStyleSheetBuilder;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class OKCancelDialog {
    /**
     * INIT before the first display, SHOWING while open, then COMMITTED or CANCELED once closed.
     */
    private enum DialogState {
        INIT,
        SHOWING,
        COMMITTED,
        CANCELED
    }

    protected final UIDialog dialog;
    private final UIGridPane contentPanel;
    private DialogState state;

    public OKCancelDialog( @NotNull UIWindow owner, @NotNull Data title ) {
        contentPanel = UINodeService.get().getNodeFactory().newGridPane( null );
        dialog = UIDialog.create( owner, title, UIDialog.Modality.OWNER_MODAL );
        {
            state = DialogState.INIT;
            // If the dialog hides while still SHOWING, for example when it is closed without a
            // button, the close counts as a cancel. After commit, the state is already COMMITTED
            // and stays that way.
            dialog.getShowing().addChangeListener( new ValueChangeListener<>(){
                @Override
                public void changed( ObservableValue<Bool> observable, Bool oldValue, Bool newValue ) {
                    if( newValue.isTrue() && state == DialogState.INIT ){
                        state = DialogState.SHOWING;
                    }else if( newValue.isFalse() ){
                        if( state == DialogState.SHOWING ){
                            state = DialogState.CANCELED;
                        }
                        // The listener detaches on the first hide, so reopening the dialog later
                        // no longer changes the state.
                        dialog.getShowing().removeChangeListener( this );
                    }
                }
            } );
        }
        buildLayout();
    }

    public void show() {
        // Displays the dialog only when it is not already showing, so repeated calls have no
        // effect while it is open.
        if( !dialog.isShowing() ) {
            dialog.display();
        }
    }

    public boolean isCommitted() {
        return state == DialogState.COMMITTED;
    }

    public boolean isCanceled() {
        return state == DialogState.CANCELED;
    }

    protected final @NotNull UIGridPane getDialogPanel() {
        return contentPanel;
    }

    protected void commit() {
        // The state is set before hide so that the showing listener finds a state other than
        // SHOWING and keeps COMMITTED instead of turning it into CANCELED.
        state = DialogState.COMMITTED;
        dialog.hide();
        // Clearing the root after hiding detaches the built layout from the dialog.
        dialog.propRoot().set( null );
    }

    protected void cancel() {
        // The state is set before hide for the same reason as in commit.
        state = DialogState.CANCELED;
        dialog.hide();
        dialog.propRoot().set( null );
    }

    private void buildLayout() {
        UINodeFactory nodeFactory = UINodeService.get().getNodeFactory();
        // root
        UIVerticalPane root = nodeFactory.newVerticalPane( null );
        root.getStyleOrganizer().addTag( TagIdentifiers.TAG_INNER );
        root.propElementStyleSheet().set( new VerticalPaneStyleSheetBuilder().spacing( Spacing.valueOf( 4 ) ).create() );
        {
            // content panel
            VerticalPaneLayout.setVGrow( contentPanel.getLayoutPropertiesStore(), true );

            // button panel
            UIHorizontalPane buttonPanel = nodeFactory.newHorizontalPane( null );
            buttonPanel.getStyleOrganizer().addTag( TagIdentifiers.TAG_INNER );
            UIButton okButton = nodeFactory.newButton( null );
            okButton.propText().set( UIName.DE( "OK" ) );

            UIButton cancelButton = nodeFactory.newButton( null );
            cancelButton.propText().set( UIName.DE( "Abbrechen" ) );
            buttonPanel.add( okButton ).add( cancelButton );
            {
                // Aligns the buttons to the right on a shared baseline, with small padding around
                // the row.
                buttonPanel.propElementStyleSheet().set( new HorizontalPaneStyleSheetBuilder().alignment( Alignment.RIGHT_BASELINE ).padding( Padding
                        .valueOf( 0, 3, 3, 3 ) ).create() );
            }

            // The buttons are the only path through commit and cancel here, and those methods fix
            // the final state.
            okButton.propOnAction().set( actionUIEvent -> commit() );
            cancelButton.propOnAction().set( actionUIEvent -> cancel() );

            root.add( contentPanel ).add( buttonPanel );
        }
        dialog.propRoot().set( root );
    }
}
