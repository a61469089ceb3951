/*
 * Splits the JavaFX node that gets styled from the StyleableUINode entity the organizer styles, so
 * a plain Node can be styled on behalf of a separate entity. States come from a
 * PseudoClassStateMapper bound to that node's pseudo-classes. activate and deactivate attach and
 * detach the effect binding, state listener and pseudo-class binding in the same order.
 */
package jvm.ui_node.uinode.fx.styling;

import com.lucanet.binding.collection.set.R_ObservableSet;

import javafx.scene.Node;

import jvm.ui_node.uinode.fx.effect.NodeEffectToFXEffectWrapperProperty;

import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_style.structure.State;

import org.jetbrains.annotations.NotNull;

public class NodeStyleOrganizer <N extends Node, S extends StyleableUINode> extends StyleOrganizer<S> {

    private final Node fxNode;
    private final PseudoClassStateMapper stateMapper;

    public NodeStyleOrganizer(N fxNode, S nodeEntity, Identifier elementTypeName) {
        super(nodeEntity, elementTypeName);

        this.fxNode = fxNode;
        this.stateMapper = new PseudoClassStateMapper(getStyleSheetManager().getStyleWorld(), getElementType());
    }

    @Override
    public @NotNull R_ObservableSet<State> getStates() {
        return stateMapper.getStates();
    }

    /**
     * Joins the tag strings with ", ", so tags a and b give "a, b"; with no tags the result is "".
     */
    public String getTagString() {
        StringBuilder sb = new StringBuilder();
        for (Identifier tag: getTags()) {
            if (sb.length() != 0) {
                sb.append(", ");
            }

            sb.append(tag.stringValue());
        }

        return sb.toString();
    }

    @Override
    public void activate() {
        super.activate();
        // The effect comes from the styled entity's effect property but is applied to the separate
        // JavaFX node.
        fxNode.effectProperty().bind(new NodeEffectToFXEffectWrapperProperty(propEffect()));
        // The listener is added before binding so that the initial refresh already notifies it.
        stateMapper.getStates().addCollectionListener(stateSetChangeListener);
        stateMapper.bindPseudoClasses(fxNode.getPseudoClassStates());

        // explicitly schedule a style update for this node
        StyleService.get().getUINodeStyleSheetManager().scheduleElementForStyling(getUiNode());
    }

    @Override
    public void deactivate() {
        super.deactivate();
        fxNode.effectProperty().unbind();
        stateMapper.getStates().removeCollectionListener(stateSetChangeListener);
        stateMapper.unbindPseudoClasses();
    }
}
