/*
 * A popup window that shows a flow pane of tool contents beside an owner node, while also acting
 * as a UI node, a container, a style target and a key-value store over the popup's properties map.
 * installToolbox copies the declared contents into the flow pane, wraps each ToolboxAction as an
 * Action, registers with FXToolboxManager and attaches position listeners; uninstallToolbox undoes
 * each of these. showToolBox and hideToolbox switch the visible flag, node activation and style
 * document membership, and show or hide the popup on the owner's window. The position comes from
 * the current ToolboxArrangement, which receives the owner's screen bounds and returns coordinates
 * that reanchor applies.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.beans.property.DoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.skin.ScrollPaneSkin;
import javafx.scene.layout.Pane;
import javafx.scene.transform.Transform;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.pane.FXFlowPane;
import jvm.ui_node.uinode.fx.styling.FXWindowStyleOrganizer;

import ln.address.AddressConsumer;
import ln.address.AddressProducer;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_data.num.Float64;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_layout.ValueStore;
import ln.ui_node.EnabledPolicy;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node._impl.UINodeDefaults;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.toolbox.ToolboxAction;
import ln.ui_node.control.toolbox.ToolboxArrangement;
import ln.ui_node.control.toolbox.ToolboxContent;
import ln.ui_node.control.toolbox.ToolboxManager;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.actionproxy.ActionProxy;
import ln.ui_node.pane.UIContainer;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.slave.UITooltipManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXToolbox extends PopupWindow
    implements UIToolbox, ValueStore<String, Object>, FXManagedToolbox, StyleableUINode, UIContainer<UINode>, ToolboxArrangement.RecalculationCallback {
  
  private final static boolean debugFlag = false;
  
  /**
   * Stays NIL until setIdentifier is called; toString prints its string value.
   */
  private Identifier identifier = Identifier.NIL;

  /**
   * Replaced only through setArrangement, which also moves this toolbox's callback registration to
   * the new arrangement.
   */
  private ToolboxArrangement arrangement;

  private final StyleOrganizer<FXToolbox> styleOrganizer;

  /**
   * Holds the owner given to the constructor; getToolboxOwner and getUIParent both read it.
   */
  private final SimpleNotNull<UINode> uiParent;

  /**
   * This class reads the declared contents only in populateContents, so the flow pane reflects
   * them as of the last install.
   */
  private final W_ObservableList<ToolboxContent> toolboxContents = W_ObservableList.of();

  /**
   * Filled by populateContents with one Action per ToolboxAction content and exposed read-only
   * through actionList.
   */
  private final WList<Action> actions = WList.of();

  private final FXFlowPane         flowPane;
  private final NotNullProperty<EnabledPolicy> enablingPolicy                = new SimpleNotNullProperty<>(EnabledPolicy.AS_ENABLE);
  /**
   * Starts false; showToolBox and hideToolbox set it, and isVisible reads it as a Bool.
   */
  private final W_ObservableBoolean visible                                   = W_ObservableBoolean.of(false);
  private final W_ObservableBoolean managed                                   = W_ObservableBoolean.of(true);
  private final W_ObservableBoolean showOnHover                               = W_ObservableBoolean.of(true);
  
  /**
   * Cached lazily by getWindow from the owner's scene and cleared on uninstall.
   */
  private Window window;
  
  private final W_ObservableList<UINode>          containerChildren            = W_ObservableList.of();

  /**
   * Found one pulse after install and kept, so removeListeners can detach from the same instance.
   */
  @Nullable
  private ScrollBar verticalScrollBar;

  /**
   * This listener, like the window and transform listeners, defers reanchor through runLater; each
   * one does nothing while the owner node is hidden.
   */
  private final ChangeListener<? super Boolean> verticalScrollBarListener = (ov,oldV,newV)->{
    if (getToolboxOwnerAsNode().isVisible())
      UINodeService.get().runLater(()->reanchor("optional vertical scrollbar->visible"));
  };

  /**
   * Unlike the other listeners, a change in the owner's local bounds reanchors at once.
   */
  private final ChangeListener<Bounds>         boundsListener =   (ov,oldV,newV)->{
    if (getToolboxOwnerAsNode().isVisible())
      reanchor("ToolboxOwnerAsNode->boundsInLocal");
  };
  
  private final ChangeListener<? super Number> windowPositionListener   = (ov,oldV,newV)->{
    if (getToolboxOwnerAsNode().isVisible())
      UINodeService.get().runLater(()->reanchor("Window->position"));
  };

  private final ChangeListener<? super Transform> transformListener              = (ov,oldV,newV)->{
    if (getToolboxOwnerAsNode().isVisible())
      UINodeService.get().runLater(()->reanchor("ToolboxOwnerAsNode->localToSceneTransform"));
  };
  
  /**
   * setArrangement runs after the style organizer exists and registers this toolbox as the
   * arrangement's callback.
   */
  public FXToolbox(@NotNull final FXNode uiParent) {
    styleOrganizer = new FXWindowStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_TOOLBOX);
    this.uiParent        = new SimpleNotNull<>(uiParent);
    
    flowPane = new FXFlowPane(null, StyleIdentifiers.ELEMENT_TYPE_TOOLBOX_FLOWPANE);
    flowPane.propPrefWrapLength().set(-1);

    setArrangement(new OuterRightToolboxArrangement());
    
    getContent().add(flowPane);
    
    propFocusTraversable().set(false);
    flowPane.propFocusTraversable().set(false);
    // With this off, pressing Escape does not hide the popup by itself.
    hideOnEscapeProperty().set(false);


    // The flow pane is the only container child; tool contents go into the flow pane's own
    // children.
    containerChildren.inject(flowPane);
  }

  @Override
  @NotNull
  public Symbol getSymbol() {
    return Symbol.TOOLBOX_16;
  }
  
  @Override
  @NotNull
  public StyleOrganizer<?> getStyleOrganizer() {
    return styleOrganizer;
  }
  
  @Override
  public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> operations) {
    // Style data must be a Float64; any other type fails the cast with a ClassCastException.
    operations.put(StyleIdentifiers.STYLE_PROPERTY_OPACITY, (data) -> {
      setOpacity(((Float64)data).doubleValue());
    });
  }

  @Override
  @NotNull
  public DoubleProperty propOpacity() {
    return opacityProperty();
  }
  
  @Override
  public UIToolbox getToolbox() {
    // A toolbox has no toolbox of its own; both accessors throw.
    throw new UnsupportedOperationException("snh");
  }
  
  @Override
  @NotNull
  public UIToolbox createToolbox() {
    throw new UnsupportedOperationException("snh");
  }
  
  @Override
  public void setArrangement(@NotNull final ToolboxArrangement comp) {

    // Deregistering first stops the old arrangement from calling recalculate on this toolbox.
    if (arrangement!=null) {
      arrangement.removeCallback(this);
    }
    
    arrangement = comp;
    
    // FX-specific arrangements also get a back reference to this toolbox.
    if (arrangement instanceof FXToolboxArrangement) {
      ((FXToolboxArrangement)arrangement).setFXToolbox(this);
    }

    if (arrangement!=null)
      arrangement.addCallback(this);
    
  }

  @Override
  public void setArrangementType(@NotNull final ToolboxManager.ToolboxArrangementType componentType) {
    // Delegates creation to the toolbox manager's factory, then installs the result like any other
    // arrangement.
    setArrangement(
    UINodeService.get().getToolboxManager().createToolboxArrangement(componentType));
  }
  
  @Override
  public void installToolbox() {
    // Skipped when the flow pane or action list is already filled, so a second install without
    // uninstall adds no duplicates.
    populateContents();
    FXToolboxManager.get().register(this);
    // Needs a non-null window, so the owner must be in a scene with a window at install time.
    addListeners();
  }
  
  @Override
  public void uninstallToolbox() {
    // removeListeners still sees the cached window, because the field is cleared only afterwards;
    // the next getWindow then looks it up again.
    FXToolboxManager.get().deregister(this);
    removeListeners();
    clearContents();
    window = null;
  }

  @Override
  @NotNull
  public ObjectProperty<AddressProducer<UINode>> propAddressProducer() {
    throw new UnsupportedOperationException("snh: Address is not supported");
  }

  @Override
  @NotNull
  public ObjectProperty<AddressConsumer<UINode>> propAddressConsumer() {
    throw new UnsupportedOperationException("snh: Address is not supported");
  }

  
  @Override
  @NotNull
  public R_ObservableList<UINode> children() {
    throw new UnsupportedOperationException("snh - not implemented yet: getUnmodifiableChildren");
  }

  @Override
  public void setIdentifier(@NotNull Identifier identifier) {
    this.identifier = identifier;
  }

  @Override
  @NotNull
  public Identifier getIdentifier() {
    return this.identifier;
  }

  
  @Override
  @NotNull
  public ln.base_binding.ObservableValue<UINode> getUIParent() {
    return uiParent;
  }
  
  @Override
  @NotNull
  public final UINode getToolboxOwner() {
    return uiParent.get();
  }
  
  @Override
  public boolean isVisible() {
    return ((Bool) visible.getValueAsObject()).isTrue();
  }

  @Override
  @NotNull
  public FXFlowPane getFlowPane() {
    return flowPane;
  }

  @Override
  @Nullable
  public UINodeOwner getOwner() {
    // No UINodeOwner; the owning node is reached through getToolboxOwner instead.
    return null;
  }

  @Override
  @NotNull
  public W_ObservableList<ToolboxContent> propToolboxContent() {
    return toolboxContents;
  }
  
  @Override
  @NotNull
  public ValueStore<String, Object> getLayoutPropertiesStore() {
    // The toolbox is its own store, so layout properties live in the popup's getProperties map.
    return this;
  }
  
  @Override
  @NotNull
  public ObservableObject<UIWindow> getUIWindow() {
    // Reports the owner's UI window, not the popup's.
    return getToolboxOwner().getUIWindow();
  }
  
  @NotNull
  @Override
  public W_ObservableBoolean propVisible() {
    return visible;
  }

  @Override
  @NotNull
  public W_ObservableBoolean propManaged() {
    return managed;
  }

  @Override
  @NotNull
  public W_ObservableBoolean propShowOnHover() {
    return showOnHover;
  }

  @NotNull
  @Override
  public W_ObservableBoolean propFocusTraversable() {
    // Each of these lazily created properties sits in the properties map under its KeyHolder key;
    // the first call stores the default.
    return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.FOCUS_TRAVERSABLE, () -> W_ObservableBoolean.of(false));
  }

  @NotNull
  public W_ObservableBoolean propFocusCycleRoot() {
    return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.FOCUS_CYCLE_ROOT, () -> W_ObservableBoolean.of(false));
  }
  
  @Override
  @NotNull
  public R_ObservableBoolean isUIFocused() {
    // Returns the same writable property as propFocused, seen through the read-only type.
    return propFocused();
  }
  
  @Override
  @NotNull
  public W_ObservableBoolean propFocused() {
    return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.FOCUSED, () -> W_ObservableBoolean.of(false));
  }
  
  @Override
  @NotNull
  public W_ObservableBoolean propEnableFlag() {
    return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.ENABLE, () -> W_ObservableBoolean.of(true));
  }
  
  @Override
  @NotNull
  public NotNullProperty<EnabledPolicy> propEnablingPolicy() {
    return enablingPolicy;
  }
  
  @Override
  @NotNull
  public R_ObservableBoolean isEnabledState() {
    return UINodeUtil.computeIfAbsent(this, KeyHolder.Layout.ENABLED, () -> W_ObservableBoolean.of(false));
  }
  
  @NotNull
  @Override
  public UITooltipManager getTooltipManager() {
    // Toolboxes show no tooltips.
    return UITooltipManager.NO_OP_MANAGER;
  }
  
  @NotNull
  @Override
  public W_ObservableBoolean propInternal() {
    return UINodeUtil.computeIfAbsent(this, KeyHolder.General.INTERNAL, () -> W_ObservableBoolean.of(false));
  }

  @NotNull
  @Override
  public NotNullProperty<ActionProxy> propActionProxy() {
    return UINodeUtil.computeIfAbsent(getLayoutPropertiesStore(), KeyHolder.General.ACTION_PROXY, ()->new SimpleNotNullProperty<>(ActionProxy.DEFAULT));
  }
  
  @Override
  @NotNull
  public RList<Action> actionList() {
    return actions;
  }
  

  @Override
  @NotNull
  public ObservableDouble getObservableWidth() {
    // The toolbox reports the flow pane's size as its own.
    return flowPane.getObservableWidth();
  }
  
  @Override
  @NotNull
  public ObservableDouble getObservableHeight() {
    return flowPane.getObservableHeight();
  }

  @Override
  public void put(final String key, final Object value) {
    // A null value removes the key, so the map never holds null from this method and getOrDefault
    // treats missing and null alike.
    if (value == null) {
      getProperties().remove(key);
    }
    else {
      getProperties().put(key, value);
    }
  }

  @Override
  public Object computeIfAbsent(@NotNull String key, @NotNull Supplier<Object> supplier) {
    Object value = getProperties().get(key);
    if (value == null) {
      value = supplier.get();
      getProperties().put(key, value);
    }
    return value;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public <C>  C getOrDefault(final String key, final C defaultValue) {
    Object value = getProperties().get(key);
    // The cast is unchecked; a value of the wrong type fails only where the caller uses it.
    return value==null ? defaultValue: (C)value;
  }

  @Override
  public boolean containsKey(String key) {
    return getProperties().containsKey(key);
  }


 @Override
 @NotNull
 public String toString() {
   StringBuilder sb = new StringBuilder();
   // Appends each content's simple class name plus ", ", so two contents give "A, B, " including
   // the trailing separator.
   this.toolboxContents.forEach((e)->sb.append(e.getClass().getSimpleName()).append(", "));
   return "FXToolbox [Actions: " +sb+"] :"+identifier.stringValue();
 }

 // ---------------------------------------------------------------------
 // implementation
 // ---------------------------------------------------------------------

 @Override
 public void showToolBox() {
   // Styling is set up before restyle so the flow pane picks up the toolbox's styles.
   visible.set(true);
   activateNodes();
   addToStyleDocument();
   flowPane.restyle();
   Window window = getWindow();
   // With no window yet, the method returns after styling without showing the popup, yet visible
   // stays true.
   if (window==null)
     return;
   super.show(window);
 }

 @Override
 public void hideToolbox() {
   // Hides in the reverse order of showToolBox: the flag first, then the popup, then nodes and
   // styles.
   visible.set(false);
   super.hide();
   deactivateNodes();
   removeFromStyleDocument();
 }

 @Override
 public Window getWindow() {
    // The first non-null window found is cached until uninstallToolbox resets it.
    if (window==null) {
      Scene scene = getToolboxOwnerAsNode().getScene();
      if (scene!=null)
        window = scene.getWindow();
    }
    return window;
  }

  @Override
  public int getScreenYPosition() {
    // Each position getter recomputes the owner's screen bounds and lets the arrangement derive
    // one coordinate.
    return arrangement.calculateScreenYPosition(computeScreenBounds());
  }
  
  @Override
  public int getScreenXPosition() {
    return arrangement.calculateScreenXPosition(computeScreenBounds());
  }
  
  @Override
  public int getAnchorXPosition() {
    return arrangement.calculateAnchorXPosition(computeScreenBounds());
  }
  
  @Override
  public int getAnchorYPosition() {
    return arrangement.calculateAnchorYPosition(computeScreenBounds());
  }

  @Override
  @NotNull
  public RList<StyleableUINode> getStyleableChildren() {
    return IList.of(flowPane);
  }
  
  @Override
  @NotNull
  public W_ObservableList<UINode> propContainerChildren() {
    return containerChildren;
  }
  

  @Override
  public void recalculate() {
    
    // Arrangement callback: visibility is recalculated later through runLater by the manager, not
    // inline.
    UINodeService.get().runLater(() -> FXToolboxManager.get().recalculateVisibility(this));
  }

  @Override
  public void reanchor(@NotNull final String reason) {

    // X and Y are computed separately, each with its own screen bounds.
    final int positionX = this.getScreenXPosition();
    final int positionY = this.getScreenYPosition();

    // A zero in either coordinate skips both updates; for example (0, 250) keeps the previous
    // anchor.
    if (positionX==0 || positionY==0)
      return;
    
    this.setAnchorX(positionX);
    this.setAnchorY(positionY);
    
  }

  @Override
  public double layoutPrefWidth(final double dimension) {
    // Both preferred sizes are fixed at 100, whatever dimension is passed.
    return 100;
  }

  @Override
  public double layoutPrefHeight(final double dimension) {
    return 100;
  }

  // ---------------------------------------------------------------------
  // Helpers
  // ---------------------------------------------------------------------

  //Helper method to access the content of a PopupWindow.
  @SuppressWarnings("unchecked")
  ObservableList<Node> getContent() {
    // The popup's scene root must be a Group or a Pane, otherwise this throws; the double cast
    // widens the wildcard child list.
    Parent root = this.getScene().getRoot();
    if (root instanceof Group) {
      return (ObservableList<Node>) (ObservableList<? extends Node>) ((Group) root).getChildren();
    }
    if (root instanceof Pane) {
      return (ObservableList<Node>) (ObservableList<? extends Node>) ((Pane) root).getChildren();
    }
    throw new IllegalStateException("The content of the Popup can't be accessed");
  }
  
  private ln.ui_data.geom.Bounds computeScreenBounds() {
    final Node thisNode = getToolboxOwnerAsNode();
    // Example: local bounds (0, 0, 200, 100) with a visible 15-wide scrollbar become (-15, 0, 200,
    // 100); only the origin moves.
    final Bounds bounds = adjustBoundsForScrollBar(thisNode, thisNode.getBoundsInLocal());
    final Point2D p = thisNode.localToScreen(bounds.getMinX(), bounds.getMinY());
    // localToScreen returns null when the owner is not in a shown window; the arrangement then
    // gets Bounds.NIL.
    if (p==null)
      return ln.ui_data.geom.Bounds.NIL;
    return ln.ui_data.geom.Bounds.valueOf(p.getX(),p.getY(), bounds.getWidth(), bounds.getHeight());
  }
  
  // shifts the bounds left by the width of a visible vertical scrollbar
  @NotNull
  private Bounds adjustBoundsForScrollBar(@Nullable Node node, @NotNull Bounds bounds) {
    // A missing or hidden scrollbar leaves the bounds unchanged.
    final @Nullable ScrollBar scrollBar = findVerticalScrollBar(node);
    if (scrollBar==null || !scrollBar.isVisible())
      return bounds;
    double vScrollBarWidth  = scrollBar.getBoundsInLocal().getWidth();
    return new BoundingBox(bounds.getMinX()-vScrollBarWidth, bounds.getMinY(), bounds.getWidth(), bounds.getHeight());
  }
  
  
  
  @Nullable
  private ScrollBar findVerticalScrollBar(@Nullable Node node) {

    if (!(node instanceof Parent))
      return null;

    // Only direct children are searched; a ScrollPane nested deeper is not found.
    final Optional<Node> scrollPane
        = ((Parent)node).getChildrenUnmodifiable().stream()
                        .filter((e)->e instanceof ScrollPane)
                        .findFirst();

    if (scrollPane.isPresent()) {
      final ScrollPane sp = (ScrollPane)scrollPane.get();
      // The bar is reachable only once the skin is a ScrollPaneSkin; before that, for example with
      // no skin yet, this returns null.
      if (sp.getSkin() instanceof ScrollPaneSkin) {
        return ((ScrollPaneSkin)sp.getSkin()).getVerticalScrollBar();
      }
    }
    
    return null;
  }
  
  
  private void populateContents() {
    // Any existing flow pane child or action blocks the whole copy.
    if (!flowPane.propContainerChildren().isEmpty() || !actions.isEmpty())
      return;
    for (ToolboxContent toolboxContent: toolboxContents) {
      UINode uiNode = toolboxContent.getUINode();
      flowPane.propContainerChildren().inject(uiNode);
      // Each ToolboxAction also becomes an Action keyed by its shortcut identifier that runs the
      // content's execute when triggered.
      if (toolboxContent instanceof ToolboxAction) {
        ActionIdentifier shcIdentifier = ((ToolboxAction)toolboxContent).getShortCutIdentifier();
        this.actions.inject(new AbstractAction(shcIdentifier) {
          @SuppressWarnings("GrazieInspection")
          @Override
          protected void doExecute(@NotNull ActionContext context) {
            ((ToolboxAction)toolboxContent).execute();
          }
        });
      }
    }
  }

  private void clearContents() {
    flowPane.propContainerChildren().clear();
    actions.clear();
  }
  
  private void forEachNode(UINode node, Consumer<UINode> c) {
    // Pre-order depth-first walk: the node itself, then each UIContainer child's subtree.
    c.accept(node);
    if (node instanceof UIContainer) {
      for (Object uiNode : ((UIContainer) node).propContainerChildren()) {
        forEachNode((UINode) uiNode, c);
      }
    }
  }
  
  private void addToStyleDocument() {
    // Registers the toolbox under its owner in the style document; the cast needs the owner to be
    // a StyleableUINode.
    StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(
        (StyleableUINode)getToolboxOwner(), this
    );
  }
  
  private void removeFromStyleDocument() {
    StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(this);
  }
  
  private void activateNodes() {
    getStyleOrganizer().activate();
    // The walk starts at the toolbox itself, so it reaches the flow pane and every nested node and
    // turns off focus traversal on each.
    forEachNode(this, (node) -> {
      if (node instanceof UINodeDefaults)
        ((UINodeDefaults)node).onAttachToSurface();
      node.propFocusTraversable().set(false);
    });
  }
  
  private void deactivateNodes() {
    getStyleOrganizer().deactivate();
    // The walk here starts at the flow pane, so detach calls cover the flow pane and its
    // descendants.
    forEachNode(flowPane, (node) -> {
      if (node instanceof UINodeDefaults)
        ((UINodeDefaults)node).onDetachFromSurface();
    });
  }
  
  private void addListeners(){
    getToolboxOwnerAsNode().boundsInLocalProperty().addListener(boundsListener);
    getToolboxOwnerAsNode().localToSceneTransformProperty().addListener(transformListener);
    // Deferred because a ScrollPane exposes its vertical bar only after its skin exists.
    UINodeService.get().runLater(()->{
      verticalScrollBar = findVerticalScrollBar(getToolboxOwnerAsNode());
      if (verticalScrollBar!=null)
        verticalScrollBar.visibleProperty().addListener(verticalScrollBarListener);
    });
    Window window = getWindow();
    // The assertion is checked only with assertions enabled; otherwise a missing window fails with
    // a NullPointerException on the next line.
    assert window != null;
    window.xProperty().addListener(windowPositionListener);
    window.yProperty().addListener(windowPositionListener);
  }
  
  private void removeListeners(){
    // Detaches and forgets the bar, so a later install looks it up again.
    if (verticalScrollBar!=null){
      verticalScrollBar.visibleProperty().removeListener(verticalScrollBarListener);
      verticalScrollBar = null;
    }
    getToolboxOwnerAsNode().boundsInLocalProperty().removeListener(boundsListener);
    getToolboxOwnerAsNode().localToSceneTransformProperty().removeListener(transformListener);
    Window window = getWindow();
    assert window!=null :"snh: window is lazy calculated and unforgettable.";
    window.xProperty().removeListener(windowPositionListener);
    window.yProperty().removeListener(windowPositionListener);
  }
  
}
