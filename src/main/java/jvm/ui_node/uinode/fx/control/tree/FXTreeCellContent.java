/*
 * Lays out one tree-table cell as a horizontal row of an indent spacer, a disclosure toggle and a
 * content slot. While the cell is attached to a surface, the indent width follows the bound
 * container's level times a styleable level distance. Whenever the container property changes, the
 * bindings are swapped so the toggle's visibility and the collapsed and expanded pseudo-classes
 * follow the new container. A press on the toggle expands or collapses that container, and setting
 * the content property swaps the node shown in the content slot.
 */
package jvm.ui_node.uinode.fx.control.tree;

import java.util.Map;

import javafx.css.PseudoClass;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.pane.FXHorizontalPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.styling.PseudoClassBooleanProperty;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.num.Float64;
import ln.base_data.num.Int32;
import ln.base_data.text.Identifier;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.StackLayout;
import ln.ui_node.UINode;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.treetable.TreeNodeContainer;
import ln.ui_node.control.treetable.UITreeCellContent;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXTreeCellContent extends FXHorizontalPane implements FXControl, UITreeCellContent {

    /**
     * These pseudo-classes let stylesheets draw the disclosure node differently for each expansion
     * state.
     */
    private static final PseudoClass
        collapsedPseudoClass = PseudoClass.getPseudoClass("collapsed"),
        expandedPseudoClass = PseudoClass.getPseudoClass("expanded");

    @NotNull
    private final ObjectProperty<TreeNodeContainer> containerProperty;

    @NotNull
    private final FXStackPane disclosureStack;

    @NotNull
    private final W_ObservableBoolean collapsed;

    @NotNull
    private final W_ObservableBoolean expanded;

    @NotNull
    private final IntProperty levelDistance;

    @NotNull
    private final IntProperty indentWidth;

    @NotNull
    private final FXStackPane contentPane;

    @NotNull
    private final ObjectProperty<GridCellContent> contentProperty;

    public FXTreeCellContent() {
        super(null, StyleIdentifiers.ELEMENT_TYPE_TREE_CELL_CONTENT);
        containerProperty = new SimpleObjectProperty<>(null);

        disclosureStack = new DisclosurePane();
        // Before any container is bound, the cell shows as collapsed: collapsed starts true and
        // expanded starts false.
        collapsed = new PseudoClassBooleanProperty(this, collapsedPseudoClass, true);
        expanded = new PseudoClassBooleanProperty(this, expandedPseudoClass, false);

        // Defaults to 10 per level; the level-distance style operation registered below can
        // replace it.
        levelDistance = new SimpleIntProperty(10);
        indentWidth = new SimpleIntProperty(0);

        contentPane = new FXStackPane(null);
        // ContentProperty keeps a reference to contentPane and swaps its child whenever the value
        // changes.
        contentProperty = new ContentProperty(contentPane);

        getStyleOrganizer().addTag(TagIdentifiers.TAG_INNER);

        FXStackPane indentPane = new FXStackPane(null);
        indentPane.getStyleOrganizer().addTag(TagIdentifiers.TAG_INNER);
        // The spacer's minimum width tracks indentWidth as a Float64, so level 3 with a distance
        // of 10 reserves 30.
        indentPane.propMinWidth().bindTo(indentWidth.convert(Float64.TYPE));

        FXStackPane disclosureSupport = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_DISCLOSURE_NODE);
        disclosureStack.add(disclosureSupport);
        disclosureStack.propManaged().set(true);

        disclosureStack.setOnMousePressed(event -> toggleExpansion(event));
        // toggleExpansion consumes the event, so a press on the inner node does not also bubble to
        // the outer handler and toggle a second time.
        disclosureSupport.setOnMousePressed(event -> toggleExpansion(event));

        // The order of adding sets the left-to-right order: indent, then disclosure, then content.
        add(indentPane);
        add(disclosureStack);

        add(contentPane);
        contentPane.getStyleOrganizer().addTag(TagIdentifiers.TAG_INNER);

        // The property starts at null, so there is nothing to bind yet; bindings are created only
        // once a container is set.
        ValueChangeListener<TreeNodeContainer> containerListener = this::onContainerChanged;
        containerProperty.addChangeListener(containerListener);

        // The content pane takes whatever width is left after the indent and the disclosure node.
        UIHorizontalPane.setHGrow(contentPane, true);
    }

    @Override
    public ObjectProperty<TreeNodeContainer> propContainer() {
        return containerProperty;
    }

    @Override
    public ObjectProperty<GridCellContent> propContent() {
        return contentProperty;
    }

    @Override
    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> target) {
        super.registerStyleOperations(target);
        // The style value is cast to Int32, so a value of any other type would fail here.
        target.put(StyleIdentifiers.STYLE_PROPERTY_LEVEL_DISTANCE, data -> levelDistance.set((Int32) data));
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        // The binding exists only while the cell is attached and is released on detach; with level
        // 2 and a distance of 10, the indent becomes 20.
        indentWidth.bindTo(levelDistance.multiply(containerProperty.boxedObservableInt(TreeNodeContainer::getLevel)));
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        indentWidth.unbind();
    }

    /**
     * The old bindings are released before new ones are made, and a null new container leaves all
     * three properties unbound.
     */
    private void updateBindings(@Nullable TreeNodeContainer oldContainer, @Nullable TreeNodeContainer newContainer) {
        if (oldContainer != null) {
            disclosureStack.propVisible().unbind();

            collapsed.unbind();
            expanded.unbind();
        }

        if (newContainer != null) {
            disclosureStack.propVisible().bindTo(newContainer.hasChildren());

            // collapsed is bound to the negation of the same source, so it stays the opposite of
            // expanded.
            collapsed.bindTo(newContainer.isExpanded().not());
            expanded.bindTo(newContainer.isExpanded());
        }
    }

    private void toggleExpansion(MouseEvent event) {
        TreeNodeContainer container = containerProperty.getValueAsObject();

        if (container != null) {
            // The choice follows the collapsed pseudo-state: a collapsed node is expanded, and any
            // other node is collapsed together with its descendants.
            if (collapsed.isTrue()) {
                container.expand();
            }
            else {
                container.collapseItselfAndChildren();
            }
        }

        // The event is consumed even when no container is bound.
        event.consume();
    }

    private void onContainerChanged(ObservableValue<? extends TreeNodeContainer> observable,
                                    TreeNodeContainer oldValue,
                                    TreeNodeContainer newValue) {
        updateBindings(oldValue, newValue);
    }

    private static final class DisclosurePane extends FXStackPane {

        private DisclosurePane() {
            super(null, StyleIdentifiers.ELEMENT_TYPE_DISCLOSURE_PANE);
        }

        @Override
        public double getLayoutBaselineOffset() {
            // No baseline.
            return Double.NEGATIVE_INFINITY;
        }

    }

    /**
     * Mirrors its value into the given pane, so the pane holds at most the one node taken from the
     * current content.
     */
    private static final class ContentProperty extends ChangeAwareObjectProperty<GridCellContent> {

        private final FXStackPane pane;

        private ContentProperty(@NotNull FXStackPane pane) {
            this.pane = pane;
        }

        @Override
        protected void changed(@Nullable GridCellContent oldValue, @Nullable GridCellContent newValue) {
            if (oldValue != null) {
                // Every child of the pane is removed, and the emptiness check skips clearing an
                // already empty list.
                if (!pane.propContainerChildren().isEmpty()) {
                    pane.propContainerChildren().clear();
                }
            }

            if (newValue != null) {
                UINode node = newValue.getCellContentNode();
                pane.add(node);
                // Pins the new node to the top-left corner of the stack, whatever its size.
                StackLayout.setAlign(node.getLayoutPropertiesStore(), LayoutAlignment.TOP_LEFT);
            }
        }

    }

}
