/*
 * Root of the menu-item models. It keeps the group the item belongs to and observable disabled,
 * visible and displayed flags, which start as false, true and false. A listener on displayed turns
 * each edge of that flag into a call to the activate or deactivate hook. Both hooks do nothing
 * here, and subclasses override them.
 */
package ln.ui_node.control.menu.model;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_data.other.Bool;
import ln.ui_node.control.menu.MenuHolder;
import ln.ui_node.control.menu.MenuItemGroup;
import ln.ui_node.window.contextmenu.items.MenuItem;

import org.jetbrains.annotations.Nullable;

abstract class MenuItemBase implements MenuItem {

	@Nullable
	private MenuItemGroup menuGroup;

	private final W_ObservableBoolean disabled = W_ObservableBoolean.of(false);
	private final W_ObservableBoolean visible = W_ObservableBoolean.of(true);
	private final W_ObservableBoolean displayed = W_ObservableBoolean.of(false);

	MenuItemBase() {
		this.displayed.addChangeListener((observable, oldState, newState) -> this.updateActivation(oldState, newState));
	}

	@Nullable
	@Override
	public MenuHolder getMenuHolder() {
		// The holder is reached through the group, so an item that has no group yet has no holder.
		return this.menuGroup != null
			   ? this.menuGroup.getMenuHolder()
			   : null;
	}

	@Override
	public void setMenuGroup(final MenuItemGroup menuBase) {
		this.menuGroup = menuBase;
	}

	@Override
	public W_ObservableBoolean propVisible() {
		return this.visible;
	}

	@Override
	public W_ObservableBoolean propDisplayed() {
		return this.displayed;
	}

	@Override
	public W_ObservableBoolean propDisabled() {
		return this.disabled;
	}

	@Override
	public boolean isDisable() {
		return this.disabled.getValueAsObject()
							.booleanValue();
	}

	protected void activate() {

	}


	protected void deactivate() {

	}

	private void updateActivation(final Bool oldState, final Bool newState) {
		// A change from true to false deactivates and a change from false to true activates; any
		// other pair, such as false to false, throws.
		if (oldState.isTrue() && newState.isFalse()) {
			this.deactivate();
			return;
		}
		if (oldState.isFalse() && newState.isTrue()) {
			this.activate();
			return;
		}
		throw new IllegalStateException("snh: state change from " + oldState.booleanValue() + " -> " + newState.booleanValue());
	}

}
