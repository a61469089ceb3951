/*
 * Presents a JavaFX accordion whose panes are driven by an observable list of tab descriptors.
 * Every change to that list is mirrored into the accordion's titled panes and into a parallel list
 * of content nodes, so all three stay in the same index order. Listeners added in install() link
 * the expanded pane to the displayed tab and index in both directions, and link pane focus to a
 * focused index. Those listeners are live only between install() and uninstall(), and each layout
 * change ends with a layout request.
 */
package jvm.ui_node.uinode.fx.pane;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.geometry.NodeOrientation;
import javafx.scene.control.Accordion;
import javafx.scene.control.TitledPane;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.FXRegion;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.num.Int32;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_focus.Focusable;
import ln.ui_layout.LayoutBorderInsets;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutPadding;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.Action;
import ln.ui_node.pane.UIAccordion;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXAccordion extends Accordion implements FXRegion, UIAccordion, LayoutContainer {

    /**
     * The lambda receives the observable, the old pane and the new pane, and only the new pane
     * (null when all panes collapse) is forwarded.
     */
    private final ChangeListener<TitledPane> expandedPaneListener = (current, old, active) -> selectPane(active);
    /**
     * The listeners are stored in fields so uninstall() can remove the same instances that
     * install() added.
     */
    private final ValueChangeListener<@NotNull Int32> displayedIndexListener = (c, o, n) -> expandPane(n);
    /**
     * Added to every pane's focused property when that pane is created, so a focus change on any
     * pane rescans all panes.
     */
    private final ValueChangeListener<@NotNull Bool> focusListener = (c, o, n) -> syncFocusedIndex();
    private final ValueChangeListener<@NotNull Int32> focusedIndexListener = (c, o, n) -> focusPane(n);

    /**
     * Every add, remove, replace, move or sort on this list runs the callback built in createTabs,
     * which rebuilds the matching pane and node entries.
     */
    private final W_ObservableList<@NotNull AccordionPaneTab> tabs = createTabs();
    /**
     * Holds each tab's content at the same index as its tab, and is returned from children() as a
     * read-only view.
     */
    private final W_ObservableList<@NotNull UINode> nodes = W_ObservableList.of();
    private final StyleOrganizer<FXAccordion> styleOrganizer;
    private FXToolbox toolbox;

    private final ObjectProperty<@Nullable AccordionPaneTab> displayedTab = new SimpleObjectProperty<>(null);
    /**
     * A value of -1 means no pane is expanded, which is the state at construction.
     */
    private final IntProperty displayedIndex = new SimpleIntProperty(-1);
    private final IntProperty focusedIndex = new SimpleIntProperty(-1);
    private final FXAccordionActions actionHolder;

    public FXAccordion(@Nullable UINodeOwner owner) {
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_ACCORDION);
        actionHolder = new FXAccordionActions(this);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        // Any orientation other than left-to-right, including right-to-left, gets the top-detail
        // symbol.
        if (getNodeOrientation() == NodeOrientation.LEFT_TO_RIGHT) {
            return Symbol.VIEW_DETAIL_16;
        }
        return Symbol.VIEW_DETAIL_TOP_16;
    }

    @Override
    @NotNull
    public RList<Action> actionList() {
        return actionHolder.getActions();
    }

    @Override
    @NotNull
    public R_ObservableList<UINode> children() {
        return nodes;
    }

    @Override
    @NotNull
    public RList<@NotNull Focusable> getFocusableChildren() {
        // Only panes that are UINode instances are kept, so other TitledPane objects in the
        // accordion are left out of the focus list.
        return IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(getPanes())
                .filter(a -> a instanceof UINode)
                .map(a -> (UINode) a)
        );
    }

    @Override
    @NotNull
    public W_ObservableList<@NotNull AccordionPaneTab> propContainerChildren() {
        return tabs;
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    @NotNull
    public UIToolbox createToolbox() {
        // Created lazily on first call, so repeated calls return the same toolbox.
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @NotNull
    public ObjectIterable<LayoutComponent> getLayoutComponents() {
        // Assumes every child is an FXTitledPane whose content is a LayoutComponent, and any other
        // child fails the cast when iterated.
        return JdkCollectionBridge.asYdkObjectIterable(getChildren())
                .map(node ->
                        (LayoutComponent) ((FXTitledPane) node).getContent()
                );
    }

    @Override
    public double getDefaultMaxHeight() {
        // -1.0 is the same value as JavaFX's Region.USE_COMPUTED_SIZE.
        return -1.0;
    }

    @Override
    public double getDefaultMaxWidth() {
        return -1.0;
    }

    @NotNull
    public final LayoutBorderInsets getLayoutBorderInsets() {
        // EMPTY is passed as the fallback for when the store holds no border entry.
        return UINodeUtil.getValue(
                getLayoutPropertiesStore(),
                KeyHolder.Layout.LAYOUT_BORDER,
                LayoutBorderInsets.EMPTY
        );
    }

    @NotNull
    public final LayoutPadding getLayoutPadding() {
        return UINodeUtil.getValue(
                getLayoutPropertiesStore(),
                KeyHolder.Layout.LAYOUT_PADDING,
                LayoutPadding.EMPTY
        );
    }

    public double getLayoutPrefWidth() {
        // Returns the property value unchanged, including any negative sentinel it may hold.
        return propPrefWidth().get();
    }

    public double getLayoutPrefHeight() {
        return propPrefHeight().get();
    }

    public double getLayoutMinWidth() {
        return propMinWidth().get();
    }

    public double getLayoutMinHeight() {
        return propMinHeight().get();
    }

    public double getLayoutMaxWidth() {
        return propMaxWidth().get();
    }

    public double getLayoutMaxHeight() {
        return propMaxHeight().get();
    }

    @Override
    public void onUIContextChanged() {
        // Forwards the context change to each pane; every pane must be an FXTitledPane or the cast
        // fails.
        getPanes().forEach(p -> ((FXTitledPane) p).onUIContextChanged());
    }

    @NotNull
    @Override
    public ObservableObject<@Nullable AccordionPaneTab> getDisplayedContainer() {
        return displayedTab;
    }

    @NotNull
    @Override
    public IntProperty propDisplayedIndex() {
        return displayedIndex;
    }

    @Override
    public void install() {
        // The super install runs first, and the listeners are attached after it, so state changes
        // made during the base install do not reach them.
        FXRegion.super.install();
        installToolbox();
        // From here on, user expansion drives displayedIndex and displayedIndex drives expansion,
        // forming a loop that the equality guards in selectPane end.
        expandedPaneProperty().addListener(expandedPaneListener);
        displayedIndex.addChangeListener(displayedIndexListener);
        focusedIndex.addChangeListener(focusedIndexListener);
    }

    @Override
    public void uninstall() {
        FXRegion.super.uninstall();
        uninstallToolbox();
        expandedPaneProperty().removeListener(expandedPaneListener);
        displayedIndex.removeChangeListener(displayedIndexListener);
        focusedIndex.removeChangeListener(focusedIndexListener);
    }

    @Override
    @NotNull
    public List<ValueRow> getSpecificValuesForInspection() {
        List<ValueRow> list = new ArrayList<>();
        UIAccordion.AccordionPaneTab selected = getDisplayedContainer().get();
        // When no tab is displayed, the list comes back empty.
        if (selected != null) {
            list.add(new ValueRow("selectedTab", selected.getContent().toString()));
        }
        return list;
    }

    IntProperty propFocusedIndex() {
        return focusedIndex;
    }

    private void selectPane(@Nullable TitledPane pane) {
        if (pane != null) {
            // Relies on panes and tabs sharing index order, so the pane's position is also its
            // tab's position.
            int i = getPanes().indexOf(pane);
            AccordionPaneTab tab = tabs.get(i);
            // The guards stop a second round: if pane 2 is expanded, displayedIndex becomes 2,
            // expandPane(2) sets the same pane again, JavaFX fires no change, and the cycle ends.
            if (displayedTab.get() != tab) {
                displayedTab.set(tab);
            }

            if (displayedIndex.get() != i) {
                displayedIndex.set(i);
            }
        } else {
            // A null pane means every pane collapsed, so both displayed values are reset to the
            // empty state.
            displayedTab.set(null);
            displayedIndex.set(-1);
        }
    }

    private void expandPane(@NotNull Int32 index) {
        // Any negative index collapses all panes, and an index at or past the pane count throws
        // from get().
        if (index.intValue() < 0) {
            expandedPaneProperty().set(null);
        } else {
            TitledPane pane = getPanes().get(index.intValue());
            expandedPaneProperty().set(pane);
        }
    }

    private void focusPane(@NotNull Int32 index) {
        // Negative indices do nothing, and focus is requested only when the pane does not already
        // have it, so no extra focus event follows.
        if (index.intValue() >= 0) {
            final TitledPane titledPane = getPanes().get(index.intValue());
            if (!titledPane.isFocused()) {
                titledPane.requestFocus();
            }
        }
    }

    private void syncFocusedIndex() {
        // Scans every pane and sets the index of each focused one, so with several focused the
        // last wins. When none is focused, the old index stays.
        for (int i = 0; i < getPanes().size(); i++) {
            final TitledPane titledPane = getPanes().get(i);
            if (titledPane.isFocused()) {
                propFocusedIndex().set(i);
            }
        }
    }


    private W_ObservableList<@NotNull AccordionPaneTab> createTabs() {
        return W_ObservableList.<AccordionPaneTab>of()
                .onAfterChange((self, change, from, to, oldValue, newValue) -> {
                    final UIAccordion.AccordionPaneTab tab = newValue;
                    FXTitledPane pane;
                    switch (change) {
                        case ADDED -> {
                            final UINodeOwner owner = tab.getContent().getOwner();
                            pane = new FXTitledPane(owner);

                            // New panes start collapsed, so adding a tab never changes the
                            // expanded pane.
                            pane.propExpanded().set(false);

                            // A content without an owner gives an identifier made only of the
                            // suffix.
                            String ownerId = owner != null ? owner.getIdentifier().stringValue() : "";
                            pane.setIdentifier(Identifier.valueOf(ownerId + "$titlePane"));
                            pane.propContent().set(tab.getContent());

                            // Registered with the style document under this accordion so
                            // stylesheet rules reach the pane, and undone in the removal branches.
                            StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                                    .addStyleableUINode(FXAccordion.this, pane);

                            pane.propFocused().addChangeListener(focusListener);
                            pane.propText().bindTo(tab.getLabelProperty());
                            // The pane and the content go in at the tab's new index, keeping
                            // panes, nodes and tabs aligned.
                            getPanes().add(to, pane);
                            nodes.injectAt(to, tab.getContent());
                        }
                        case REMOVED -> {
                            // Removal undoes ADDED in reverse: detach from both lists, then drop
                            // the text binding, focus listener and style registration.
                            pane = (FXTitledPane) getPanes().remove(from);
                            nodes.extractAt(from);
                            pane.propText().unbind();

                            pane.propFocused().removeChangeListener(focusListener);
                            StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                                    .removeStyleableUINode(pane);
                        }
                        // A replace or move is handled as removal at the old index followed by a
                        // freshly built pane at the new index.
                        case REPLACED, MOVED -> {
                            pane = (FXTitledPane) getPanes().remove(from);
                            nodes.extractAt(from);
                            pane.propText().unbind();
                            pane.propFocused().removeChangeListener(focusListener);
                            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(pane);
                            FXTitledPane newPane = new FXTitledPane(pane.getOwner());
                            newPane.setIdentifier(Identifier.valueOf(pane.getIdentifier().stringValue() + "$titlePane"));
                            newPane.propContent().set(tab.getContent());
                            StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                                    .addStyleableUINode(FXAccordion.this, newPane);
                            newPane.propFocused().addChangeListener(focusListener);
                            newPane.propText().bindTo(tab.getLabelProperty());
                            getPanes().add(to, newPane);
                            nodes.injectAt(to, tab.getContent());
                        }
                        case SORTED, REVERSED -> {
                            // Panes are copied before clearing, because the clear would otherwise
                            // lose the instances to be reused.
                            final List<TitledPane> oldPanes = new ArrayList<>(getPanes());
                            getPanes().clear(); // clean up before sorting
                            nodes.clear();
                            // Each tab's pane is found by content identity (==), so reordering
                            // keeps the existing pane objects, and a tab with no matching pane is
                            // skipped.
                            tabs.forEach(t -> {
                                oldPanes.stream()
                                        .filter(p -> ((FXTitledPane) p).propContent().get() == t.getContent())
                                        .findFirst()
                                        .ifPresent(p -> getPanes().add(p));
                            });
                            // Nodes are rebuilt from the tabs in their sorted order, matching the
                            // pane order built above.
                            tabs.forEach(t -> {
                                nodes.inject(t.getContent());
                            });
                        }
                        default -> throw new IllegalStateException("snh");
                    }
                    // Runs after every handled change so the accordion re-lays out its new pane
                    // set.
                    requestLayout();
                });
    }
}
