package jvm.ui_node.uinode.fx.window.master;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.util.Set;
import java.util.function.BooleanSupplier;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.inspection.FXInspectionPane;
import jvm.ui_node.uinode.fx.util.KeyEventUtil;
import jvm.ui_node.uinode.fx.window.ChildrenWindowHandler;
import jvm.ui_node.uinode.fx.window.Showable;
import jvm.ui_node.uinode.fx.window.ShowingProperty;
import jvm.ui_node.uinode.fx.window.WindowUtilities;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.other.Bool;
import ln.base_data.text.IdentifierPath;
import ln.base_data.text.Text;
import ln.base_preferences.Preferences;
import ln.ui_data.geom.Bounds;
import ln.ui_focus.FocusManager;
import ln.ui_node.StyleService;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node.UINodeService;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.ActionManager;
import ln.ui_node.inspection.UINodeIndicator;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.StyleableUINodeDocumentModel;
import ln.ui_node.window.UIParentWindow;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIDialog;
import ln.ui_node.window.master.UIMasterWindow;
import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the top-level JavaFX windows (frames and dialogs): a {@link Stage} that shows the root {@link UINode} of
 * the window, styles it while shown, keeps the child windows, and routes the window's key events to the actions of
 * the focused node and then to the window actions.
 */
public abstract class FXMasterWindow extends Stage implements UIMasterWindow, Showable {

	private final UIWindowContext windowContext;
	private final ChildrenWindowHandler childrenHandler;
	/**
	 * Follows the stage's showing state through the listener added in the constructor.
	 */
	private final ShowingProperty showing = new ShowingProperty(this);
	private final W_ObservableBoolean focused = W_ObservableBoolean.of(false);
	private final W_ObservableBoolean enabled = W_ObservableBoolean.of(true);
	/**
	 * Turning scrolling on or off rebuilds the scene root with or without a scroll pane.
	 */
	private final W_ObservableBoolean scrollable = new W_ChangeAwareBoolean(false) {
		@Override
		protected void changed(boolean oldValue, boolean newValue) {
			updateSceneRoot();
		}
	};
	private final ObjectProperty<UINode> focusOwner = new SimpleObjectProperty<>(null);
	private final SimpleDoubleProperty zoomScale = new SimpleDoubleProperty(1.0);
	private final NotNullProperty<Data> title = new SimpleNotNullProperty<>(Text.NIL);
	/**
	 * The old root loses its window mark only if the mark still names this window. Styles are
	 * swapped only while shown; a hidden window styles its root in onShow.
	 */
	private final ObjectProperty<UINode> root = new ChangeAwareObjectProperty<>(null) {
		@Override
		protected void changed(@Nullable UINode oldRoot, @Nullable UINode newRoot) {
			if (oldRoot != null) {
				((Node) oldRoot).getProperties().remove(FXNode.EMBEDDED_WINDOW, FXMasterWindow.this);
			}
			if (isShowing()) {
				detachStyle(oldRoot);
				attachStyle(newRoot);
			}
			updateSceneRoot();
		}
	};
	private final FocusManager focusManager;
	private final EventHandler<KeyEvent> eventHandler = new WindowKeyHandler();
	/**
	 * Kept in a field so that onHide removes the same listener instance that onShow added.
	 */
	private final ValueChangeListener<DataFormatContext> formatContextListener = (value, oldContext, newContext) -> dataFormatContextChanged();
	/**
	 * The data format context when the window was hidden: the window follows the context only while it is shown, so
	 * that the shared context does not keep hidden windows alive.
	 */
	private @Nullable DataFormatContext contextWhenHidden;
	/**
	 * The application actions of the window, run by their short cuts (see {@link ln.ui_node.event.DefaultShortCutAssignment}).
	 */
	private final IList<Action> applicationActions = IList.of(
			new ApplicationAction(ActionManager.APP_SHOW_FX_TREE, () -> System.out.print(fxTree(getScene().getRoot(), ""))),
			new ApplicationAction(ActionManager.APP_SHOW_UI_TREE, () -> System.out.print(uiTree(root.get(), ""))),
			new ApplicationAction(ActionManager.APP_INSPECT_UI_NODES, this::toggleInspection),
			new ApplicationAction(ActionManager.APP_GENERATE_ADDRESS_LINK, this::generateAddressLink));
	/**
	 * While the UI nodes are inspected: the pane around the content that marks the node under the mouse.
	 */
	private @Nullable FXInspectionPane inspectionPane;
	/**
	 * Read by updateSceneRoot; it is flipped only by toggleInspection.
	 */
	private boolean inspecting;

	protected FXMasterWindow(@NotNull UIWindowContext windowContext) {
		this.windowContext = windowContext;
		this.childrenHandler = new ChildrenWindowHandler(this);
		// Suppliers, so the focus manager always reads the current root and focus owner.
		this.focusManager = WindowUtilities.createFocusManager(() -> root.get(), focusOwner::get);
		// A scene needs a root; the empty pane stands in until a root is set.
		setScene(new Scene(new StackPane()));
		// A filter on the scene sees each key event before the nodes' own handlers do.
		getScene().addEventFilter(KeyEvent.ANY, eventHandler);
		// the UI nodes on the path of the focus owner are UI-focused (their actions take the keys)
		getScene().focusOwnerProperty().addListener((observable, oldOwner, newOwner) -> {
			UINode oldNode = focusOwner.get();
			focusOwner.set(WindowUtilities.findUINode(newOwner));
			UINode newNode = focusOwner.get();
			// The old and new focus paths are passed as null when no UI node is focused.
			UINodeUtil.switchFocus(oldNode == null ? null : UINodeUtil.buildUINodePath(oldNode), newNode == null ? null : UINodeUtil.buildUINodePath(newNode));
		});
		focusedProperty().addListener((observable, oldValue, newValue) -> {
			focused.set(newValue);
			if (newValue) {
				getApplication().propActiveWindow().set(this);
			}
		});
		showingProperty().addListener((observable, oldValue, newValue) -> showing.set(newValue));
		title.addChangeListener((value, oldTitle, newTitle) -> updateTitle());
	}

	/**
	 * @return the JavaFX stage style for a decoration type
	 */
	protected static @NotNull StageStyle decorationStyle(@NotNull MasterWindowDecorationType decoration) {
		return switch (decoration) {
			case DECORATED -> StageStyle.DECORATED;
			case UNDECORATED -> StageStyle.UNDECORATED;
			case UTILITY -> StageStyle.UTILITY;
		};
	}

	/**
	 * Whether the window is resized to its content when the data format context changed.
	 */
	protected boolean getPackAfterContextChanged() {
		return false;
	}

	/**
	 * Called when the window is shown: styles the root and attaches it to the style document.
	 */
	@Override
	public void onShow() {
		// The listener is attached first, and a context change made while hidden is then caught up
		// once by comparing with the context saved at hide.
		getDataFormatContext().addChangeListener(formatContextListener);
		attachStyle(root.get());
		if (contextWhenHidden != null && !contextWhenHidden.equals(getDataFormatContext().get())) {
			dataFormatContextChanged();
		}
		updateTitle();
	}

	/**
	 * Called when the window is hidden: hides the child windows and detaches the root from the style document.
	 */
	@Override
	public void onHide() {
		// Children are hidden before the root leaves the style document. The context is saved only
		// after the listener is gone, so onShow can compare with it.
		hideAllChildren();
		detachStyle(root.get());
		getDataFormatContext().removeChangeListener(formatContextListener);
		contextWhenHidden = getDataFormatContext().get();
	}

	// UIWindow ---------------------------------------------------------------------------------------------------------

	@Override
	public @NotNull EventHandler<KeyEvent> getEventHandler() {
		return eventHandler;
	}

	@Override
	public @NotNull UIWindowContext getWindowContext() {
		return windowContext;
	}

	@Override
	public @NotNull ObservableNotNull<DataFormatContext> getDataFormatContext() {
		return windowContext.getDataFormatContext();
	}

	@Override
	public @NotNull UIApplication getApplication() {
		return windowContext.getApplication();
	}

	@Override
	public @Nullable UIParentWindow getParent() {
		Window owner = getOwner();
		// An owner that is not a UIParentWindow, or no owner, gives null.
		return owner instanceof UIParentWindow parent ? parent : null;
	}

	@Override
	public void pack() {
		sizeToScene();
	}

	@Override
	public @NotNull FocusManager getFocusManager() {
		return focusManager;
	}

	@Override
	public @NotNull ObservableObject<UINode> getFocusOwner() {
		return focusOwner;
	}

	@Override
	public R_ObservableBoolean getShowing() {
		return showing;
	}

	@Override
	public @NotNull R_ObservableBoolean propFocused() {
		return focused;
	}

	@Override
	public @NotNull W_ObservableBoolean propEnable() {
		return enabled;
	}

	/**
	 * @return the pane that marks the inspected nodes, while {@link ActionManager#APP_INSPECT_UI_NODES} is on
	 */
	@Override
	public @Nullable UINodeIndicator getInspectionPane() {
		return inspectionPane;
	}

	@Override
	public @NotNull ObjectProperty<UINode> propRoot() {
		return root;
	}

	@Override
	public void dataFormatContextChanged() {
		updateTitle();
		// Child windows update before this window's own root.
		getChildren().forEach(UIWindow::dataFormatContextChanged);
		UINode rootNode = root.get();
		if (rootNode instanceof FXNode node) {
			WindowUtilities.notifyDataFormatContextChanged(this, node, getPackAfterContextChanged());
		} else if (getPackAfterContextChanged()) {
			pack();
		}
	}

	@Override
	public void setXCoordinate(int xCoordinate) {
		setX(xCoordinate);
	}

	@Override
	public int getXCoordinate() {
		// The double position is cast to int, so any fraction is cut off.
		return (int) getX();
	}

	@Override
	public void setYCoordinate(int yCoordinate) {
		setY(yCoordinate);
	}

	@Override
	public int getYCoordinate() {
		return (int) getY();
	}

	@Override
	public int getWindowHeight() {
		return (int) getHeight();
	}

	@Override
	public int getWindowWidth() {
		return (int) getWidth();
	}

	// UIParentWindow ---------------------------------------------------------------------------------------------------

	@Override
	public @NotNull Set<UIWindow> getChildren() {
		return childrenHandler.getChildren();
	}

	@Override
	public void showChildren(@NotNull UISlaveWindow slaveWindow) {
		childrenHandler.showChildren(slaveWindow);
	}

	@Override
	public void hideChildren(@NotNull UISlaveWindow slaveWindow) {
		childrenHandler.hideChildren(slaveWindow);
	}

	@Override
	public void hideAllChildren() {
		childrenHandler.hideAll();
	}

	// UIMasterWindow ---------------------------------------------------------------------------------------------------

	@Override
	public @NotNull NotNullProperty<Data> propTitle() {
		return title;
	}

	/**
	 * @param onClosed asked when the user closes the window; the window stays open if it answers false
	 */
	@Override
	public void setOnCloseFunction(@NotNull BooleanSupplier onClosed) {
		// Consuming the close request keeps the window open. Each call replaces the previous close
		// function.
		setOnCloseRequest(event -> {
			if (!onClosed.getAsBoolean()) {
				event.consume();
			}
		});
	}

	/**
	 * @return the application actions (trees, inspection, address link)
	 */
	@Override
	public @NotNull RList<Action> getActions() {
		return applicationActions;
	}

	@Override
	public @NotNull Preferences getSystemPreferences(@NotNull IdentifierPath rootRelativePath) {
		return preferencesNode(Preferences.systemRoot(), rootRelativePath);
	}

	@Override
	public @NotNull Preferences getUserPreferences(@NotNull IdentifierPath rootRelativePath) {
		return preferencesNode(Preferences.userRoot(), rootRelativePath);
	}

	@Override
	public @NotNull W_ObservableBoolean propScrollable() {
		return scrollable;
	}

	@Override
	public void setSize(int width, int height) {
		// The cast picks the stage's setWidth(double); without it this would call setWidth(int)
		// below.
		setWidth((double) width);
		setHeight(height);
	}

	@Override
	public void setWidth(int width) {
		// Without the cast this method would call itself endlessly.
		setWidth((double) width);
	}

	@Override
	public void setLocation(int x, int y) {
		setX(x);
		setY(y);
	}

	@Override
	public @NotNull Bounds getBounds() {
		return Bounds.valueOf(getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public @NotNull ObservableDouble getZoomScale() {
		return zoomScale;
	}

	// helpers ----------------------------------------------------------------------------------------------------------

	private static @NotNull Preferences preferencesNode(@NotNull Preferences start, @NotNull IdentifierPath path) {
		Preferences node = start;
		// Empty segments are skipped, so leading, trailing or doubled slashes add no node, and an
		// empty path gives the start node.
		for (String segment : path.stringValue().split("/")) {
			if (!segment.isEmpty()) {
				node = node.node(segment);
			}
		}
		return node;
	}

	private void updateSceneRoot() {
		UINode rootNode = root.get();
		// A null root, or one that is not a Parent, is shown as an empty pane.
		Parent content = rootNode instanceof Parent parent ? parent : new StackPane();
		if (rootNode != null) {
			((Node) rootNode).getProperties().put(FXNode.EMBEDDED_WINDOW, this);
		}
		// Takes the content out of the previous inspection pane before it is wrapped again or
		// shown directly.
		if (content.getParent() instanceof FXInspectionPane old) {
			old.getChildren().remove(content);
		}
		inspectionPane = null;
		if (inspecting) {
			getScene().setRoot(new StackPane()); // frees the content from the old scene root
			inspectionPane = new FXInspectionPane(content);
			// the UI node paths end below the inspection pane (see NodeUtilities.buildUINodePath)
			inspectionPane.setId(FXInspectionPane.INSPECTION_PANE_ID);
			// While inspecting, moving the mouse marks the UI node under the pointer.
			inspectionPane.addEventFilter(MouseEvent.MOUSE_MOVED, event -> markNode(WindowUtilities.findUINode(event.getPickResult().getIntersectedNode())));
			content = inspectionPane;
		}
		// Fitting to both sizes lets the content fill the viewport when it is smaller than the
		// viewport.
		if (scrollable.isTrue()) {
			ScrollPane scrollPane = new ScrollPane(content);
			scrollPane.setFitToWidth(true);
			scrollPane.setFitToHeight(true);
			getScene().setRoot(scrollPane);
		} else {
			if (getScene().getRoot() instanceof ScrollPane oldScrollPane) {
				oldScrollPane.setContent(null); // frees the content from the old scroll pane
			}
			getScene().setRoot(content);
		}
	}

	private void updateTitle() {
		Data data = title.get();
		// A NIL title gives an empty stage title; other titles are formatted in the window's
		// current context.
		setTitle(data.isNIL() ? "" : data.format(getDataFormatContext().get()).stringValue());
	}

	private static void attachStyle(@Nullable UINode rootNode) {
		if (rootNode instanceof StyleableUINode styleable) {
			StyleableUINodeDocumentModel model = StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
			// The root joins the document only once, but it is restyled on every attach.
			if (!model.contains(styleable)) {
				model.initRoot(styleable);
			}
			styleable.restyle();
		}
	}

	private static void detachStyle(@Nullable UINode rootNode) {
		if (rootNode instanceof StyleableUINode styleable) {
			StyleableUINodeDocumentModel model = StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
			// Removed only when it hangs directly under the document root; a root placed elsewhere
			// in the document stays.
			if (model.contains(styleable) && model.getParent(styleable) == model.getRoot()) {
				model.removeStyleableUINode(styleable);
			}
		}
	}

	/**
	 * Switches the inspection of the UI nodes on or off; on, the focused node (else the root) is marked first.
	 */
	private void toggleInspection() {
		inspecting = !inspecting;
		updateSceneRoot();
		// Runs after updateSceneRoot so the new pane exists. When inspection is switched off the
		// pane is null and nothing is marked.
		markNode(focusOwner.get() != null ? focusOwner.get() : root.get());
	}

	private void markNode(@Nullable UINode node) {
		if (inspectionPane != null && node instanceof Node fxNode) {
			inspectionPane.toggleLineVisibility(Bool.TRUE);
			inspectionPane.showIndicator(node, fxNode.getLayoutBounds().getWidth(), fxNode.getLayoutBounds().getHeight());
		}
	}

	/**
	 * Puts the address of the focused node (else the root) on the clipboard and prints it.
	 */
	private void generateAddressLink() {
		UINode node = focusOwner.get() != null ? focusOwner.get() : root.get();
		if (node != null) {
			String address = UINode.LEAF_IDENTIFIER_ADDRESS_PRODUCER.produceAddress(node).stringValue();
			ClipboardContent content = new ClipboardContent();
			content.putString(address);
			Clipboard.getSystemClipboard().setContent(content);
			System.out.println(address);
		}
	}

	private static @NotNull String fxTree(@NotNull Node node, @NotNull String indent) {
		StringBuilder tree = new StringBuilder(indent).append(node.getClass().getSimpleName())
				.append(node.getId() == null ? "" : " #" + node.getId()).append('\n');
		if (node instanceof Parent parent) {
			parent.getChildrenUnmodifiable().forEach(child -> tree.append(fxTree(child, indent + "  ")));
		}
		return tree.toString();
	}

	private static @NotNull String uiTree(@Nullable UINode node, @NotNull String indent) {
		if (node == null) {
			return "";
		}
		StringBuilder tree = new StringBuilder(indent).append(node.getClass().getSimpleName()).append(' ')
				.append(node.getIdentifier().stringValue()).append('\n');
		node.children().forEach(child -> tree.append(uiTree(child, indent + "  ")));
		return tree.toString();
	}

	/**
	 * Hands a key event to the actions of the focused node (see {@link UINodeKeyEventFilter}); a key press that no
	 * node action takes is offered to the window actions.
	 */
	private final class WindowKeyHandler implements EventHandler<KeyEvent> {

		/**
		 * Kept across events, since each event gets a new filter; it carries the filter's answer
		 * from one key event on to the next.
		 */
		private boolean suppressNextTypeEvent;

		@Override
		public void handle(KeyEvent event) {
			UINode target = focusOwner.get() != null ? focusOwner.get() : root.get();
			if (target instanceof FXNode node) {
				UINodeKeyEventFilter filter = new UINodeKeyEventFilter(node, suppressNextTypeEvent);
				filter.handle(event);
				suppressNextTypeEvent = filter.isSuppressNextTypeEvent();
			}
			// Only key presses reach the window actions, and only if no node action consumed them.
			if (!event.isConsumed() && event.getEventType() == KeyEvent.KEY_PRESSED
					&& UINodeService.get().getActionManager().handleWindowAction(KeyEventUtil.convertFXKeyEvent(event), FXMasterWindow.this)) {
				event.consume();
			}
		}
	}

	/**
	 * Commits the window ({@link UIDialog#DIALOG_COMMIT}) by firing its default button; enabled while the window
	 * shows a default button.
	 */
	protected class DefaultWindowAction extends AbstractAction {

		public DefaultWindowAction() {
			super(UIDialog.DIALOG_COMMIT);
		}

		@Override
		protected boolean determineIfEnabled() {
			// Searches the whole scene on every check, so the action follows buttons that are
			// shown, hidden or disabled.
			return findButton(getScene().getRoot(), true) != null;
		}

		@Override
		protected void doExecute(@NotNull ActionContext context) {
			Button button = findButton(getScene().getRoot(), true);
			if (button != null) {
				button.fire();
			}
		}
	}

	/**
	 * Cancels the window ({@link UIDialog#DIALOG_CANCEL}): fires its cancel button, or closes the window if it has
	 * none.
	 */
	protected class SecondaryWindowAction extends AbstractAction {

		public SecondaryWindowAction() {
			super(UIDialog.DIALOG_CANCEL);
		}

		@Override
		protected void doExecute(@NotNull ActionContext context) {
			Button button = findButton(getScene().getRoot(), false);
			if (button != null) {
				button.fire();
			} else {
				// hide() raises no close request, so the close function is not asked here.
				hide();
			}
		}
	}

	/**
	 * An application action of the window, enabled always.
	 */
	private static final class ApplicationAction extends AbstractAction {

		private final Runnable work;

		private ApplicationAction(@NotNull ActionIdentifier identifier, @NotNull Runnable work) {
			super(identifier);
			this.work = work;
		}

		@Override
		protected void doExecute(@NotNull ActionContext context) {
			work.run();
		}
	}

	private static @Nullable Button findButton(@NotNull Node node, boolean defaultButton) {
		// Only a visible, enabled button with the wanted role counts. The search is depth first,
		// and the first match in child order wins.
		if (node instanceof Button button && button.isVisible() && !button.isDisabled()
				&& (defaultButton ? button.isDefaultButton() : button.isCancelButton())) {
			return button;
		}
		if (node instanceof Parent parent) {
			for (Node child : parent.getChildrenUnmodifiable()) {
				Button found = findButton(child, defaultButton);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
