/*
 * Wraps a JavaFX TitledPane as a UI node whose library-side observable properties drive the
 * control. The collapsible, animated and content properties push each change into the JavaFX
 * control, while label text and graphic are handled by a shared label handler. The expanded flag
 * is linked to JavaFX's expandedProperty only between attach and detach, and detach removes that
 * link. Address lookups that reach the pane expand it without animation, and a single action
 * toggles the expanded state while the pane has focus.
 */
package jvm.ui_node.uinode.fx.pane;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.TitledPane;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.FXLabeled;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.address.AddressConsumer;
import ln.address.ui.WrappedVisibilityAddressConsumer;
import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_focus.Focusable;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.pane.UITitledPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXTitledPane extends TitledPane implements FXLabeled, UITitledPane {
    /**
     * Starts true, which matches TitledPane's own default, so the JavaFX control and this flag
     * agree before any change is pushed.
     */
    private final W_ObservableBoolean collapsibleProp = new CollapsibleFlag(true);
    private final W_ObservableBoolean animatedProp = new AnimatedFlag(true);
    private final ObjectProperty<UINode> contentProp = new ContentProperty();
    /**
     * The list holds exactly one action, the collapse toggle.
     */
    private final RList<Action> actionList = IList.of(new CollapseToggleAction());
    /**
     * Not change-aware: it only reaches JavaFX through the PropertyBridge link made in
     * onAttachToSurface.
     */
    private final W_ObservableBoolean expandedProp = W_ObservableBoolean.of(true);
    private final LabelPropertyChangeHandler labelHandler;
    private final FXStyleOrganizer<FXTitledPane> styleOrganizer;
    private FXToolbox toolbox;
    /**
     * Holds at most the current content node, kept in step by ContentProperty.
     */
    private final W_ObservableList<UINode> childNodes = W_ObservableList.of();
    /**
     * Updated by the parent listener and read on attach to decide which side's expanded value
     * seeds the bridge.
     */
    private boolean inAccordion = false;

    public FXTitledPane(@Nullable UINodeOwner owner) {
        FXControl.installDefaults(this, owner);
        this.styleOrganizer = new FXStyleOrganizer(this, StyleIdentifiers.ELEMENT_TYPE_TITLED_PANE);
        this.labelHandler = new LabelPropertyChangeHandler(this);
        // Replaces the address consumer with a wrapper around the previous one, whose callback
        // expands the pane without animation and returns true.
        this.propAddressConsumer().set(new WrappedVisibilityAddressConsumer((AddressConsumer) this.propAddressConsumer().get(), (node, result) -> {
            return this.expandSilently();
        }));
        ((FXNode) this).getUIParent().addChangeListener((value, oldValue, newValue) -> {
            this.inAccordion = newValue instanceof FXAccordion;
        });
    }

    @NotNull
    public Symbol getSymbol() {
        return Symbol.INFORMATION_16;
    }

    @NotNull
    public String toString() {
        return "FXTitledPane '" + this.getText() + "' " + StyleableUINode.getStylingSetup(this);
    }

    @NotNull
    public RList<Action> actionList() {
        return this.actionList;
    }

    @NotNull
    public R_ObservableList<UINode> children() {
        return this.childNodes;
    }

    @NotNull
    public RList<Focusable> getFocusableChildren() {
        // Only content that is itself a UINode counts, so null or a plain JavaFX node gives an
        // empty list.
        Node content = this.getContent();
        return content instanceof UINode ? IList.of((UINode) content) : IList.of();
    }

    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of(this.getContent());
    }

    public void onUIContextChanged() {
        // Formats the stored label data again under the new context and writes the resulting
        // string into the JavaFX text.
        this.setText(this.format((Data) this.labelHandler.propText().get()).stringValue());
    }

    public double getDefaultMaxWidth() {
        // The largest int as a double, so the default maximum width is effectively unbounded.
        return 2.147483647E9D;
    }

    public double getDefaultMaxHeight() {
        // -1 is JavaFX's USE_COMPUTED_SIZE, so the height follows the pane's computed preferred
        // size.
        return -1.0D;
    }

    @NotNull
    public NotNullProperty<Data> propText() {
        return this.labelHandler.propText();
    }

    @NotNull
    public W_ObservableBoolean propCollapsible() {
        return this.collapsibleProp;
    }

    @NotNull
    public W_ObservableBoolean propExpanded() {
        return this.expandedProp;
    }

    @NotNull
    public W_ObservableBoolean propAnimated() {
        return this.animatedProp;
    }

    @NotNull
    public ObjectProperty<UINode> propGraphic() {
        return this.labelHandler.propGraphic();
    }

    @NotNull
    public ObjectProperty<UINode> propContent() {
        return this.contentProp;
    }

    @Nullable
    public UIToolbox getToolbox() {
        return this.toolbox;
    }

    @NotNull
    public UIToolbox createToolbox() {
        // Created lazily on first call, and the same instance is returned after that; getToolbox
        // returns null until then.
        if (this.toolbox == null) {
            this.toolbox = new FXToolbox(this);
        }

        return this.toolbox;
    }

    @NotNull
    public StyleOrganizer<?> getStyleOrganizer() {
        return this.styleOrganizer;
    }

    public void onAttachToSurface() {
        this.install();
        this.installToolbox();
        // Inside an accordion, the JavaFX expanded state is copied into the flag before bridging,
        // so both sides hold the same value when sync starts.
        if (this.inAccordion) {
            this.expandedProp.set((Boolean) this.expandedProperty().get());
        }

        PropertyBridge.syncFXWithLN(this.expandedProperty(), this.expandedProp);
    }

    public void onDetachFromSurface() {
        this.uninstall();
        this.uninstallToolbox();
        // Breaks the link, so later changes to expandedProp no longer reach the JavaFX control
        // until the next attach.
        PropertyBridge.unsyncFX(this.expandedProperty());
    }

    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> table) {
        FXLabeled.super.registerStyleOperations(table);
        // The data is cast to Bool, so a style value of any other type throws ClassCastException.
        table.put(StyleIdentifiers.STYLE_PROPERTY_ANIMATED, (data) -> {
            this.propAnimated().set((Bool) data);
        });
        table.put(StyleIdentifiers.STYLE_PROPERTY_COLLAPSIBLE, (data) -> {
            this.propCollapsible().set((Bool) data);
        });
    }

    @NotNull
    public List<UINode.ValueRow> getSpecificValuesForInspection() {
        List<UINode.ValueRow> rows = new ArrayList();
        rows.add(new UINode.ValueRow("propText", this.propText()));
        return rows;
    }

    private boolean expandSilently() {
        // Saves the animation setting, turns it off, expands and restores it. With animated true,
        // the pane opens at once and animated reads true again afterwards.
        boolean animated = (Boolean) this.animatedProperty().get();
        this.animatedProperty().setValue(false);
        this.setExpanded(true);
        this.animatedProperty().setValue(animated);
        return true;
    }

    private final class CollapseToggleAction extends AbstractAction {
        private CollapseToggleAction() {
            super(UITitledPane.TITLED_PANE_COLLAPSE);
        }

        protected void doExecute(@NotNull ActionContext context) {
            // Does nothing unless the pane is both collapsible and focused. After toggling, focus
            // is requested again so the keyboard focus stays on the pane.
            if (FXTitledPane.this.isCollapsible() && FXTitledPane.this.isFocused()) {
                FXTitledPane.this.setExpanded(!FXTitledPane.this.isExpanded());
                FXTitledPane.this.requestFocus();
            }

        }
    }

    private final class ContentProperty extends ChangeAwareObjectProperty<UINode> {
        /**
         * The old node leaves the style model and the children list before the new one enters, so
         * the list never holds both. A null new node clears the JavaFX content.
         */
        protected void changed(@Nullable UINode oldNode, @Nullable UINode newNode) {
            if (oldNode instanceof StyleableUINode) {
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode((StyleableUINode) oldNode);
            }

            if (oldNode != null) {
                FXTitledPane.this.childNodes.extract(oldNode);
            }

            FXTitledPane.this.setContent((Node) newNode);
            if (newNode != null) {
                FXTitledPane.this.childNodes.inject(newNode);
            }

            if (newNode instanceof StyleableUINode) {
                StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(FXTitledPane.this, (StyleableUINode) newNode);
            }

            FXTitledPane.this.requestLayout();
        }
    }

    private final class AnimatedFlag extends W_ChangeAwareBoolean {
        private AnimatedFlag(boolean initial) {
            super(initial);
        }

        protected void changed(boolean oldValue, boolean newValue) {
            // Forwards each change straight to the JavaFX animated setting.
            FXTitledPane.this.setAnimated(newValue);
        }
    }

    private final class CollapsibleFlag extends W_ChangeAwareBoolean {
        private CollapsibleFlag(boolean initial) {
            super(initial);
        }

        protected void changed(boolean oldValue, boolean newValue) {
            // Forwards each change straight to the JavaFX collapsible setting.
            FXTitledPane.this.setCollapsible(newValue);
        }
    }
}
