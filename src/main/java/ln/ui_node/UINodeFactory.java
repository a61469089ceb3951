/*
 * Declares one creation method for each kind of UI node the program builds: top-level windows and
 * toasts, input controls, choosers, grids, layout panes, charts, context-menu parts and
 * perspective-pane parts. Most methods take an optional UINodeOwner first, then a model, value or
 * data type for that kind of node. The interface keeps no state, so how a node is built and wired
 * to its owner is left to each implementation. Some methods take parts that must already exist,
 * such as the parent window of a toast, the node of a popover, the label and node of a
 * LabelAndUINode, or the content of a menu item container, so those parts are created first.
 */
package ln.ui_node;

import java.util.List;

import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Symbol;
import ln.base_data.other.UserDefinedDataType;
import ln.ui_node.charting.UIBarChart;
import ln.ui_node.charting.UIBulletChart;
import ln.ui_node.charting.UIColumnChart;
import ln.ui_node.charting.UILineChart;
import ln.ui_node.control.UIButton;
import ln.ui_node.control.UICheckBox;
import ln.ui_node.control.UIHistoryField;
import ln.ui_node.control.UIHyperlink;
import ln.ui_node.control.UIInputArea;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.UIPasswordField;
import ln.ui_node.control.UIScrollBar;
import ln.ui_node.control.UISeparator;
import ln.ui_node.control.UISplitPane;
import ln.ui_node.control.UITextArea;
import ln.ui_node.control.UITimeChooser;
import ln.ui_node.control.UIToggleButton;
import ln.ui_node.control.chooser.data.SliderModel;
import ln.ui_node.control.chooser.data.UIColorChooser;
import ln.ui_node.control.chooser.data.UIDateChooser;
import ln.ui_node.control.chooser.data.UISlider;
import ln.ui_node.control.chooser.item.ItemChooserModel;
import ln.ui_node.control.chooser.item.UIFilteredItemChooser;
import ln.ui_node.control.chooser.item.UIItemChooser;
import ln.ui_node.control.chooser.node.NamedNodeChooserModel;
import ln.ui_node.control.chooser.node.NodeChooserModel;
import ln.ui_node.control.chooser.node.UINodeChooser;
import ln.ui_node.control.chooser.node.tabbed.UITabbedNodeChooser;
import ln.ui_node.control.grid.cellnodefactory.CellNodeFactory;
import ln.ui_node.control.grid.impl.UIComplexGrid;
import ln.ui_node.control.grid.impl.UISimpleGrid;
import ln.ui_node.control.grid.layout.GridLayoutModel;
import ln.ui_node.control.grid.model.GridContentModel;
import ln.ui_node.control.grid.model.GridSelectionMode;
import ln.ui_node.control.menu.UIContextMenuOwner;
import ln.ui_node.control.menu.UIMenuButton;
import ln.ui_node.control.menu.model.ActionMenuItem;
import ln.ui_node.control.progress.ProgressForm;
import ln.ui_node.control.progress.UIProgressView;
import ln.ui_node.control.radiobutton.UIRadioButton;
import ln.ui_node.control.spinner.SpinnerModel;
import ln.ui_node.control.spinner.UISpinner;
import ln.ui_node.control.tree.UIChooserContainer;
import ln.ui_node.control.treetable.UITreeCellContent;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;
import ln.ui_node.pane.LabelAndUINode;
import ln.ui_node.pane.UIAccordion;
import ln.ui_node.pane.UIAnchorPane;
import ln.ui_node.pane.UIBorderPane;
import ln.ui_node.pane.UIFlowPane;
import ln.ui_node.pane.UIGridPane;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.pane.UIStackPane;
import ln.ui_node.pane.UISwitchPane;
import ln.ui_node.pane.UITilePane;
import ln.ui_node.pane.UITitledPane;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectivePaneFrame;
import ln.ui_node.perspective_pane.UIPerspectiveSplitPane;
import ln.ui_node.perspective_pane.UIPerspectiveTabPane;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.TabPaneNodeHandler;
import ln.ui_node.perspective_pane.handler.WindowHandler;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.shape.UISVGPath;
import ln.ui_node.tabpane.UITabPane;
import ln.ui_node.theater.UIScene;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.UISwingPane;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.contextmenu.ContextMenuModel;
import ln.ui_node.window.contextmenu.itemcontainer.UIContextMenuContent;
import ln.ui_node.window.contextmenu.itemcontainer.UICustomMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UIMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISelectableMenuItemContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;
import ln.ui_node.window.contextmenu.itemcontainer.UISubMenuItemContainer;
import ln.ui_node.window.contextmenu.items.CommonMenuItem;
import ln.ui_node.window.contextmenu.items.CustomMenuItem;
import ln.ui_node.window.contextmenu.items.SelectableMenuItem;
import ln.ui_node.window.contextmenu.items.SubMenuItem;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIDialog;
import ln.ui_node.window.master.UIFrame;
import ln.ui_node.window.popover.UIPopover;
import ln.ui_node.window.slave.UIContextMenu;
import ln.ui_node.window.slave.UIToast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method returns a new node of its kind, typed by its interface, so callers never depend on
 * an implementation class.
 */
public interface UINodeFactory {

    /**
     * Unlike most methods here it has no owner parameter; the frame is built from a window context
     * and a decoration type, and both are required.
     */
    UIFrame newFrame(final @NotNull UIWindowContext windowContext, final @NotNull MasterWindowDecorationType decorationType);

    /**
     * The owner here is a UINode, not a UINodeOwner, and it may be null; window, modality and
     * decoration type are all required.
     */
    UIDialog newDialog(final @NotNull UIWindow window, final @NotNull UIDialog.Modality modality, final @NotNull MasterWindowDecorationType decorationType, final @Nullable UINode owner);

    /**
     * Takes only the optional owner; nothing else about the scene is fixed at creation.
     */
    UIScene newScene(final @Nullable UINodeOwner owner);

    /**
     * The toast shows localised UIText under a required parent window; the duration is a plain
     * double whose unit is not stated in this signature.
     */
    UIToast newToast(final @NotNull UIParentWindow parent, final @Nullable UINodeOwner owner, final @NotNull UIText text, final double duration);

    /**
     * Overload that shows any prebuilt node instead of text; it has no owner parameter, so the
     * node must already exist when this is called.
     */
    UIToast newToast(final @NotNull UIParentWindow parent, final @NotNull UINode node, final double duration);

    /**
     * The only argument is the node the popover shows, and it is required.
     */
    UIPopover newPopover(final @NotNull UINode node);

    UILabel newLabel(final @Nullable UINodeOwner owner);

    UISeparator newSeparator(final @Nullable UINodeOwner owner);

    /**
     * The ProgressForm is required and fixed at creation, so a different form needs a new view.
     */
    UIProgressView newProgressView(final @Nullable UINodeOwner owner, final @NotNull ProgressForm form);

    UIWebView newWebView(final @Nullable UINodeOwner owner);

    <T extends Data<T>> UIInputField<T> newInputField(final @Nullable UINodeOwner owner, final @NotNull UserDefinedDataType<T> dataType);

    <T extends Data<T>> UIHistoryField<T> newHistoryField(final @Nullable UINodeOwner owner, final @NotNull UserDefinedDataType<T> dataType, final int capacity);

    /**
     * The data type is the raw UserDefinedDataType, so unlike the generic input and history fields
     * the compiler does not tie the area to one Data type.
     */
    UIInputArea newInputArea(final @Nullable UINodeOwner owner, final @NotNull UserDefinedDataType dataType);

    UITextArea newTextArea(final @Nullable UINodeOwner owner);

    UICheckBox newCheckBox(final @Nullable UINodeOwner owner);

    UIButton newButton(final @Nullable UINodeOwner owner);

    <T> UIToggleButton newToggleButton(final @Nullable UINodeOwner owner, final @NotNull T value, final T selectedValue);

    UIHyperlink newHyperlink(final @Nullable UINodeOwner owner);

    /**
     * The slider is built around a caller-supplied SliderModel, which is required.
     */
    UISlider newSlider(final @Nullable UINodeOwner owner, final @NotNull SliderModel model);

    UIPasswordField newPasswordField(final @Nullable UINodeOwner owner);

    UITimeChooser newTimeChooser(final @Nullable UINodeOwner owner);

    UIImageView newImageView(final @Nullable UINodeOwner owner);

    UIScrollBar newScrollBar(final @Nullable UINodeOwner owner);

    UIMenuButton newMenuButton(final @Nullable UINodeOwner owner);

    <T extends Data> UISpinner<T> newSpinner(final @Nullable UINodeOwner owner, final @NotNull SpinnerModel<T> model);

    /**
     * Both the menu model and the UIContextMenuOwner are required; this is one of the few creators
     * without a UINodeOwner.
     */
    UIContextMenu newContextMenu(final @NotNull ContextMenuModel model, final @NotNull UIContextMenuOwner owner);

    /**
     * Takes a raw Data value for the submenu item, with no generic bound on it.
     */
    SubMenuItem newSubMenuItem(final @NotNull Data data);

    /**
     * The handler is typed for ActionUIEvent, and data, symbol and handler are all required.
     */
    ActionMenuItem newActionMenuItem(final @NotNull Data<?> data, final @NotNull Symbol symbol, final @NotNull UIEventHandler<ActionUIEvent> handler);

    /**
     * This and the next three methods have the same shape: a required UIContextMenuContent, an
     * optional UISizeContainer, and one item of the matching kind, so the menu content must exist
     * before its item containers are made.
     */
    UIMenuItemContainer newCommonMenuItemContainer(final @NotNull UIContextMenuContent content, final @Nullable UISizeContainer sizeContainer, final @NotNull CommonMenuItem item);

    UISubMenuItemContainer newSubMenuItemContainer(final @NotNull UIContextMenuContent content, final @Nullable UISizeContainer sizeContainer, final @NotNull SubMenuItem item);

    UISelectableMenuItemContainer newSelectableMenuItemContainer(final @NotNull UIContextMenuContent content, final @Nullable UISizeContainer sizeContainer, final @NotNull SelectableMenuItem item);

    UICustomMenuItemContainer newCustomMenuItemContainer(final @NotNull UIContextMenuContent content, final @Nullable UISizeContainer sizeContainer, final @NotNull CustomMenuItem item);

    <T> UIRadioButton<T> newRadioButton(final @Nullable UINodeOwner owner, final T value);

    <T> UIItemChooser<T> newItemChooser(final @Nullable UINodeOwner owner, final @NotNull ItemChooserModel<T> model);

    <T> UIFilteredItemChooser<T> newFilterBox(final @Nullable UINodeOwner owner, final @NotNull ItemChooserModel<T> model);

    <T> UINodeChooser<T> newNodeChooser(final @Nullable UINodeOwner owner, final @NotNull NodeChooserModel<T> model);

    <T> UITabbedNodeChooser<T> newTabbedNodeChooser(final @Nullable UINodeOwner owner, final @NotNull Iterable<NamedNodeChooserModel<T>> models);

    /**
     * Takes no arguments at all, not even an owner.
     */
    UITreeCellContent newTreeCellContent();

    /**
     * Like newTreeCellContent, it is created without an owner or a model.
     */
    UIChooserContainer newChooserContainer();

    UIDateChooser newDateChooser(final @Nullable UINodeOwner owner);

    /**
     * allowAlpha is fixed at creation, so switching between opaque and translucent colour choice
     * needs a new chooser.
     */
    UIColorChooser newColorChooser(final @Nullable UINodeOwner owner, final boolean allowAlpha);

    /**
     * The layout model, the content model and the cell node factory are all required; this
     * overload takes no selection mode, so that is left to the implementation.
     */
    UISimpleGrid newSimpleGrid(final @Nullable UINodeOwner owner, final @NotNull GridLayoutModel layoutModel, final @NotNull GridContentModel contentModel, final @NotNull CellNodeFactory cellNodeFactory);

    /**
     * Same as the previous overload but with an explicit, required GridSelectionMode.
     */
    UISimpleGrid newSimpleGrid(final @Nullable UINodeOwner owner, final @NotNull GridLayoutModel layoutModel, final @NotNull GridContentModel contentModel, final @NotNull CellNodeFactory cellNodeFactory, final @NotNull GridSelectionMode selectionMode);

    /**
     * Takes the same models and cell node factory as the simple grid, so a caller can switch grid
     * kinds without changing its models.
     */
    UIComplexGrid newComplexGrid(final @Nullable UINodeOwner owner, final @NotNull GridLayoutModel layoutModel, final @NotNull GridContentModel contentModel, final @NotNull CellNodeFactory cellNodeFactory);

    /**
     * Complex-grid counterpart of the overload with an explicit selection mode.
     */
    UIComplexGrid newComplexGrid(final @Nullable UINodeOwner owner, final @NotNull GridLayoutModel layoutModel, final @NotNull GridContentModel contentModel, final @NotNull CellNodeFactory cellNodeFactory, final @NotNull GridSelectionMode selectionMode);

    /**
     * From here to newTitledPane each pane is made from the optional owner alone; children are not
     * passed at creation.
     */
    UIScrollPane newScrollPane(final @Nullable UINodeOwner owner);

    UIBorderPane newBorderPane(final @Nullable UINodeOwner owner);

    UIVerticalPane newVerticalPane(final @Nullable UINodeOwner owner);

    UIHorizontalPane newHorizontalPane(final @Nullable UINodeOwner owner);

    UIStackPane newStackPane(final @Nullable UINodeOwner owner);

    UITilePane newTilePane(final @Nullable UINodeOwner owner);

    UIAnchorPane newAnchorPane(final @Nullable UINodeOwner owner);

    UIFlowPane newFlowPane(final @Nullable UINodeOwner owner);

    UIGridPane newGridPane(final @Nullable UINodeOwner owner);

    UITabPane newTabPane(final @Nullable UINodeOwner owner);

    UIAccordion newAccordion(final @Nullable UINodeOwner owner);

    UISplitPane newSplitPane(final @Nullable UINodeOwner owner);

    UITitledPane newTitledPane(final @Nullable UINodeOwner owner);

    /**
     * Unlike the other panes it takes its children at creation as a required list, plus a starting
     * index; the signature puts no bound on that index.
     */
    UISwitchPane newSwitchPane(final @Nullable UINodeOwner owner, final @NotNull List<UINode> nodes, final int selectedIndex);

    <T> UISwingPane newSwingPane(final @Nullable UINodeOwner owner, final T component);

    // Charting
    UIColumnChart newColumnChart(final @Nullable UINodeOwner owner);

    /**
     * Like the column chart, it needs only the optional owner; its data is not passed here.
     */
    UIBarChart newBarChart(final @Nullable UINodeOwner owner);

    /**
     * Takes only the optional owner, like the other chart creators.
     */
    UILineChart newLineChart(final @Nullable UINodeOwner owner);

    /**
     * The last of the four chart creators, all of which share this owner-only shape.
     */
    UIBulletChart newBulletChart(final @Nullable UINodeOwner owner);

    /**
     * Pairs a label and a node that already exist, so both are created first, for example the
     * label through newLabel.
     */
    LabelAndUINode newLabelAndUINode(final @Nullable UINodeOwner owner, final @NotNull UILabel label, final @NotNull UINode node);

    /**
     * The path is created empty apart from its optional owner.
     */
    UISVGPath newSVGPath(final @Nullable UINodeOwner owner);

    // Perspective Pane

    UIPerspectivePane newPerspectivePane(final @Nullable UINodeOwner owner, final @NotNull PerspectiveContext context);

    /**
     * Perspective parts other than the top pane take a handler instead of an owner, and the
     * TabPaneNodeHandler is required.
     */
    UIPerspectiveTabPane newPerspectiveTabPane(final @NotNull TabPaneNodeHandler handler);

    /**
     * Counterpart of the tab pane for split layouts, driven by a required SplitPaneNodeHandler.
     */
    UIPerspectiveSplitPane newPerspectiveSplitPane(final @NotNull SplitPaneNodeHandler handler);

    /**
     * Like newFrame it needs a UIWindowContext, but a WindowHandler replaces the decoration type.
     */
    UIPerspectivePaneFrame newPerspectiveFrame(final @NotNull UIWindowContext windowContext, final @NotNull WindowHandler handler);

}
