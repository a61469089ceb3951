/*
 * Tracks the style wrappers of one node and ties them to the node's scene membership. Leaving a
 * scene uninstalls every wrapper, and entering one reactivates each wrapper with the
 * StyleableUINode it was registered with. The scene listener is attached in the constructor and
 * removed by dispose. After dispose the node reference is null, so later dispose calls do nothing.
 */
package jvm.ui_node.fx.widgets.skin;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;

import jvm.ui_node.uinode.fx.sub.wrapper.StyleWrapper;

import ln.ui_node.styling.StyleableUINode;

public final class WrapperContainer implements ChangeListener<Scene> {

    private Node node;
    /**
     * Keyed by wrapper, so adding the same wrapper again only replaces its node.
     */
    private final Map<StyleWrapper, StyleableUINode> wrappers = new HashMap<>();

    public WrapperContainer(Node node) {
        this.node = node;
        node.sceneProperty().addListener(this);
    }

    public void addStyleWrapper(StyleWrapper wrapper, StyleableUINode styleableUINode) {
        wrappers.put(wrapper, styleableUINode);
    }

    public void dispose() {
        if (node != null) {
            uninstallAll();
            wrappers.clear();
            node.sceneProperty().removeListener(this);
            node = null;
        }
    }

    @Override
    public void changed(ObservableValue<? extends Scene> observable, Scene oldScene, Scene newScene) {
        // A move straight from one non-null scene to another matches neither branch, so the
        // wrappers stay installed.
        if (oldScene != null && newScene == null) {
            uninstallAll();
        }
        if (oldScene == null && newScene != null) {
            reactivateAll();
        }
    }

    /**
     * Unlike dispose, this keeps the scene listener and the node, so wrappers added afterwards
     * still follow scene changes.
     */
    void uninstallAndClear() {
        uninstallAll();
        wrappers.clear();
    }

    private void reactivateAll() {
        // forEach passes each wrapper and its node, so this calls wrapper.reactivate(node).
        wrappers.forEach(StyleWrapper::reactivate);
    }

    private void uninstallAll() {
        wrappers.forEach((key, value) -> key.uninstall());
    }
}
