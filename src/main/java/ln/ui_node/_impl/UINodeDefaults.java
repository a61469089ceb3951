/*
 * Supplies default behaviour for a UI node whose per-node properties are created lazily in the
 * layout properties store: each is built on first access and the same stored object is returned
 * afterwards. The enabled state is a cached boolean computed by UINodeUtil.calcEnabled and
 * invalidated when the window's enable flag, the parent's enabled state, the enabling policy or
 * the node's own enable flag changes. Gaining or losing focus adds or removes the node's actions,
 * its toolbox actions and its key-char action in the service's action manager. Attaching to a
 * surface calls install and detaching calls uninstall.
 */
package ln.ui_node._impl;

import java.util.function.Consumer;

import ln.base_binding.InvalidationListener;
import ln.base_binding.bool.R_InvalidatableBoolean;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.text.Text;
import ln.ui_node.EnabledPolicy;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.event.Action;
import ln.ui_node.event.KeyCharAction;
import ln.ui_node.event.actionproxy.ActionProxy;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

public interface UINodeDefaults extends UINode, StyleableUINode {

    /**
     * Initial value of the enabling policy property when propEnablingPolicy first creates it.
     */
    EnabledPolicy DEFAULT_ENABLED_POLICY = EnabledPolicy.AS_ENABLE_OR_PARENT;

    void requestLayout();

    /**
     * Paired with onDetachFromSurface, so each attach installs and each detach uninstalls.
     */
    default void onAttachToSurface() {
        install();
    }

    default void onDetachFromSurface() {
        uninstall();
    }

    default void onUIContextChanged() {

    }

    @Override
    @NotNull
    default W_ObservableBoolean propEnableFlag() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Layout.ENABLE, () -> {
            W_ObservableBoolean wob = W_ObservableBoolean.of(false);
            wob.set(Bool.NIL); // not set yet: the node follows its enabling policy until a caller sets the flag

            // Links work in either creation order: if the enabled state already exists, this flag
            // invalidates it here; if not, isEnabledState subscribes to this flag when it is
            // created later.
            R_InvalidatableBoolean property = UINodeUtil.getProperty(getLayoutPropertiesStore(), KeyHolder.Layout.ENABLED, null);

            if (property != null) {
                wob.addInvalidationListener((it) -> property.invalidate());
            }

            return wob;
        });
    }

    @Override
    @NotNull
    default NotNullProperty<EnabledPolicy> propEnablingPolicy() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Layout.ENABLED_POLICY, () -> {
            NotNullProperty<EnabledPolicy> wob = new SimpleNotNullProperty<>(DEFAULT_ENABLED_POLICY);

            // Same wiring as the enable flag, so a policy change makes the enabled state
            // recompute.
            R_InvalidatableBoolean property = UINodeUtil.getProperty(getLayoutPropertiesStore(), KeyHolder.Layout.ENABLED, null);

            if (property != null) {
                wob.addInvalidationListener((it) -> property.invalidate());
            }

            return wob;
        });
    }

    @Override
    @NotNull
    default R_ObservableBoolean isEnabledState() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Layout.ENABLED, () -> {
            // Holds a cached result; the value comes from UINodeUtil.calcEnabled on this node,
            // combining the window, the parent, the policy and the enable flag.
            R_InvalidatableBoolean wob = new R_InvalidatableBoolean() {
                @Override
                protected boolean validateValue() {
                    return UINodeUtil.calcEnabled(UINodeDefaults.this);
                }
            };

            // A single listener instance is shared so that it can be removed from the old window
            // or parent when either one is replaced.
            InvalidationListener invalidationListener = (it) -> wob.invalidate();

            // When the window changes, the subscription moves to the new window, and the state is
            // invalidated because the enable flag it inherits may differ.
            getUIWindow().addChangeListener((o, oldWindow, newWindow) -> {
                if (oldWindow != null) {
                    oldWindow.propEnable().removeInvalidationListener(invalidationListener);
                }

                if (newWindow != null) {
                    newWindow.propEnable().addInvalidationListener(invalidationListener);
                }

                wob.invalidate();
            });

            // The change listener only reports later changes, so a window that is already set when
            // this state is created is subscribed here.
            if (getUIWindow().get() != null) {
                getUIWindow().get().propEnable().addInvalidationListener(invalidationListener);
            }

            // Same move-and-invalidate handling as for the window, but following the parent's
            // enabled state.
            getUIParent().addChangeListener((o, oldParent, newParent) -> {
                if (oldParent != null) {
                    oldParent.isEnabledState().removeInvalidationListener(invalidationListener);
                }

                if (newParent != null) {
                    newParent.isEnabledState().addInvalidationListener(invalidationListener);
                }

                wob.invalidate();
            });

            // Subscribes to a parent that was already present before this state was created.
            if (getUIParent().getValueAsObject() != null) {
                getUIParent().getValueAsObject().isEnabledState().addInvalidationListener(invalidationListener);
            }

            // These are only read, not created; if they do not exist yet, they subscribe to this
            // state themselves when they are created.
            ObservableObject<EnabledPolicy> pep = UINodeUtil.getProperty(getLayoutPropertiesStore(), KeyHolder.Layout.ENABLED_POLICY, null);

            if (pep != null) {
                pep.addInvalidationListener(invalidationListener);
            }

            R_ObservableBoolean pe = UINodeUtil.getProperty(getLayoutPropertiesStore(), KeyHolder.Layout.ENABLE, null);

            if (pe != null) {
                pe.addInvalidationListener(invalidationListener);
            }

            return wob;
        });
    }

    @Override
    @NotNull
    default W_ObservableBoolean propFocused() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.Layout.FOCUSED, () -> {
            W_ObservableBoolean w = new W_ChangeAwareBoolean(false) {
                @Override
                protected void changed(boolean oldValue, boolean newValue) {
                    // True means focus was gained: the actions become executable on this node, and
                    // the key-char action is enabled if one is set.
                    if (newValue) {
                        // focus gained
                        Consumer<Action> act = (action) -> UINodeService.get().getActionManager().addExecutableActionsTo(UINodeDefaults.this, action);

                        UINodeDefaults.this.actionList()
                                .forEach(act);

                        if (UINodeDefaults.this.hasToolbox()) {
                            UINodeDefaults.this.getToolbox()
                                    .actionList()
                                    .forEach(act);
                        }

                        KeyCharAction keyCharAction = UINodeDefaults.this.getKeyCharAction();

                        if (keyCharAction != null) {
                            UINodeService.get().getActionManager().enableKeyCharActionOn(UINodeDefaults.this, keyCharAction);
                        }
                    } else {
                        // On focus loss the same sets of actions are removed, reversing the
                        // registration made on gain.
                        Consumer<Action> act = (action) -> UINodeService.get().getActionManager().removeExecutableActionsFrom(UINodeDefaults.this, action);

                        UINodeDefaults.this.actionList()
                                .forEach(act);

                        if (UINodeDefaults.this.hasToolbox()) {
                            UINodeDefaults.this.getToolbox()
                                    .actionList()
                                    .forEach(act);
                        }

                        // Disabling takes only the node, so the current key-char action is read
                        // just to check whether one is present.
                        if (UINodeDefaults.this.getKeyCharAction() != null) {
                            UINodeService.get().getActionManager().disableKeyCharActionOn(UINodeDefaults.this);
                        }
                    }
                }
            };
            return w;
        });
    }

    @Override
    default boolean isPathRelevant() {
        // isPathRelevant property is placed in layout properties store
        return ((W_ObservableBoolean) getLayoutPropertiesStore().getOrDefault(KeyHolder.General.PATH_RELEVANT.getPropertyKey(), W_ObservableBoolean.of(true))).isTrue();
    }

    @Override
    @NotNull
    default W_ObservableBoolean propInternal() {
        // Nodes are not internal unless a caller sets this flag.
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.General.INTERNAL, () -> W_ObservableBoolean.of(false));
    }

    default W_ObservableBoolean propPathRelevant() {
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.General.PATH_RELEVANT, () -> W_ObservableBoolean.of(true));
    }

    @Override
    @NotNull
    default NotNullProperty<ActionProxy> propActionProxy() {
        // Starts as ActionProxy.DEFAULT, and because the property is not-null it always holds a
        // proxy.
        return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.General.ACTION_PROXY, () -> new SimpleNotNullProperty<>(ActionProxy.DEFAULT));
    }

    default Text format(Data value) {
        // Formatting depends on the window's data format context, so a node without a window
        // returns Text.NIL instead of a formatted value.
        UIWindow window = getUIWindow().get();

        if (window != null) {
            return value.format(window.getDataFormatContext().get());
        } else {
            return Text.NIL;
        }
    }
}
