/*
 * Static helpers shared by UI node implementations. They read and write typed properties held in a
 * node's string-keyed value store, work out a node's effective enabled state from its own flag,
 * its enabled policy, its parent and its window, and build focus paths from a node up to the root.
 * switchFocus then compares two such paths to update the focused flags.
 */
package ln.ui_node._impl;

import java.util.function.Supplier;

import ln.base_binding.ObservableValue;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.nullable.ObservableNullable;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.ui_layout.ValueStore;
import ln.ui_node.EnabledPolicy;
import ln.ui_node.UINode;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node._impl.property.PropertyKeyHolder;
import ln.ui_node._impl.property.ValueKeyHolder;
import ln.ui_node.event.UINodePath;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UINodeUtil {

    /**
     * Throws if invoked, for example through reflection, so no instance of this holder of static
     * helpers can exist.
     */
    private UINodeUtil() {
       throw new AssertionError();
    }

    /**
     * True only for a UINode whose identifier equals the given one; non-nodes and null give false.
     */
    public static boolean equalsUINodeIdentifier(Object other, Identifier identifier) {
        if (!(other instanceof UINode)) {
            return false;
        }

        if (!((UINode)other).getIdentifier().equals(identifier)) {
            return false;
        }

        return true;
    }

    /**
     * An explicitly set ENABLE value always wins under every policy except AS_ENABLE, which uses
     * it alone. When it is unset, the policy picks a fallback. Example: ENABLE unset,
     * AS_ENABLE_OR_PARENT, and a parent that reports disabled gives false.
     */
    public static boolean calcEnabled(UINode node) {
        Bool elb = UINodeUtil.isEnable(node);

        switch (UINodeUtil.getEnabledPolicy(node)) {
            case AS_ENABLE: {
                return elb.isTrue();
            }
            // Falls back to the parent's enabled state, then to the window's enable flag; a
            // detached node with no window counts as enabled.
            case AS_ENABLE_OR_PARENT: {
                if (!elb.isNIL()) {
                    return elb.isTrue();
                }

                UINode parent = node.getUIParent().getValueAsObject();

                if (parent != null) {
                    return parent.isEnabledState().isTrue();
                }

                UIWindow window = node.getUIWindow().get();

                return window == null || window.propEnable().isTrue();
            }
            // Inverse inheritance: the node is enabled only when its parent, or with no parent its
            // window, is disabled; with no window it is disabled.
            case AS_ENABLE_OR_NOT_PARENT: {
                if (!elb.isNIL()) {
                    return elb.isTrue();
                }

                UINode parent = node.getUIParent().getValueAsObject();

                if (parent != null) {
                    return parent.isEnabledState().isFalse();
                }

                UIWindow window = node.getUIWindow().get();

                return window != null && window.propEnable().isFalse();
            }
            // Skips the parent and goes straight to the window, so a disabled parent does not
            // disable this node.
            case AS_ENABLE_OR_SURFACE: {
                if (!elb.isNIL()) {
                    return elb.isTrue();
                }

                UIWindow window = node.getUIWindow().get();

                return window == null || window.propEnable().isTrue();
            }
            case AS_ENABLE_OR_NOT_SURFACE: {
                if (!elb.isNIL()) {
                    return elb.isTrue();
                }

                UIWindow window = node.getUIWindow().get();

                return window != null && window.propEnable().isFalse();
            }
        }

        // Reached only if the policy is a constant none of the cases above handle.
        throw new IllegalStateException("snh");
    }

    public static EnabledPolicy getEnabledPolicy(UINode node) {
        return UINodeUtil.getNotNullOfProperty(node.getLayoutPropertiesStore(), KeyHolder.Layout.ENABLED_POLICY, UINodeDefaults.DEFAULT_ENABLED_POLICY);
    }

    /**
     * NIL means the node has no ENABLE property at all; this is how calcEnabled tells "unset"
     * apart from an explicit false.
     */
    public static Bool isEnable(UINode node) {
        R_ObservableBoolean prop = UINodeUtil.getProperty(node.getLayoutPropertiesStore(), KeyHolder.Layout.ENABLE, null);

        if (prop == null) {
            return Bool.NIL;
        } else {
            return prop.getValueAsObject();
        }
    }

    /**
     * The value is stored before invalidation runs, so whatever the invalidation triggers reads
     * the new value.
     */
    public static void putValue(ValueStore<String, Object> store, ValueKeyHolder property, Object value, Runnable invalidateMethod) {
        store.put(property.getValueKey(), value);

        invalidateMethod.run();
    }

    /**
     * The cast is unchecked, so a stored value of another type only fails where the caller uses
     * it.
     */
    public static <T> T getValue(ValueStore<String, Object> store, ValueKeyHolder property, T defaultValue) {
        return (T) store.getOrDefault(property.getValueKey(), defaultValue);
    }

    public static <T> T getProperty(ValueStore<String, Object> store, PropertyKeyHolder property, T defaultValue) {
        return (T) store.getOrDefault(property.getPropertyKey(), defaultValue);
    }

    /**
     * The supplier runs only when the key has no entry, so repeated calls for the same key share
     * one observable.
     */
    public static <T extends ObservableValue> T computeIfAbsent(@NotNull ValueStore<String, Object> store, @NotNull PropertyKeyHolder property, @NotNull Supplier<T> propertySupplier) {
        return (T) store.computeIfAbsent(property.getPropertyKey(), key -> propertySupplier.get());
    }

    /**
     * Keys by the identifier's string value, so it shares entries with any property key equal to
     * that string.
     */
    public static <T extends ObservableValue> T computeIfAbsent(@NotNull ValueStore<String, Object> store, @NotNull Identifier property, @NotNull Supplier<T> propertySupplier) {
        return (T) store.computeIfAbsent(property.stringValue(), key -> propertySupplier.get());
    }

    public static boolean getBooleanOfProperty(@NotNull ValueStore<String, Object> store, @NotNull PropertyKeyHolder property, boolean defaultValue) {
        R_ObservableBoolean p = getProperty(store, property, null);

        return p != null ? p.isTrue() : defaultValue;
    }

    @Nullable
    public static <C> C getObjectOfProperty(@NotNull ValueStore<String, Object> store, @NotNull PropertyKeyHolder property, @Nullable C defaultValue) {
        // The default applies only when the property is absent; a present property holding null
        // yields null.
        ObservableNullable<C> p = getProperty(store, property, null);

        return p != null ? p.getValueAsObject() : defaultValue;
    }

    @NotNull
    public static <C> C getNotNullOfProperty(@NotNull ValueStore<String, Object> store, @NotNull PropertyKeyHolder property, @NotNull C defaultValue) {
        ObservableNotNull<C> p = getProperty(store, property, null);

        return p != null ? p.get() : defaultValue;
    }

    public static double getDoubleOfProperty(@NotNull ValueStore<String, Object> store, @NotNull PropertyKeyHolder property, double defaultValue) {
        ObservableDouble p = getProperty(store, property, null);

        return p != null ? p.get() : defaultValue;
    }

    /**
     * The target node comes first, then ancestors up to the root, each preceded by its toolbox if
     * it has one. Example: node C with parent B (which has toolbox TB) under root A adds TB, B, A
     * in that order.
     */
    public static UINodePath buildUINodePath(UINode node) {
        UINodePath path = new UINodePath(node);

        if (node.hasToolbox()) {
            path.addParentNode(node.getToolbox());
        }

        while (node.getUIParent().getValueAsObject() != null) {
            node = node.getUIParent().getValueAsObject();
            assert node != null;

            if (node.hasToolbox()) {
                path.addParentNode(node.getToolbox());
            }

            path.addParentNode(node);
        }

        return path;
    }

    /**
     * Changes only the nodes that differ between the paths. Example: old path C,B,A and new path
     * D,B,A clears focus on C, sets it on D, and leaves B and A untouched.
     */
    public static void switchFocus(@Nullable UINodePath oldPath, @Nullable UINodePath newPath) {
        if (oldPath == null && newPath != null) {
            // gained focus only
            for (UINode node : newPath) {
                node.propFocused().set(true);
            }

            return;
        }

        if (newPath == null && oldPath != null) {
            // lost focus only
            for (UINode node : oldPath) {
                node.propFocused().set(false);
            }

            return;
        }

        // Here both paths are non-null; when both are null nothing changes.
        if (newPath != null) {
            for (UINode oldNode : oldPath) {
                if (!newPath.contains(oldNode)) {
                    oldNode.propFocused().set(false);
                }
            }

            for (UINode newNode : newPath) {
                if (!oldPath.contains(newNode)) {
                    newNode.propFocused().set(true);
                }
            }
        }
    }

    /**
     * Needs the node to be attached to a window; a detached node fails the assertion, or with
     * assertions off throws NullPointerException.
     */
    public static void focusNext(@NotNull UINode node) {
        UIWindow window = node.getUIWindow().get();
        assert window != null;
        window.getFocusManager().focusNext();
    }

}
