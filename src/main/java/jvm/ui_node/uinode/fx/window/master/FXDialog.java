/*
 * Implements a dialog window on the shared master-window base. The constructor ties the dialog to
 * a parent window, fixes its decoration and modality, sets the root and schedules a pack. While
 * the dialog is shown, the JavaFX minimum-size properties are bridged to the int properties
 * exposed to callers, and the bridge is dropped on hide. The action list starts with a default
 * action and a secondary action.
 */
package jvm.ui_node.uinode.fx.window.master;

import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;

import javafx.application.Platform;
import javafx.beans.property.Property;
import javafx.stage.Window;

import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.ui_node.UINode;
import ln.ui_node.event.Action;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXDialog extends FXMasterWindow implements UIDialog {
	/**
	 * Both start at 0 and only reach the window while it is shown, through the sync set up in
	 * onShow.
	 */
	private final IntProperty minWidth = new SimpleIntProperty(0);
	private final IntProperty minHeight = new SimpleIntProperty(0);
	/**
	 * Defines all actions possible with this dialog.
	 */
	private final WList<Action> actions = WList.of(new DefaultWindowAction(),
	                                               new SecondaryWindowAction());

	public FXDialog(@NotNull UIWindow parentWindow, @NotNull Modality modality,
	                @NotNull MasterWindowDecorationType decoration, @Nullable UINode root) {
		super(parentWindow.getWindowContext());
		// An owner can be set only when the parent window is itself a JavaFX Window; any other
		// parent leaves the dialog without an owner, which OWNER_MODAL depends on.
		if (parentWindow instanceof Window) {
			this.initOwner((Window) parentWindow);
		}
		this.initStyle(decorationStyle(decoration));
		applyModality(modality);
		propRoot().set(root);
		// Packing is deferred to a later run on the FX application thread, so it happens after
		// this constructor and any subclass constructor have finished.
		Platform.runLater(this::pack);
	}

	@Override
	public void onShow() {
		// The bridges are created on each show and removed in onHide, so they exist only while the
		// dialog is visible.
		PropertyBridge.syncFXWithLN(minWidthProperty(), minWidth);
		PropertyBridge.syncFXWithLN(minHeightProperty(), minHeight);
		super.onShow();
	}

	@Override
	public void onHide() {
		PropertyBridge.unsyncFX((Property) minWidthProperty());
		PropertyBridge.unsyncFX((Property) minHeightProperty());
		super.onHide();
	}

	@Override
	public final String toString() {
		return "Dialog [" + getStyle() + "]: " + super.toString();
	}

	@Override
	public void display() {
		super.show();
	}

	@Override
	public void displayAndWait() {
		super.showAndWait();
	}

	@Override
	public void setAllowResize(boolean allowResize) {
		this.setResizable(allowResize);
	}

	@Override
	protected boolean getPackAfterContextChanged() {
		return true;
	}

	@Override
	public IntProperty propMinWidth() {
		return this.minWidth;
	}

	@Override
	public IntProperty propMinHeight() {
		return this.minHeight;
	}

	/**
	 * Deals with the {@link Modality}
	 *
	 * @param modality to apply
	 */
	private void applyModality(@NotNull Modality modality) {
		try {
			// Maps the toolkit-neutral modality onto JavaFX: APP_MODAL becomes APPLICATION_MODAL,
			// OWNER_MODAL becomes WINDOW_MODAL and NOT_MODAL becomes NONE; any other constant
			// raises IllegalArgumentException.
			switch (modality) {
				case APP_MODAL:
					this.initModality(javafx.stage.Modality.APPLICATION_MODAL);
					break;
				case OWNER_MODAL:
					this.initModality(javafx.stage.Modality.WINDOW_MODAL);
					break;
				case NOT_MODAL:
					this.initModality(javafx.stage.Modality.NONE);
					break;
				default:
					throw new IllegalArgumentException("snh: unknown type of modality: " + modality);
			}
		}
		catch (IllegalArgumentException e) {
			throw passThrough(e);
		}
	}

	@Override
	public void addAction(@NotNull Action action) {
		this.actions.inject(action);
	}

	@NotNull
	@Override
	public RList<Action> getActions() {
		// Returns the same list object that addAction changes, so actions added later are visible
		// through a reference obtained earlier.
		return this.actions;
	}

	private static IllegalArgumentException passThrough(IllegalArgumentException e) {
		return e;
	}
}
