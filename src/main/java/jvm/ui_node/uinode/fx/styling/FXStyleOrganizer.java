/*
 * Adapts the shared style organizer to a JavaFX node that is itself the styleable UI node.
 * Pseudo-class changes on the node flow through a PseudoClassStateMapper into the state set that
 * getStates exposes. Style and default-value writes are moved onto the FX application thread.
 * activate wires the effect binding, the state listener and the pseudo-class binding, and
 * deactivate undoes the same three after the superclass.
 */
package jvm.ui_node.uinode.fx.styling;

import com.lucanet.binding.collection.set.R_ObservableSet;

import javafx.application.Platform;
import javafx.scene.Node;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.effect.NodeEffectToFXEffectWrapperProperty;

import ln.base_data.Data;
import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_style.structure.State;

import org.jetbrains.annotations.NotNull;

public class FXStyleOrganizer <N extends Node & FXNode> extends StyleOrganizer<N> {

    private final Node fxNode;
    private final PseudoClassStateMapper stateMapper;

    public FXStyleOrganizer(N fxNode, Identifier elementTypeName) {
        super(fxNode, elementTypeName);

        this.fxNode = fxNode;
        // The mapper looks states up in the sheet manager's style world and checks them against
        // this element type, so getStates only reports states that the element type declares.
        this.stateMapper = new PseudoClassStateMapper(getStyleSheetManager().getStyleWorld(), getElementType());
    }

    @Override
    public @NotNull R_ObservableSet<State> getStates() {
        return stateMapper.getStates();
    }

    @Override
    public void setStyleProperty(@NotNull Identifier property, @NotNull Data data) {
        // Calls from other threads are queued with runLater, so they take effect later, in the
        // order they were posted, after this method has returned.
        if (Platform.isFxApplicationThread()) {
            super.setStyleProperty(property, data);
        } else {
            Platform.runLater(() -> super.setStyleProperty(property, data));
        }
    }

    @Override
    public void setDefaultValue(@NotNull Identifier property, @NotNull Data data) {
        if (Platform.isFxApplicationThread()) {
            super.setDefaultValue(property, data);
        } else {
            Platform.runLater(() -> super.setDefaultValue(property, data));
        }
    }

    @Override
    public void activate() {
        super.activate();
        // While bound, the node's effect cannot be set directly; deactivate must unbind it.
        fxNode.effectProperty().bind(new NodeEffectToFXEffectWrapperProperty(propEffect()));
        // The listener is added before bindPseudoClasses so that the first refresh inside that
        // call already reaches it.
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
