/*
 * Supplies the style organizer for JavaFX windows, which have no pseudo-class mapper and so expose
 * a state set of their own.
 */
package jvm.ui_node.uinode.fx.styling;

import com.lucanet.binding.collection.set.R_ObservableSet;
import com.lucanet.binding.collection.set.W_ObservableSet;

import javafx.stage.Window;

import ln.base_data.text.Identifier;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_style.structure.State;

import org.jetbrains.annotations.NotNull;

/**
 * Organizer for FXWindow implementations.
 */
public class FXWindowStyleOrganizer <N extends Window & StyleableUINode> extends StyleOrganizer<N> {

    private final R_ObservableSet<State> states;

    public FXWindowStyleOrganizer(N windowNode, Identifier elementTypeName) {
        super(windowNode, elementTypeName);
        // Nothing in this class adds to this set, so windows are styled with an empty state set.
        states = W_ObservableSet.of();
    }

    @Override
    public @NotNull R_ObservableSet<State> getStates() {
        return states;
    }
}
