/*
 * Radio-style menu item that stands for one value of a shared object property. Firing writes that
 * value, and the item counts as selected while the property equals it. The selection is cached in
 * the item's own observable boolean, which is computed in the constructor. A listener keeps it in
 * step with the property, but that listener is registered only between activate and deactivate,
 * and those follow the displayed flag.
 */
package ln.ui_node.control.menu.model;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.UIImageView;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.items.SelectableMenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RadioMenuItem<T> extends CommonMenuItemBase implements SelectableMenuItem {

	private final ObjectProperty<T> property;
	private final T value;
	/**
	 * Cached result of comparing the property's value with this item's value through
	 * EqualsAndHashCodeUtil.
	 */
	private final W_ObservableBoolean selectedState;
	private final ValueChangeListener<T> changeListener;


	public RadioMenuItem(final ObjectProperty<T> property, final T value) {
		this(UIText.NIL, property, value);
	}

	public RadioMenuItem(final Data<?> text, final ObjectProperty<T> property, final T value) {
		this(text, Symbol.NIL, property, value);
	}

	public RadioMenuItem(final Data<?> text, Symbol symbol, final ObjectProperty<T> property, final T value) {
		super();
		this.value = value;
		this.property = property;
		this.selectedState = W_ObservableBoolean.of(EqualsAndHashCodeUtil.equals(property.getValueAsObject(), value));

		this.propGraphic().set(UIImageView.create(Image.valueOf(symbol)));
		this.propText().set(text);

		// Created once and kept in a field so that the same instance can be removed again in
		// deactivate.
		this.changeListener = (observable, oldValue, newValue) -> {
			this.selectedState.set(EqualsAndHashCodeUtil.equals(newValue, value));
		};
	}

	@Override
	public boolean fire(@NotNull final UINode contentContextMenuBtn) {
		this.property.set(this.value);
		// The selection changes through the listener, not here. For example, with the property at
		// A, firing the item for B sets B; while displayed, B's item turns selected and A's item
		// turns unselected.
		return false;
	}

	@Override
	public R_ObservableBoolean getSelected() {
		return this.selectedState;
	}

	@Override
	public boolean isSelected() {
		return this.selectedState.getValueAsObject()
								 .booleanValue();
	}

	@Override
	protected void activate() {
		// Recomputes first, because changes made while the item was not displayed were not
		// tracked.
		this.selectedState.set(EqualsAndHashCodeUtil.equals(this.property.getValueAsObject(), this.value));
		this.property.addChangeListener(this.changeListener);
	}

	@Override
	protected void deactivate() {
		this.property.removeChangeListener(this.changeListener);
	}

	@Override
	public UIMenuItemContainer createItemContainer(@NotNull UIContextMenuContent contextMenuContent, @Nullable UISizeContainer uiSizeContainer) {
		return UINodeService.get()
				.getNodeFactory()
				.newSelectableMenuItemContainer(contextMenuContent, uiSizeContainer, this);
	}

}
