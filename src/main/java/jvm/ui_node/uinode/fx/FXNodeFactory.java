/*
 * Maps each abstract widget request from the UINodeFactory interface to a concrete JavaFX-based
 * class, so callers can build windows, panes, controls, charts and menu pieces without naming FX
 * types. Every method is a single constructor call that returns the new object typed by its UI
 * interface. Arguments are forwarded unchanged, except for a cast of Swing content and a
 * reordering of the toggle-button values. The factory has no fields, so each call yields a
 * distinct instance and the methods may be called in any order. Any wiring between the created
 * nodes is left to the caller and to the constructed classes.
 */
package jvm.ui_node.uinode.fx;

import java.util.List;

import javax.swing.JComponent;

import jvm.ui_node.fx.widgets.charting.bulletchart.FXBulletChart;
import jvm.ui_node.fx.widgets.charting.xy.barchart.FXBarChart;
import jvm.ui_node.fx.widgets.charting.xy.columnchart.FXColumnChart;
import jvm.ui_node.fx.widgets.charting.xy.linechart.FXLineChart;
import jvm.ui_node.fx.widgets.chooser.colorchooser.FXColorChooser;
import jvm.ui_node.fx.widgets.chooser.itemchooser.FXItemChooser;
import jvm.ui_node.fx.widgets.chooser.itemchooser.filtered.FXFilteredItemChooser;
import jvm.ui_node.fx.widgets.chooser.nodechooser.FXChooserContainer;
import jvm.ui_node.fx.widgets.chooser.nodechooser.FXNodeChooser;
import jvm.ui_node.fx.widgets.chooser.nodechooser.tabbed.FXTabbedNodeChooser;
import jvm.ui_node.fx.widgets.contextmenu.FXContextMenu;
import jvm.ui_node.fx.widgets.perspective.FXPerspectivePane;
import jvm.ui_node.fx.widgets.perspective.FXPerspectivePaneFrame;
import jvm.ui_node.fx.widgets.perspective.FXPerspectiveSplitPane;
import jvm.ui_node.fx.widgets.perspectivepane.tabpane.FXPerspectiveTabPane;
import jvm.ui_node.fx.widgets.spinner.FXSpinner;
import jvm.ui_node.fx.widgets.tabpane.simple.FXTabPane;
import jvm.ui_node.uinode.fx.control.FXButton;
import jvm.ui_node.uinode.fx.control.FXCheckBox;
import jvm.ui_node.uinode.fx.control.FXHyperlink;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.control.FXRadioButton;
import jvm.ui_node.uinode.fx.control.FXScrollBar;
import jvm.ui_node.uinode.fx.control.FXSeparator;
import jvm.ui_node.uinode.fx.control.FXSlider;
import jvm.ui_node.uinode.fx.control.FXSplitPane;
import jvm.ui_node.uinode.fx.control.FXTimeChooser;
import jvm.ui_node.uinode.fx.control.FXToggleButton;
import jvm.ui_node.uinode.fx.control.FXWebView;
import jvm.ui_node.uinode.fx.control.contextmenu.FXMenuButton;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXCustomMenuItemContainer;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXMenuItemContainer;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXSelectableMenuItemContainer;
import jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer.FXSubMenuItemContainer;
import jvm.ui_node.uinode.fx.control.grid.complex.FXComplexGrid;
import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGrid;
import jvm.ui_node.uinode.fx.control.input.FXInputArea;
import jvm.ui_node.uinode.fx.control.input.FXInputField;
import jvm.ui_node.uinode.fx.control.input.FXPasswordField;
import jvm.ui_node.uinode.fx.control.input.FXTextArea;
import jvm.ui_node.uinode.fx.control.popup.FXHistoryField;
import jvm.ui_node.uinode.fx.control.progress.FXProgressView;
import jvm.ui_node.uinode.fx.control.selection.FXDatePicker;
import jvm.ui_node.uinode.fx.control.tree.FXTreeCellContent;
import jvm.ui_node.uinode.fx.pane.FXAccordion;
import jvm.ui_node.uinode.fx.pane.FXAnchorPane;
import jvm.ui_node.uinode.fx.pane.FXBorderPane;
import jvm.ui_node.uinode.fx.pane.FXFlowPane;
import jvm.ui_node.uinode.fx.pane.FXGridPane;
import jvm.ui_node.uinode.fx.pane.FXHorizontalPane;
import jvm.ui_node.uinode.fx.pane.FXLabelAndUINode;
import jvm.ui_node.uinode.fx.pane.FXScrollPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.pane.FXSwitchPane;
import jvm.ui_node.uinode.fx.pane.FXTilePane;
import jvm.ui_node.uinode.fx.pane.FXTitledPane;
import jvm.ui_node.uinode.fx.pane.FXVerticalPane;
import jvm.ui_node.uinode.fx.shape.FXSVGPath;
import jvm.ui_node.uinode.fx.theater.FXScene;
import jvm.ui_node.uinode.fx.window.master.FXDialog;
import jvm.ui_node.uinode.fx.window.master.FXFrame;
import jvm.ui_node.uinode.fx.window.slave.FXPopover;
import jvm.ui_node.uinode.fx.window.slave.FXToast;

import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.other.Symbol;
import ln.base_data.other.UserDefinedDataType;
import ln.ui_node.UIImageView;
import ln.ui_node.UINode;
import ln.ui_node.UINodeFactory;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UIScrollPane;
import ln.ui_node.UIWebView;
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
 * The FX Node Factory
 */
public class FXNodeFactory implements UINodeFactory
{
	
	/**
	 * Top-level frames take a window context instead of a node owner. The decoration type is
	 * passed straight through, so FXFrame alone decides its window chrome from it.
	 */
	@Override
	public UIFrame newFrame(@NotNull UIWindowContext context, @NotNull MasterWindowDecorationType decorationType)
	{
		return new FXFrame(context, decorationType);
	}
	
	/**
	 * The dialog is tied to an existing owner window. Its content may be null, and that null is
	 * forwarded as is to FXDialog.
	 */
	@Override
	public UIDialog newDialog(@NotNull UIWindow owner, @NotNull UIDialog.Modality modality, @NotNull MasterWindowDecorationType decorationType, @Nullable UINode content)
	{
		return new FXDialog(owner, modality, decorationType, content);
	}
	
	/**
	 * This overload builds a titled toast from UIText and a nullable node owner. frameLength is
	 * forwarded unchecked, so its unit and any limit on its range are whatever FXToast applies.
	 */
	@Override
	public UIToast newToast(@NotNull UIParentWindow owner, @Nullable UINodeOwner nodeOwner, @NotNull UIText title, double frameLength)
	{
		return new FXToast(owner, nodeOwner, title, frameLength);
	}
	
	/**
	 * This overload takes a ready-made content node instead of a title and has no node-owner
	 * parameter. The two toast overloads differ only in which FXToast constructor they reach.
	 */
	@Override
	public UIToast newToast(@NotNull UIParentWindow owner, @NotNull UINode content, double frameLength)
	{
		return new FXToast(owner, content, frameLength);
	}
	
	/**
	 * A popover is made from its content alone, with no owner window or node owner given here.
	 */
	@Override
	public UIPopover newPopover(@NotNull UINode content)
	{
		return new FXPopover(content);
	}
	
	/**
	 * The scene and the plain panes that follow share one pattern: the nullable node owner is
	 * their only input and is handed to the FX constructor unchanged.
	 */
	@Override
	public UIScene newScene(@Nullable UINodeOwner nodeOwner)
	{
		return new FXScene(nodeOwner);
	}
	
	@Override
	public UIScrollPane newScrollPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXScrollPane(nodeOwner);
	}
	
	@Override
	public UIBorderPane newBorderPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXBorderPane(nodeOwner);
	}
	
	@Override
	public UIVerticalPane newVerticalPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXVerticalPane(nodeOwner);
	}
	
	@Override
	public UIHorizontalPane newHorizontalPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXHorizontalPane(nodeOwner);
	}
	
	@Override
	public UIStackPane newStackPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXStackPane(nodeOwner);
	}
	
	@Override
	public UITilePane newTilePane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXTilePane(nodeOwner);
	}
	
	/**
	 * Unlike most of its neighbours, this owner parameter carries no nullability annotation, and
	 * neither do those of the split pane and flow pane. The value is still passed straight
	 * through.
	 */
	@Override
	public UIAnchorPane newAnchorPane(UINodeOwner nodeOwner)
	{
		return new FXAnchorPane(nodeOwner);
	}
	
	@Override
	public UISplitPane newSplitPane(UINodeOwner nodeOwner)
	{
		return new FXSplitPane(nodeOwner);
	}
	
	@Override
	public UITitledPane newTitledPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXTitledPane(nodeOwner);
	}
	
	/**
	 * The item list and selected index are forwarded without any check here. Any bounds rule, for
	 * example what happens with an index of 3 when only two items are given, is therefore left to
	 * FXSwitchPane.
	 */
	@Override
	public UISwitchPane newSwitchPane(@Nullable UINodeOwner nodeOwner, @NotNull List<UINode> items, int selectedIndex)
	{
		return new FXSwitchPane(nodeOwner, items, selectedIndex);
	}
	
	/**
	 * J is unconstrained, but the body casts component to JComponent. An argument that is not a
	 * Swing JComponent, such as a String, fails with ClassCastException at this call, while null
	 * passes the cast and reaches FXSwingPane as null. FXSwingPane and FXImageView sit in this
	 * same package, which is why they need no import.
	 */
	@Override
	public <J> UISwingPane newSwingPane(@Nullable UINodeOwner nodeOwner, J component)
	{
		return new FXSwingPane(nodeOwner,(JComponent) component);
	}
	
	/**
	 * Joins an existing label and node into one composite. The caller builds both parts first, for
	 * instance through newLabel and another method of this factory.
	 */
	@Override
	public LabelAndUINode newLabelAndUINode(@Nullable UINodeOwner nodeOwner, @NotNull UILabel label, @NotNull UINode node)
	{
		return new FXLabelAndUINode(nodeOwner, label, node);
	}
	
	@Override
	public UIFlowPane newFlowPane(UINodeOwner nodeOwner)
	{
		return new FXFlowPane(nodeOwner);
	}
	
	@Override
	public UIGridPane newGridPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXGridPane(nodeOwner);
	}
	
	@Override
	public UITabPane newTabPane(@Nullable UINodeOwner nodeOwner)
	{
		return new FXTabPane(nodeOwner);
	}
	
	@Override
	public UIAccordion newAccordion(@Nullable UINodeOwner nodeOwner)
	{
		return new FXAccordion(nodeOwner);
	}
	
	/**
	 * The check box, like the button, hyperlink and label below, needs nothing beyond its nullable
	 * owner.
	 */
	@Override
	public UICheckBox newCheckBox(@Nullable UINodeOwner nodeOwner)
	{
		return new FXCheckBox(nodeOwner);
	}
	
	/**
	 * The value argument fixes the button's type parameter through the diamond. For example,
	 * newRadioButton(owner, 5) yields a UIRadioButton<Integer>.
	 */
	@Override
	public <T> UIRadioButton<T> newRadioButton(@Nullable UINodeOwner nodeOwner, T value)
	{
		return new FXRadioButton<>(nodeOwner, value);
	}
	
	@Override
	public UIButton newButton(@Nullable UINodeOwner nodeOwner)
	{
		return new FXButton(nodeOwner);
	}
	
	/**
	 * FXToggleButton's constructor takes selectedValue before value, so the two are passed in the
	 * reverse of this method's parameter order. Keep that pairing if either signature changes. The
	 * return type is the raw UIToggleButton, so callers lose the T binding.
	 */
	@Override
	public <T> UIToggleButton newToggleButton(@Nullable UINodeOwner nodeOwner, @NotNull T value, T selectedValue)
	{
		return new FXToggleButton<>(nodeOwner, selectedValue, value);
	}
	
	@Override
	public UIHyperlink newHyperlink(@Nullable UINodeOwner nodeOwner)
	{
		return new FXHyperlink(nodeOwner);
	}
	
	@Override
	public UILabel newLabel(@Nullable UINodeOwner nodeOwner)
	{
		return new FXLabel(nodeOwner);
	}
	
	/**
	 * T is bound to the Data type carried by the UserDefinedDataType, so the field's value type
	 * follows from the type descriptor passed in.
	 */
	@Override
	public <T extends Data<T>> UIInputField<T> newInputField(@Nullable UINodeOwner nodeOwner, @NotNull UserDefinedDataType<T> type)
	{
		return new FXInputField<>(nodeOwner, type);
	}
	
	/**
	 * historyItemsCount is forwarded unchecked, so how zero or negative counts behave is decided
	 * by FXHistoryField.
	 */
	@Override
	public <T extends Data<T>> UIHistoryField<T> newHistoryField(@Nullable UINodeOwner nodeOwner, @NotNull UserDefinedDataType<T> type, int historyItemsCount)
	{
		return new FXHistoryField<>(nodeOwner, type, historyItemsCount);
	}
	
	/**
	 * Unlike the input field, this method takes a raw UserDefinedDataType and returns a
	 * non-generic UIInputArea, so no value type is checked at compile time.
	 */
	@Override
	public UIInputArea newInputArea(@Nullable UINodeOwner nodeOwner, @NotNull UserDefinedDataType type)
	{
		return new FXInputArea(nodeOwner, type);
	}
	
	@Override
	public UIPasswordField newPasswordField(@Nullable UINodeOwner nodeOwner)
	{
		return new FXPasswordField(nodeOwner);
	}
	
	@Override
	public UITimeChooser newTimeChooser(@Nullable UINodeOwner nodeOwner)
	{
		return new FXTimeChooser(nodeOwner);
	}
	
	@Override
	public UIImageView newImageView(@Nullable UINodeOwner nodeOwner)
	{
		return new FXImageView(nodeOwner);
	}
	
	/**
	 * The chooser's type parameter is taken from the model that supplies its choices.
	 */
	@Override
	public <T> UINodeChooser<T> newNodeChooser(@Nullable UINodeOwner nodeOwner, @NotNull NodeChooserModel<T> model)
	{
		return new FXNodeChooser<>(nodeOwner, model);
	}
	
	/**
	 * This takes an Iterable of named models in one call. It is the only final method here, so
	 * subclasses of this factory can override every product except the tabbed chooser.
	 */
	@Override
	public final <T> UITabbedNodeChooser<T> newTabbedNodeChooser(@Nullable UINodeOwner nodeOwner, @NotNull Iterable<NamedNodeChooserModel<T>> models)
	{
		return new FXTabbedNodeChooser<>(nodeOwner, models);
	}
	
	/**
	 * The chooser container and the tree cell content are the only products built with no
	 * arguments at all.
	 */
	@Override
	public UIChooserContainer newChooserContainer()
	{
		return new FXChooserContainer();
	}
	
	@NotNull
	@Override
	public <T> UIItemChooser<T> newItemChooser(@Nullable UINodeOwner nodeOwner, @NotNull ItemChooserModel<T> model)
	{
		return new FXItemChooser<>(nodeOwner, model);
	}
	
	/**
	 * Despite its name, this builds the filtered variant of the item chooser from the same kind of
	 * model that newItemChooser takes.
	 */
	@Override
	public <T> UIFilteredItemChooser<T> newFilterBox(@Nullable UINodeOwner nodeOwner, @NotNull ItemChooserModel<T> model)
	{
		return new FXFilteredItemChooser<>(nodeOwner, model);
	}
	
	@Override
	public UIDateChooser newDateChooser(@Nullable UINodeOwner nodeOwner)
	{
		return new FXDatePicker(nodeOwner);
	}
	
	/**
	 * useAlpha is forwarded to FXColorChooser unchanged, and that constructor alone decides what
	 * it controls.
	 */
	@Override
	public UIColorChooser newColorChooser(@Nullable UINodeOwner nodeOwner, boolean useAlpha)
	{
		return new FXColorChooser(nodeOwner, useAlpha);
	}
	
	/**
	 * The progress form is required and is forwarded to FXProgressView as given.
	 */
	@Override
	public UIProgressView newProgressView(@Nullable UINodeOwner nodeOwner, @NotNull ProgressForm form)
	{
		return new FXProgressView(nodeOwner, form);
	}
	
	@Override
	public UIWebView newWebView(@Nullable UINodeOwner nodeOwner)
	{
		return new FXWebView(nodeOwner);
	}
	
	@Override
	public UISeparator newSeparator(@Nullable UINodeOwner nodeOwner)
	{
		return new FXSeparator(nodeOwner);
	}
	
	@Override
	public UITextArea newTextArea(@Nullable UINodeOwner nodeOwner)
	{
		return new FXTextArea(nodeOwner);
	}
	
	/**
	 * The slider model is required and is forwarded untouched to FXSlider.
	 */
	@Override
	public UISlider newSlider(@Nullable UINodeOwner nodeOwner, @NotNull SliderModel model)
	{
		return new FXSlider(nodeOwner, model);
	}
	
	@Override
	public UISVGPath newSVGPath(@Nullable UINodeOwner nodeOwner)
	{
		return new FXSVGPath(nodeOwner);
	}
	
	/**
	 * The perspective split pane and tab pane are driven by a node handler instead of a node
	 * owner. The perspective frame further down takes a window handler together with a window
	 * context.
	 */
	@Override
	public UIPerspectiveSplitPane newPerspectiveSplitPane(@NotNull SplitPaneNodeHandler nodeHandler)
	{
		return new FXPerspectiveSplitPane(nodeHandler);
	}
	
	@Override
	public UIPerspectiveTabPane newPerspectiveTabPane(@NotNull TabPaneNodeHandler nodeHandler)
	{
		return new FXPerspectiveTabPane(nodeHandler);
	}
	
	/**
	 * The perspective pane is the one perspective product that also accepts a nullable node owner,
	 * alongside its required PerspectiveContext.
	 */
	@Override
	public UIPerspectivePane newPerspectivePane(@Nullable UINodeOwner nodeOwner, @NotNull PerspectiveContext context)
	{
		return new FXPerspectivePane(nodeOwner, context);
	}
	
	@Override
	public UIPerspectivePaneFrame newPerspectiveFrame(@NotNull UIWindowContext context, @NotNull WindowHandler windowHandler)
	{
		return new FXPerspectivePaneFrame(context, windowHandler);
	}
	
	/**
	 * The grid factories come in pairs. This four-argument form reaches an FXSimpleGrid
	 * constructor that takes no selection mode, so the default is whatever that constructor uses.
	 * The five-argument form below passes an explicit GridSelectionMode instead.
	 */
	@Override
	public UISimpleGrid newSimpleGrid(@Nullable UINodeOwner nodeOwner, @NotNull GridLayoutModel layoutModel, @NotNull GridContentModel contentModel, @NotNull CellNodeFactory cellNodeFactory)
	{
		return new FXSimpleGrid(nodeOwner, layoutModel, contentModel, cellNodeFactory);
	}
	
	@Override
	public UISimpleGrid newSimpleGrid(@Nullable UINodeOwner nodeOwner, @NotNull GridLayoutModel layoutModel, @NotNull GridContentModel contentModel, @NotNull CellNodeFactory cellNodeFactory,
	                                  @NotNull GridSelectionMode selectionMode)
	{
		return new FXSimpleGrid(nodeOwner, layoutModel, contentModel, cellNodeFactory, selectionMode);
	}
	
	/**
	 * The complex grid follows the same pairing: one form without a selection mode and one with
	 * it, each reaching the matching FXComplexGrid constructor.
	 */
	@Override
	public UIComplexGrid newComplexGrid(@Nullable UINodeOwner nodeOwner, @NotNull GridLayoutModel layoutModel, @NotNull GridContentModel contentModel, @NotNull CellNodeFactory cellNodeFactory)
	{
		return new FXComplexGrid(nodeOwner, layoutModel, contentModel, cellNodeFactory);
	}
	
	@Override
	public UIComplexGrid newComplexGrid(@Nullable UINodeOwner nodeOwner, @NotNull GridLayoutModel layoutModel, @NotNull GridContentModel contentModel, @NotNull CellNodeFactory cellNodeFactory,
	                                    @NotNull GridSelectionMode selectionMode)
	{
		return new FXComplexGrid(nodeOwner, layoutModel, contentModel, cellNodeFactory, selectionMode);
	}
	
	@Override
	public UIMenuButton newMenuButton(@Nullable UINodeOwner nodeOwner)
	{
		return new FXMenuButton(nodeOwner);
	}
	
	/**
	 * Here T extends the raw Data type, unlike the input fields, which require Data<T>. That
	 * looser bound lets a SpinnerModel of any Data subtype through.
	 */
	@Override
	public <T extends Data> UISpinner<T> newSpinner(@Nullable UINodeOwner nodeOwner, @NotNull SpinnerModel<T> model)
	{
		return new FXSpinner<>(nodeOwner, model);
	}
	
	/**
	 * The context menu is built from its model and an owner. The menu item containers below build
	 * the individual rows of its content.
	 */
	@Override
	public UIContextMenu newContextMenu(@NotNull ContextMenuModel model, @NotNull UIContextMenuOwner owner)
	{
		return new FXContextMenu(model, owner);
	}
	
	/**
	 * The model class is named in full because the imported simple name SubMenuItem already refers
	 * to the ln.ui_node.window.contextmenu.items type, which is this method's return type. That
	 * model class must stay a subtype of the returned type for this to compile. No FX class is
	 * involved here.
	 */
	@Override
	public SubMenuItem newSubMenuItem(@NotNull Data title)
	{
		return new ln.ui_node.control.menu.model.SubMenuItem(title);
	}
	
	/**
	 * Like newSubMenuItem, this creates a plain model object directly, joining the title, graphic
	 * symbol and action handler.
	 */
	@Override
	public ActionMenuItem newActionMenuItem(@NotNull Data<?> title, @NotNull Symbol graphic, @NotNull UIEventHandler<ActionUIEvent> handler)
	{
		return new ActionMenuItem(title, graphic, handler);
	}
	
	/**
	 * Each container joins the content that owns it, a size container with no nullability
	 * annotation, and one item of the matching kind. Pick the method by item type; for example, a
	 * SelectableMenuItem goes to newSelectableMenuItemContainer.
	 */
	@Override
	public UIMenuItemContainer newCommonMenuItemContainer(@NotNull UIContextMenuContent contentOwner, UISizeContainer sizeContainer, @NotNull CommonMenuItem menuItem)
	{
		return new FXMenuItemContainer(contentOwner, sizeContainer, menuItem);
	}
	
	@Override
	public UISubMenuItemContainer newSubMenuItemContainer(@NotNull UIContextMenuContent contentOwner, UISizeContainer sizeContainer, @NotNull SubMenuItem menuItem)
	{
		return new FXSubMenuItemContainer(contentOwner, sizeContainer, menuItem);
	}
	
	@Override
	public UISelectableMenuItemContainer newSelectableMenuItemContainer(@NotNull UIContextMenuContent contentOwner, UISizeContainer sizeContainer, @NotNull SelectableMenuItem menuItem)
	{
		return new FXSelectableMenuItemContainer(contentOwner, sizeContainer, menuItem);
	}
	
	@Override
	public UICustomMenuItemContainer newCustomMenuItemContainer(@NotNull UIContextMenuContent contentOwner, UISizeContainer sizeContainer, @NotNull CustomMenuItem menuItem)
	{
		return new FXCustomMenuItemContainer(contentOwner, sizeContainer, menuItem);
	}
	
	/**
	 * The scroll bar takes only its nullable owner, like the simple controls above.
	 */
	@Override
	public UIScrollBar newScrollBar(@Nullable UINodeOwner nodeOwner)
	{
		return new FXScrollBar(nodeOwner);
	}
	
	@Override
	public UITreeCellContent newTreeCellContent()
	{
		return new FXTreeCellContent();
	}
	
	/**
	 * The chart methods instantiate generic FX chart classes with the diamond while returning raw
	 * chart interfaces. The type arguments are therefore inferred inside this factory and are not
	 * visible to callers.
	 */
	@NotNull
	@Override
	public UIColumnChart newColumnChart(@Nullable UINodeOwner nodeOwner)
	{
		return new FXColumnChart<>(nodeOwner);
	}
	
	@Override
	public UIBarChart newBarChart(@Nullable UINodeOwner nodeOwner)
	{
		return new FXBarChart<>(nodeOwner);
	}
	
	@Override
	public UILineChart newLineChart(@Nullable UINodeOwner nodeOwner)
	{
		return new FXLineChart<>(nodeOwner);
	}
	
	/**
	 * The bullet chart follows the same pattern as the column, bar and line charts: a nullable
	 * owner in, a new generic FX chart out.
	 */
	@Override
	public UIBulletChart newBulletChart(@Nullable UINodeOwner nodeOwner)
	{
		return new FXBulletChart<>(nodeOwner);
	}
}
