package jvm.ui_node.uinode.fx.window.slave;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;
import javafx.stage.PopupWindow;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.window.Showable;
import jvm.ui_node.uinode.fx.window.ShowingProperty;
import jvm.ui_node.uinode.fx.window.WindowUtilities;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.locale.DataFormatContext;
import ln.ui_focus.FocusManager;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node.inspection.UINodeIndicator;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the JavaFX windows that belong to a parent window (popups, toasts, tooltips, popovers): a
 * {@link PopupWindow} that shares the context and key handling of its parent (JavaFX hands the key events of a popup
 * on to its owner window) and registers with it as a child while it is shown.
 */
public abstract class FXSlaveWindow extends PopupWindow implements UISlaveWindow, Showable {

	private final UIParentWindow parent;
	private final ShowingProperty showing = new ShowingProperty(this);
	private final W_ObservableBoolean focused = W_ObservableBoolean.of(false);
	private final W_ObservableBoolean enabled = W_ObservableBoolean.of(true);
	private final ObjectProperty<UINode> focusOwner = new SimpleObjectProperty<>(null);
	private final FocusManager focusManager;

	protected FXSlaveWindow(@NotNull UIParentWindow parent) {
		this.parent = parent;
		this.focusManager = WindowUtilities.createFocusManager(() -> propRoot().get(), focusOwner::get);
		getScene().focusOwnerProperty().addListener((observable, oldOwner, newOwner) -> focusOwner.set(WindowUtilities.findUINode(newOwner)));
		focusedProperty().addListener((observable, oldValue, newValue) -> focused.set(newValue));
		showingProperty().addListener((observable, oldValue, newValue) -> showing.set(newValue));
	}

	/**
	 * Called when the window is shown: registers it as a child of its parent window.
	 */
	@Override
	public void onShow() {
		parent.showChildren(this);
	}

	/**
	 * Called when the window is hidden: deregisters it from its parent window.
	 */
	@Override
	public void onHide() {
		parent.hideChildren(this);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public @NotNull EventHandler<KeyEvent> getEventHandler() {
		return parent.getEventHandler();
	}

	@Override
	public @NotNull UIWindowContext getWindowContext() {
		return parent.getWindowContext();
	}

	@Override
	public @NotNull ObservableNotNull<DataFormatContext> getDataFormatContext() {
		return parent.getDataFormatContext();
	}

	@Override
	public @NotNull UIApplication getApplication() {
		return parent.getApplication();
	}

	@Override
	public @NotNull UIParentWindow getParent() {
		return parent;
	}

	@Override
	public void pack() {
		sizeToScene();
	}

	@Override
	public @NotNull FocusManager getFocusManager() {
		return focusManager;
	}

	@Override
	public @NotNull ObservableObject<UINode> getFocusOwner() {
		return focusOwner;
	}

	@Override
	public R_ObservableBoolean getShowing() {
		return showing;
	}

	@Override
	public @NotNull R_ObservableBoolean propFocused() {
		return focused;
	}

	@Override
	public @NotNull W_ObservableBoolean propEnable() {
		return enabled;
	}

	/**
	 * Slave windows have no inspection pane of their own.
	 */
	@Override
	public @Nullable UINodeIndicator getInspectionPane() {
		return null;
	}

	/**
	 * Tells the nodes of the window that the data format context changed and resizes the window to them.
	 */
	@Override
	public void dataFormatContextChanged() {
		if (propRoot().get() instanceof FXNode node) {
			WindowUtilities.notifyDataFormatContextChanged(this, node, true);
		} else {
			pack();
		}
	}

	@Override
	public void setXCoordinate(int xCoordinate) {
		setX(xCoordinate);
	}

	@Override
	public int getXCoordinate() {
		return (int) getX();
	}

	@Override
	public void setYCoordinate(int yCoordinate) {
		setY(yCoordinate);
	}

	@Override
	public int getYCoordinate() {
		return (int) getY();
	}

	@Override
	public int getWindowHeight() {
		return (int) getHeight();
	}

	@Override
	public int getWindowWidth() {
		return (int) getWidth();
	}
}
