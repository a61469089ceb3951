/*
 * Adapts JavaFX nodes to the UINode model as a mixin: implementors must themselves be Node
 * subclasses, since asNode simply casts this. State for each node is created on first access and
 * cached, either in the node's own JavaFX properties map under the string keys below or through
 * UINodeUtil under KeyHolder keys. The cached wrappers for visible, managed and focus-traversable
 * are kept in step with the matching JavaFX properties by listeners running in both directions.
 * installDefaults sets up a new node: it fills in the address and owner entries and forces
 * creation of the window property, so attach and detach callbacks fire from then on. Layout and
 * size queries delegate straight to the Node.
 */
package jvm.ui_node.uinode.fx;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Labeled;
import javafx.scene.input.ContextMenuEvent;
import javafx.stage.Window;

import jvm.ui_node.uinode.fx.transform.FXTransformFacade;
import jvm.ui_node.uinode.fx.util.NodeUtilities;
import jvm.ui_node.uinode.fx.window.WindowUtilities;
import jvm.ui_node.uinode.fx.window.slave.FXTooltipManager;

import ln.address.AddressConsumer;
import ln.address.AddressProducer;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Image;
import ln.base_data.text.Identifier;
import ln.ui_data.geom.Bounds;
import ln.ui_focus.Focusable;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.ValueStore;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node._impl.UINodeDefaults;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FXNode extends UINodeDefaults, FXLayoutComponent {
    /**
     * Key under which installDefaults stores the owner in the node's properties map; getOwner
     * reads it back and gets null when no owner was ever stored.
     */
    String OWNER = "ln-owner";
    String ADDRESS_PRODUCER = "addressProducerProperty";
    String ADDRESS_CONSUMER = "addressConsumerProperty";
    String OBSERVABLE_UI_NODE_CHILDREN = "observableUINodeChildren";
    String EMBEDDED_WINDOW = "embeddedWindow";

    /**
     * Factory for the children list; children() calls it only when no list is cached yet for this
     * node.
     */
    R_ObservableList<UINode> createObservableChildrenListSet();

    @Override
    @NotNull
    default R_ObservableList<UINode> children() {
        // Unchecked cast: whatever is stored under this key must be an R_ObservableList, otherwise
        // a ClassCastException is thrown here.
        var y = (R_ObservableList<UINode>) asNode().getProperties().get(OBSERVABLE_UI_NODE_CHILDREN);
        // Lazy creation: the first call stores the new list in the properties map, so every later
        // call returns that same instance.
        if (y == null) {
            y = createObservableChildrenListSet();
            asNode().getProperties().put(OBSERVABLE_UI_NODE_CHILDREN, y);
        }
        return y;
    }

    @Override
    @NotNull
    default ObjectProperty<AddressProducer<UINode>> propAddressProducer() {
        // Same lazy pattern as children(); the property holds null until installDefaults assigns
        // the default producer.
        var y = (ObjectProperty<AddressProducer<UINode>>) asNode().getProperties().get(ADDRESS_PRODUCER);
        if (y == null) {
            y = new SimpleObjectProperty<>(null);
            asNode().getProperties().put(ADDRESS_PRODUCER, y);
        }
        return y;
    }

    @Override
    @NotNull
    default ObjectProperty<AddressConsumer<UINode>> propAddressConsumer() {
        // Starts as null like the producer property, and installDefaults sets it to the
        // identifier-based consumer.
        var y = (ObjectProperty<AddressConsumer<UINode>>) asNode().getProperties().get(ADDRESS_CONSUMER);
        if (y == null) {
            y = new SimpleObjectProperty<>(null);
            asNode().getProperties().put(ADDRESS_CONSUMER, y);
        }
        return y;
    }


    /**
     * Only direct children of a Parent that also implement UINode are returned, so UINodes nested
     * inside plain JavaFX containers are not found; a node that is not a Parent yields an empty
     * list.
     */
    default RList<Focusable> getFocusableChildren() {
        var n = asNode();
        if (n instanceof Parent p) {
            return IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(p.getChildrenUnmodifiable())
                    .filter(n1 -> n1 instanceof UINode)
                    .map(n1 -> (UINode) n1));
        }
        return IList.of();
    }

    ObjectIterable<Node> childrenAsIterable();


    @Override
    default Node asNode() {
        // Any implementor that is not a Node subclass fails here with a ClassCastException, and
        // almost every default method depends on this call.
        return (Node) this;
    }

    @Override
    default void setIdentifier(@NotNull Identifier identifier) {
        asNode().setId(identifier.stringValue());
    }

    @Override
    @NotNull
    default Identifier getIdentifier() {
        // A null JavaFX id maps to Identifier.NIL instead of null, which satisfies the @NotNull
        // contract.
        return asNode().getId() == null ? Identifier.NIL : Identifier.valueOf(asNode().getId());
    }

    @NotNull
    @Override
    default ValueStore<String, Object> getLayoutPropertiesStore() {
        // The node itself acts as the layout property store; getObservableWidth and
        // getObservableHeight cache their properties in it.
        return this;
    }


    @Override
    default UINodeOwner getOwner() {
        // Returns null when installDefaults was given a null owner or was never called.
        return (UINodeOwner) asNode().getProperties().get(OWNER);
    }

    default boolean isResizable() {
        return asNode().isResizable();
    }

    default void resize(double width, double height) {
        asNode().resize(width, height);
    }

    @Override
    default boolean isLayoutManaged() {
        return asNode().isManaged();
    }

    @Override
    default double layoutPrefWidth(final double size) {
        return asNode().prefWidth(size);
    }

    @Override
    default double layoutPrefHeight(final double size) {
        return asNode().prefHeight(size);
    }

    default double layoutMinWidth(final double size) {
        return asNode().minWidth(size);
    }

    default double layoutMinHeight(final double size) {
        return asNode().minHeight(size);
    }

    default double layoutMaxWidth(final double size) {
        return asNode().maxWidth(size);
    }

    default double layoutMaxHeight(final double size) {
        return asNode().maxHeight(size);
    }

    default Bounds getUILayoutBounds() {
        var y = asNode().getLayoutBounds();

        // Negative extents are clamped to zero, so a width of -1 becomes 0, while minX and minY
        // are passed through unchanged.
        var width = Math.max(0.0, y.getWidth());
        var height = Math.max(0.0, y.getHeight());
        return Bounds.valueOf(y.getMinX(), y.getMinY(), width, height);
    }

    @Override
    default @NotNull ObservableDouble getObservableWidth() {
        // Created once per node: it starts from the current layout width, and a listener on
        // layoutBounds then keeps it current for as long as the node lives.
        return (ObservableDouble) UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.LAYOUT_WIDTH, () -> {
            var y = new SimpleDoubleProperty(getLayoutWidth());
            asNode()
                    .layoutBoundsProperty()
                    .addListener((ChangeListener<javafx.geometry.Bounds>) (observable, oldValue, newValue) -> {
                        y.set(newValue.getWidth());
                    });


            return y;
        });
    }

    @Override
    default @NotNull ObservableDouble getObservableHeight() {
        // Passes getLayoutPropertiesStore(), which is this same node, so width and height are
        // cached in the same store.
        return (ObservableDouble) UINodeUtil.computeIfAbsent(this.getLayoutPropertiesStore(), KeyHolder.Layout.LAYOUT_HEIGHT, () -> {
            var y = new SimpleDoubleProperty(getLayoutHeight());
            asNode()
                    .layoutBoundsProperty()
                    .addListener((ChangeListener<javafx.geometry.Bounds>) (observable, oldValue, newValue) -> {
                        y.set(newValue.getHeight());
                    });
            return y;
        });
    }


    @Override
    default double getLayoutWidth() {
        var y = asNode().getLayoutBounds();
        return y.getWidth();
    }

    @Override
    default double getLayoutHeight() {
        var y = asNode().getLayoutBounds();
        return y.getHeight();
    }


    @NotNull
    default LayoutContentBias getLayoutContentBias() {
        // No content bias maps to NONE and HORIZONTAL to HEIGHT_DEPENDS_ON_WIDTH; any other value,
        // meaning VERTICAL, maps to WIDTH_DEPENDS_ON_HEIGHT.
        var o = asNode().getContentBias();
        if (o == null) {
            return LayoutContentBias.NONE;
        } else if (o == Orientation.HORIZONTAL) {
            return LayoutContentBias.HEIGHT_DEPENDS_ON_WIDTH;
        } else
            return LayoutContentBias.WIDTH_DEPENDS_ON_HEIGHT;
    }


    /**
     * Call once on a new node: it overwrites any address producer or consumer already set, and
     * adding a second event filter on a repeat call would make context menu requests run twice.
     */
    static void installDefaults(FXNode n, @Nullable UINodeOwner owner) {
        n.propAddressProducer().set(UINode.LEAF_IDENTIFIER_ADDRESS_PRODUCER);
        n.propAddressConsumer().set(UINode.IDENTIFIER_ADDRESS_CONSUMER);
        if (owner != null)
            n.asNode().getProperties().put(OWNER, owner);

        if (n instanceof Labeled) {
            ((Labeled) n).setFont(FXTransformFacade.getSystemFont());
        }

        // With the default isLayoutManaged, which reads isManaged, this writes back the current
        // value; only an override of isLayoutManaged changes the managed flag here.
        n.asNode().setManaged(n.isLayoutManaged());
        // evaluated for its side effects only
        n.isEnabledState();
        n.asNode().setOpacity(1.0);

        // creates the window property so attach/detach callbacks are wired up
        n.getUIWindow();


        // Parent nodes are made non-traversable by default, so keyboard focus traversal does not
        // stop on containers.
        if (n instanceof Parent) {
            ((Parent) n).setFocusTraversable(false);
        }
        // An event filter runs in the capture phase, before handlers on the node; the event is
        // consumed only when showContextMenu reports that a menu was shown, so otherwise normal
        // handling continues.
        n.asNode().addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> {
            if (n instanceof UIContextMenuOwner) {
                if (((UIContextMenuOwner) n).showContextMenu(((UIContextMenuOwner) n), event.getScreenX(), event.getScreenY())) {
                    event.consume();
                }

            }

        });
    }

    @Override
    @NotNull
    default W_ObservableBoolean propVisible() {
        return (W_ObservableBoolean) UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.VISIBLE, () -> {

            var f = asNode();
            // The changed callback pushes values from the wrapper into JavaFX; the listener below
            // copies JavaFX changes back into the wrapper.
            var visible = new W_ChangeAwareBoolean(f.isVisible()) {
                @Override
                protected void changed(boolean oldValue, boolean newValue) {
                    f.setVisible(newValue);
                }
            };
            f.visibleProperty()
                    .addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
                        // Changes from the JavaFX side are ignored while the wrapper is bound, so
                        // the binding stays in control, and the inequality check skips a set when
                        // a value pushed by changed() comes back.
                        if (!visible.isBound() && (visible.isTrue() != newValue)) {
                            visible.set(newValue);
                        }
                    });

            return visible;
        });
    }

    @Override
    @NotNull
    default W_ObservableBoolean propManaged() {
        return (W_ObservableBoolean) UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.MANAGED, () -> {

            var f = asNode();
            var obj = new W_ChangeAwareBoolean(f.isManaged()) {
                @Override
                protected void changed(boolean oldValue, boolean newValue) {
                    f.setManaged(newValue);
                }
            };
            f.managedProperty()
                    .addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
                        // Same guard as in propVisible: the wrapper is updated only when unbound
                        // and only when the values differ.
                        if (!obj.isBound() && (obj.isTrue() != newValue)) {
                            obj.set(newValue);
                        }
                    });

            return obj;
        });
    }


    @Override
    @NotNull
    default FXTooltipManager getTooltipManager() {
        // Looked up with a null default, so a missing entry makes a new manager, which is stored
        // with an empty callback and reused by later calls.
        var t = (FXTooltipManager) UINodeUtil.getValue(this, KeyHolder.Layout.TOOLTIP, null);
        if (t == null) {
            t = new FXTooltipManager(this);
            UINodeUtil.putValue(this, KeyHolder.Layout.TOOLTIP, t, () -> {});

        }
        return t;
    }


    @Override
    @NotNull
    default W_ObservableBoolean propFocusTraversable() {
        return (W_ObservableBoolean) UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.FOCUS_TRAVERSABLE, () -> {

            var f = asNode();
            var obj = new W_ChangeAwareBoolean(f.isFocusTraversable()) {
                @Override
                protected void changed(boolean oldValue, boolean newValue) {
                    f.setFocusTraversable(newValue);
                }
            };
            f.focusTraversableProperty()
                    .addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
                        // Unlike visible and managed, every JavaFX change is copied without
                        // checking isBound or comparing values.
                        obj.set(newValue);
                    });

            return obj;
        });
    }

    @NotNull
    default W_ObservableBoolean propFocusCycleRoot() {
        return (W_ObservableBoolean) UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.FOCUS_CYCLE_ROOT, () -> {
            // A plain flag that starts false and is linked to no JavaFX property.
            return W_ObservableBoolean.of(false);
        });
    }


    @NotNull
    @Override
    default R_ObservableBoolean isUIFocused() {
        // Returns the same object as propFocused, viewed as read-only.
        return this.propFocused();
    }


    @NotNull
    @Override
    default ObservableObject<UINode> getUIParent() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.UI_PARENT, () -> {

            var f = asNode();

            // Holds the nearest ancestor that implements UINode, not the direct JavaFX parent;
            // plain containers in between are skipped.
            var uiParent = (ObjectProperty<UINode>) new SimpleObjectProperty<>((UINode) getUINodeParent(f.getParent()));
            f.parentProperty()
                    .addListener((ChangeListener<Parent>) (observable, oldValue, newValue) -> {
                        uiParent.set((UINode) getUINodeParent(newValue));

                    });
            f
                    .sceneProperty()
                    .addListener((ChangeListener<Scene>) (observable, oldValue, newValue) -> {
                        // Also recomputed on every scene change, even when the direct parent stays
                        // the same.
                        uiParent.set((UINode) getUINodeParent(f.getParent()));
                    });

            return uiParent;
        });
    }

    /**
     * Walks up from xparent and returns null when no ancestor is a UINode or xparent is null; for
     * example, UINode A containing a plain Group containing this node gives A.
     */
    default Parent getUINodeParent(Parent xparent) {
        Parent parent = xparent;
        while (parent != null && !(parent instanceof UINode)) {
            parent = parent.getParent();
        }
        return parent;
    }


    @NotNull
    @Override
    default ObservableObject<UIWindow> getUIWindow() {
        return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.UI_WINDOW, () -> {
            var node = asNode();
            // Seeded with the window found now, so a node already in a window starts attached and
            // gets no attach callback for that first value.
            var propUIWindow = new ChangeAwareObjectProperty<UIWindow>(WindowUtilities.getUIWindowOrNull(this)) {
                @Override
                protected void changed(UIWindow oldValue, UIWindow newValue) {
                    // Only null-to-window and window-to-null changes trigger callbacks: attach
                    // runs onAttachToSurface and then onUIContextChanged, and detach clears focus
                    // before onDetachFromSurface; a move between two non-null windows triggers
                    // neither.
                    if (oldValue == null) {
                        // newly attached node
                        onAttachToSurface();
                        onUIContextChanged();
                    } else if (newValue == null) {
                        // detached node
                        propFocused().set(false);

                        onDetachFromSurface();

                    }
                }
            };

            node
                    .sceneProperty()
                    .addListener((ChangeListener<Scene>) (observable, oldValue, newScene) -> {
                        propUIWindow.set(WindowUtilities.getUIWindowOrNull(this));

                        // the scene may not be shown in a window yet; update once it is
                        if (newScene != null && newScene.getWindow() == null) {
                            // One-shot listener: it removes itself as soon as the scene first gets
                            // a non-null window.
                            newScene.windowProperty().addListener(new ChangeListener<Window>() {
                                @Override
                                public void changed(final ObservableValue<? extends Window> observable, final Window oldValue, final Window newValue) {
                                    if (newValue != null) {
                                        propUIWindow.set(WindowUtilities.getUIWindowOrNull(FXNode.this));
                                        newScene
                                                .windowProperty()
                                                .removeListener(this);
                                    }
                                }
                            });
                        }
                    });
            return propUIWindow;
        });
    }

    @Override
    default void requestLayout() {
        // The layout request goes to the parent rather than to this node, and does nothing for a
        // node without a parent.
        var y = asNode().getParent();
        if (y != null) {
            y.requestLayout();
        }
    }

    default boolean tryRequestFocus() {
        requestFocus();
        // Always true: the result does not report whether the node actually received focus.
        return true;
    }


    default Image createSnapshot() {
        // Passes null as the second argument and leaves all snapshot handling to NodeUtilities.
        return NodeUtilities.createSnapshotImage(this.asNode(), null);
    }

    default void setEmbedded(@NotNull UIWindow win) {

        // Replaces any window stored earlier under EMBEDDED_WINDOW.
        asNode().getProperties().put(EMBEDDED_WINDOW, win);
    }
}
