/*
 * Embeds a Swing JComponent in a JavaFX scene through SwingNode and presents it as a UISwingPane.
 * The content is set on the Swing event thread. Each change to the node's width or height runs the
 * UISynchronizationAlgorithm picked for the platform, which receives getContent as a supplier. The
 * pane reports no FX children and a fixed symbol, and its styling goes through an FXStyleOrganizer
 * for the stage element type.
 */
package jvm.ui_node.uinode.fx;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Map;

import javafx.embed.swing.SwingNode;
import javafx.scene.Node;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ValueChangeListener;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.window.UISwingPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXSwingPane extends SwingNode implements FXNode, UISwingPane {

    private final StyleOrganizer<FXSwingPane> styleOrganizer;
    /**
     * Returned by createObservableChildrenListSet. Nothing in this class adds to it, so it stays
     * empty.
     */
    private final W_ObservableList<UINode> observableChildren = W_ObservableList.of();

    private final UISynchronizationAlgorithm synchronizationAlgorithm;

    public FXSwingPane(@Nullable UINodeOwner owner, @NotNull JComponent jComponent) {
        super();
        this.styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_STAGE);

        // The constructor schedules setContent, and the overridden setContent schedules again, so
        // the component is actually set two Swing event-queue turns later.
        SwingUtilities.invokeLater(() -> setContent(jComponent));

        // The algorithm is chosen once per pane, from the OS name, at construction time.
        this.synchronizationAlgorithm = UISynchronizationAlgorithm.calcPlatformDependentAlgorithm();

        // The supplier reads the content at synchronization time, which may be null before the
        // delayed setContent has run. WINDOWS_10_AND_OpenJFX_11 skips a null component.
        final ValueChangeListener invalidationListener = (sender, oldValue, newValue) ->
                synchronizationAlgorithm.synchronize(this::getContent);

        getObservableHeight().addChangeListener(invalidationListener);
        getObservableWidth().addChangeListener(invalidationListener);

        // Writes the active Swing look and feel to standard output each time a pane is
        // constructed.
        System.out.println("Active LookAndFeel: " + UIManager.getLookAndFeel());
    }

    @Override
    public void setContent(JComponent jComponent) {
        // invalidate layout when adding jComponent to this frame...
        SwingUtilities.invokeLater(() -> {
            // The component is revalidated and repainted right after it is set, on the same Swing
            // event.
            super.setContent(jComponent);
            getContent().revalidate();
            getContent().repaint();
        });
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Always throws, so callers cannot get a toolbox from this pane.
        throw new UnsupportedOperationException("implement createToolbox!");
    }

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    /**
     * Adds no style operations to the map.
     */
    @Override
    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> map) {

    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.RAINBOW_16;
    }

    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        return observableChildren;
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        // The embedded Swing content is not exposed as FX children, so this is always empty.
        return ObjectIterable.of();
    }

}
