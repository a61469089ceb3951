/*
 * Core contract of every UI node: identity, children and parent, window lookup, visibility,
 * enabling, focus, tooltips, actions, size and preferred-size queries, and inspection rows.
 * Address resolution runs over the node tree through the shared producer and consumer, which match
 * segments by identifier and move through parents or children. The window helpers climb from the
 * node's own window through window parents. ValueRow binds a name and a formatted value for the
 * inspection view and must be uninstalled to release that binding.
 */
package ln.ui_node;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import ln.address.AddressConsumer;
import ln.address.AddressProducer;
import ln.address.AddressSegmentResolver;
import ln.address.ui.DefaultAddressConsumer;
import ln.address.ui.LeafAddressProducer;
import ln.base_binding.FormatFunction;
import ln.base_binding.ObservableValue;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.Identifiable;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.ui_focus.Focusable;
import ln.ui_layout.LayoutConstants;
import ln.ui_layout.ValueStore;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.toolbox.ToolboxOwner;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.KeyCharAction;
import ln.ui_node.event.actionproxy.ActionProxy;
import ln.ui_node.inspection.Inspectable;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.master.UIMasterWindow;
import ln.ui_node.window.popover.UIPopover;
import ln.ui_node.window.slave.UITooltipManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UINode extends LayoutConstants, ToolboxOwner, Focusable, Inspectable, AddressSegmentResolver, Identifiable {
	static final Function<UINode, Identifier> IDENTIFIER_FUNCTION = UINode::getIdentifier;
	/**
	 * Builds an address from the leaf upward: each node contributes its identifier, the parent is
	 * read from getUIParent, and the node's producer property is handed over as a per-node hook.
	 */
	static final LeafAddressProducer<UINode> LEAF_IDENTIFIER_ADDRESS_PRODUCER = new LeafAddressProducer<>(
		IDENTIFIER_FUNCTION,
		uiNode -> (UINode) uiNode.getUIParent().getValueAsObject(),
		uiNode -> uiNode.propAddressProducer().get()
	);
	/**
	 * Resolves an address downward by matching segments against child identifiers while iterating
	 * children(); the node's consumer property is handed over as a per-node hook.
	 */
	static final DefaultAddressConsumer<UINode> IDENTIFIER_ADDRESS_CONSUMER = new DefaultAddressConsumer<>(
		IDENTIFIER_FUNCTION,
		uiNode -> uiNode.children().iterator(),
		uiNode -> uiNode.propAddressConsumer().get()
	);
	ActionIdentifier UNDO = new ActionIdentifier(Identifier.valueOf("Undo"), UIText.DE("Rückgängig"));
	ActionIdentifier REDO = new ActionIdentifier(Identifier.valueOf("Redo"), UIText.DE("Wiederholen"));

	@Nullable
	UINodeOwner getOwner();

	@Override
	@NotNull
	Identifier getIdentifier();

	@NotNull
	R_ObservableList<UINode> children();

	@Deprecated
	@NotNull
	ObjectProperty<AddressProducer<UINode>> propAddressProducer();

	@NotNull
	ObjectProperty<AddressConsumer<UINode>> propAddressConsumer();

	@NotNull
	@Override
	default IList<AddressSegmentResolver> childrenAddressSegmentResolvers() {
		// Every child is a UINode and therefore an AddressSegmentResolver; the cast only retypes
		// the list for the resolver contract.
		return IList.ofAll(children().map(AddressSegmentResolver.class::cast));
	}

	void setIdentifier(@NotNull Identifier identifier);

	/**
	 * Das Layout-Object, welches der Layout-Manager zum Gruppieren von GUI-Komponenten anwenden soll
	 *
	 * @return Layout-Eigenschaften
	 */
	@NotNull
	ValueStore<String, Object> getLayoutPropertiesStore();

	@NotNull
	ObservableValue<UINode> getUIParent();

	default Focusable getFocusableParent() {
		// A UINode parent is always Focusable, because UINode extends Focusable, so this cast
		// holds whenever a parent is set.
		return (Focusable) getUIParent().getValueAsObject();
	}

	@Nullable
	default UIParentWindow getParentWindow() {
		// Climbs from the node's window through getParent until it meets a UIParentWindow. Returns
		// null when the node has no window or when no window in the chain qualifies.
		UIWindow currentWindow = getUIWindow().get();
		while (true) {
			if (currentWindow == null) {
				return null;
			} else if (currentWindow instanceof UIParentWindow) {
				return (UIParentWindow) currentWindow;
			} else {
				currentWindow = currentWindow.getParent();
			}
		}
	}

	@NotNull
	default UIParentWindow getSafeParentWindow() {
		UIWindow currentWindow = getUIWindow().get();
		while (true) {
			if (currentWindow == null) {
				throw new IllegalStateException("don't call getSafeParentWindow() in case of you are not sure, that a UIParentWindow exists");
			} else {
				// Checks only the node's window and that window's direct parent. It returns the
				// window itself if it is a UIParentWindow, otherwise the parent. It throws
				// IllegalStateException when the node has no window or that parent is null.
				return Optional.ofNullable(
					currentWindow instanceof UIParentWindow ? (UIParentWindow) currentWindow : currentWindow.getParent()
				).orElseThrow(() -> new IllegalStateException("don't call getSafeParentWindow() in case of you are not sure, that a UIParentWindow exists"));
			}
		}
	}

	@Nullable
	default UIMasterWindow getMasterWindow() {
		UIMasterWindow result = null;
		// Walks the whole parent chain looking for a UIMasterWindow; result stays null, so the
		// method returns null when the chain ends without one.
		UIWindow currentWindow = getUIWindow().get();
		while (true) {
			if (currentWindow == null) {
				return result;
			} else if (currentWindow instanceof UIMasterWindow) {
				return (UIMasterWindow) currentWindow;
			} else {
				currentWindow = currentWindow.getParent();
			}
		}
	}

	@NotNull
	ObservableObject<UIWindow> getUIWindow();

	@NotNull
	W_ObservableBoolean propVisible();

	@NotNull
	W_ObservableBoolean propManaged();

	@NotNull
	W_ObservableBoolean propEnableFlag();

	@NotNull
	NotNullProperty<EnabledPolicy> propEnablingPolicy();

	@NotNull
	R_ObservableBoolean isEnabledState();

	@NotNull
	default R_ObservableBoolean isUIVisible() {
		// Reflects only this node's own visible flag, not whether its ancestors are visible.
		return propVisible();
	}

	@NotNull
	W_ObservableBoolean propFocusTraversable();

	@NotNull
	R_ObservableBoolean isUIFocused();

	void requestFocus();

	default void requestFocusAndCheck() {
		requestFocus();
		// Checks right away that the window names this node as focus owner. It throws if the node
		// has no window or if focus landed elsewhere.
		Optional
			.ofNullable(getUIWindow().get())
			.filter(uiWindow -> uiWindow.getFocusOwner().get() == this)
			.orElseThrow(() -> new IllegalStateException("snh: requestFocus should work as expected"));
	}

	@NotNull
	UITooltipManager getTooltipManager();

	@NotNull
	default RList<Action> actionList() {
		// By default a node offers no actions and no key-char action.
		return IList.of();
	}

	@Nullable
	default KeyCharAction getKeyCharAction() {
		return null;
	}

	@NotNull
	ObservableDouble getObservableWidth();

	@NotNull
	ObservableDouble getObservableHeight();

	/**
	 * Status the UINodes should give if they have the focus.
	 *
	 * @return if they should show a visual indication of having the focus
	 */
	@NotNull
	W_ObservableBoolean propFocused();

	@NotNull
	NotNullProperty<ActionProxy> propActionProxy();

	@NotNull
	W_ObservableBoolean propInternal();

	/**
	 * Create a list of values that you want to show within inspection GUI.<br>
	 * For every {@link ValueRow} that you've given here the resources should be freed on call of {@link ValueRow#uninstall()} (used for bindings).
	 *
	 * @return list of {@link ValueRow} to be shown in inspection
	 */
	@NotNull
	default List<ValueRow> getSpecificValuesForInspection() {
		return Collections.emptyList();
	}

	double layoutPrefWidth(double height);

	double layoutPrefHeight(double width);

    default ObjectProperty<UIPopover> propPopover() {
        // The popover property is kept in the layout properties store under the POPOVER key and is
        // created only when absent, so later calls reuse the property made on first access.
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.General.POPOVER, () -> new SimpleObjectProperty<>(null));
    }

	/**
	 * Inspection row that pairs a name with a text value. The value property starts as Text.NIL
	 * and is then either set once or bound to a formatted observable.
	 */
	class ValueRow {
		private final NotNullProperty<Text> name;
		private final NotNullProperty<Text> value;

		public ValueRow(String name, String value) {
			this.value = new SimpleNotNullProperty<>(Text.NIL);
			this.name = new SimpleNotNullProperty<>(Text.valueOf(name));
			this.value.set(Text.valueOf(value));

		}

		public ValueRow(String name, ObservableValue value) {
			this.value = new SimpleNotNullProperty<>(Text.NIL);
			this.name = new SimpleNotNullProperty<>(Text.valueOf(name));
			// The format is chosen once, from the value present at construction. A Data value is
			// formatted with DefaultDataFormatContext.DE; anything else goes through toString.
			if ((value.getValueAsObject() instanceof Data)) {
				this.value.bindTo(value.format(new SimpleNotNull<>(DefaultDataFormatContext.DE)));
			} else {
				this.value.bindTo(value.format((FormatFunction) o -> Text.valueOf(o.toString())));
			}
		}

		public void uninstall() {
			// Rows built from plain strings are never bound, so uninstall does nothing for them;
			// the check avoids unbinding a property that is not bound.
			if (this.value.isBound()) {
				this.value.unbind();
			}
		}

		public NotNullProperty<Text> getName() {
			return name;
		}

		public NotNullProperty<Text> getValue() {
			return value;
		}

	}

}
