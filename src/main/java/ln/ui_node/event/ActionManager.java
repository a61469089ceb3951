/*
 * Routes keyboard shortcuts, key characters and programmatic triggers to actions registered per UI
 * node. Keystrokes map to sets of action identifiers in a caller-supplied map. Nodes map to their
 * actions and to at most one key-character handler. The handling methods walk a node path in its
 * iteration order and stop at the first action whose execution through the node's action proxy
 * reports success, bracketing each node's attempts with the proxy's start and finish calls.
 * Window-level shortcuts bypass nodes and run through the default proxy.
 */
package ln.ui_node.event;

import com.lucanet.base.collection.set.WSet;
import com.lucanet.binding.collection.map.W_ObservableMap;

import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINode;
import ln.ui_node.event.actionproxy.ActionProxy;
import ln.ui_node.window.master.UIMasterWindow;

import org.jetbrains.annotations.NotNull;

public class ActionManager {

    public final static ActionIdentifier APP_SHOW_FX_TREE = new ActionIdentifier(Identifier.valueOf("applicationShowFXTree"), UIText.DE("FX-Hierarchie anzeigen"));
    public static final ActionIdentifier APP_SHOW_UI_TREE = new ActionIdentifier(Identifier.valueOf("applicationShowUITree"), UIText.DE("UI-Hierarchie anzeigen"));
    public static final ActionIdentifier APP_INSPECT_UI_NODES = new ActionIdentifier(Identifier.valueOf("applicationInspectUINodes"), UIText.DE("UI-Hierarchie analysieren"));
    public static final ActionIdentifier APP_GENERATE_ADDRESS_LINK = new ActionIdentifier(Identifier.valueOf("applicationGenerateAddressLink"), UIText.DE("Adress-Link generieren"));
    public static final ActionIdentifier APP_SHOW_NEW_DIALOG = new ActionIdentifier(Identifier.valueOf("applicationShowNewDialog"), UIText.DE("Neuen Dialog anzeigen"));

    /**
     * Supplied by the constructor, so shortcuts registered here land in the caller's map; one
     * keystroke may bind several identifiers.
     */
    private final W_ObservableMap<KeyStroke, WSet<Identifier>> shortCutIdentifiers;
    /**
     * Per node, at most one action per identifier, as enforced by registerAction.
     */
    private final W_ObservableMap<UINode, WSet<Action>> nodeActions = W_ObservableMap.of();
    /**
     * One handler per node; enabling a second one on the same node replaces the first.
     */
    private final W_ObservableMap<UINode, KeyCharAction> keyCharActions = W_ObservableMap.of();

    public ActionManager(W_ObservableMap<KeyStroke, WSet<Identifier>> shortCutIdentifiers){
        this.shortCutIdentifiers = shortCutIdentifiers;
    }

    public void registerShortCut(Identifier actionIdentifier, KeyStroke keyStroke) {
        shortCutIdentifiers.presentReturningValue(keyStroke, WSet::<Identifier>of).inject(actionIdentifier);
    }

    /**
     * Actions are registered in argument order; if one repeats an identifier already on the node,
     * the exception leaves the earlier actions of this call registered.
     */
    public void addExecutableActionsTo(@NotNull UINode node, @NotNull Action action, Action... further) {
        registerAction(nodeActions, action, node);
        for (Action actn : further) {
            registerAction(nodeActions, actn, node);
        }
    }

    public void removeExecutableActionsFrom(@NotNull UINode node, @NotNull Action action, Action... further) {
        nodeActions.getAsOptional(node).ifPresent(callbackMap -> {
            callbackMap.extract(action);
        });
        for (Action actn: further) {
            nodeActions.getAsOptional(node).ifPresent(callbackMap -> {
                callbackMap.extract(actn);
            });
        }
        // Drops the node's entry once its set is empty, so later lookups fall back to the default
        // empty set.
        nodeActions.getAsOptional(node).ifPresent(callbackMap -> {
            if (callbackMap.isEmpty()) {
                nodeActions.extract(node);
            }
        });
    }

    public void enableKeyCharActionOn(@NotNull UINode node, @NotNull KeyCharAction action) {
        keyCharActions.force(node, action);
    }

    public void disableKeyCharActionOn(@NotNull UINode node) {
        keyCharActions.extract(node);
    }

    public boolean handle(@NotNull KeyStroke keyStroke, @NotNull UINodePath nodePath) {
        // With no binding for the keystroke, no proxy is started and the result is false.
        WSet<Identifier> allActionIdentifiers = shortCutIdentifiers.getOrNull(keyStroke);
        if (allActionIdentifiers != null) {
            for (UINode node : nodePath) {
                ActionProxy actionProxy = node.propActionProxy().get();
                actionProxy.startExecution();
                WSet<Action> actions = nodeActions.getOrDefault(node, WSet.of());
                for (Action action : WSet.ofAll(actions.filter(Action::isEnabled))) {
                    Identifier identifier = action.getActionIdentifier().getIdentifier();
                    if (allActionIdentifiers.contains(identifier)) {
                        // A success returns at once, skipping finishExecution for this node and
                        // leaving later nodes in the path untouched.
                        if (actionProxy.executeAction(action, new ActionContext(node))) {
                            return true;
                        }
                    }
                }
                // A true result from the proxy also ends the walk, counting the keystroke as
                // handled even when no action ran.
                if (actionProxy.finishExecution()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean handleWindowAction(@NotNull KeyStroke keyStroke, @NotNull UIMasterWindow masterWindow){
        WSet<Identifier> allActionIdentifiers = shortCutIdentifiers.getOrDefault(keyStroke, WSet.of());
        for (Action action: WSet.ofAll(masterWindow.getActions().filter(Action::isEnabled))) {
            Identifier identifier = action.getActionIdentifier().getIdentifier();
            if (allActionIdentifiers.contains(identifier)) {
                // No node applies here, so the context carries null and the default proxy executes
                // the action.
                if (ActionProxy.DEFAULT.executeAction(action, new ActionContext(null))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void triggerAction(@NotNull ActionIdentifier actionIdentifier, @NotNull UINodePath nodePath) {
        triggerAction(actionIdentifier.getIdentifier(), nodePath);
    }

    public void triggerAction(@NotNull Identifier actionIdentifier, @NotNull UINodePath nodePath) {
        for (UINode node : nodePath) {
            ActionProxy actionProxy = node.propActionProxy().get();
            actionProxy.startExecution();
            WSet<Action> actions = nodeActions.getOrDefault(node, WSet.of());
            for(Action action: WSet.ofAll(actions.filter(Action::isEnabled))) {
                if (EqualsAndHashCodeUtil.equals(action.getActionIdentifier().getIdentifier(), actionIdentifier)) {
                    if (actionProxy.executeAction(action, new ActionContext(node))) {
                        return;
                    }
                }
            }
            // Unlike handle, this result is ignored, so the walk continues to the next node until
            // some action succeeds.
            actionProxy.finishExecution();
        }
    }

    public boolean handleKeyCharAction(char keyChar, @NotNull UINodePath nodePath) {
        for (UINode node : nodePath) {
            KeyCharAction keyCharAction = keyCharActions.getOrNull(node);
            if (keyCharAction != null) {
                // Only the first node in the path with a handler gets the character; its
                // consumeEvent decides the return value.
                keyCharAction.handle(keyChar);
                return keyCharAction.consumeEvent();
            }
        }
        return false;
    }

    private static void registerAction(W_ObservableMap<UINode, WSet<Action>> callbacks, @NotNull Action action, UINode node) {
        // The node's set is created before the duplicate check, so a rejected action still leaves
        // an entry, possibly empty, for the node. Example: registering two actions with identifier
        // x on one node keeps the first and throws for the second.
        WSet<Action> callbackMap = callbacks.presentReturningValue(node, WSet::of);
        callbackMap.forEach(actn -> {
            if (actn.getActionIdentifier().getIdentifier().equals(action.getActionIdentifier().getIdentifier())) {
                throw new IllegalArgumentException("The ActionManager does not allow the registration of two Actions with the same ActionIdentifier to the same node");
            }
        });
        callbackMap.inject(action);
    }

}
