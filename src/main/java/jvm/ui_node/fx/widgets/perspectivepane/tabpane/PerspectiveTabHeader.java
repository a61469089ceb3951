/*
 * Represents one tab's header in a perspective tab pane and lets the tab be dragged to another
 * pane. The constructor wires four drag handlers through DnDUtil. onDragDetected fills the shared
 * DragBehaviorContext and shows the shared DragboardPopup, and onDragOver moves that popup with
 * the pointer. onDragDone either puts a canceled tab back at its recorded index or closes the pane
 * held in the context when it was left empty, then clears the context. Mouse presses are handled
 * only while the header is attached to a surface, and only for an enabled tab.
 */
package jvm.ui_node.fx.widgets.perspectivepane.tabpane;

import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.tabpane.base.AbstractTabHeader;
import jvm.ui_node.uinode.fx.dnd.DragboardPopup;

import ln.base_data.other.Symbol;
import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;
import ln.ui_node.perspective_pane.dnd.PerspectiveDraggable;
import ln.ui_node.perspective_pane.dnd.behavior.RailDragState;
import ln.ui_node.perspective_pane.dnd.behavior.Railable;
import ln.ui_node.perspective_pane.handler.ParentHandler;
import ln.ui_node.perspective_pane.handler.PerspectiveNodeHandler;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

final class PerspectiveTabHeader
	extends AbstractTabHeader<PerspectiveNodeHandler, FXPerspectiveTabPane>
	implements PerspectiveDraggable, Railable {
	
	PerspectiveTabHeader(@NotNull FXPerspectiveTabPane tabPane,
	                     @NotNull PerspectiveNodeHandler tab
	                     ){
		super(StyleIdentifiers.ELEMENT_TYPE_PERSPECTIVE_TAB_PANE_TAB_HEADER,
		      tabPane,
		      tab
		     );
		DnDUtil.activateOnDragDetected(this);
		DnDUtil.activateOnDragDone(this);
		DnDUtil.activateOnDragOver(this);
		DnDUtil.activateOnDragDropped(this);
		setFocusTraversable(true);
	}
	
	@Override
	public void onDragDone(@NotNull DragEvent event){
		// A null transfer mode means no target accepted the drop, so the drag counts as canceled.
		boolean tabTransferWasCanceled=event.getTransferMode()==null;
		// a canceled drag puts the tab back where it came from
		if(tabTransferWasCanceled && getTab().getParent()==null){
			restoreTabToPane();
		}
		// Reads the pane stored in the context's component holder when the drag began; this must
		// happen before clear() below, which discards the context.
		FXPerspectiveTabPane tabPane=((FXComponentHolder) DragBehaviorContext.get().getComponentHolder())
		                                                .getTabPane();
		// After a completed transfer the holder's pane may have no children left, and then it and
		// its parents are closed.
		if(!tabTransferWasCanceled && tabPane.getUIHandler().getChildren().isEmpty()){
			PerspectiveUtil.closeTabPaneAndParents(tabPane);
		}
		// Selecting the tab, closing the popup and clearing the context run for both canceled and
		// completed drags.
		PerspectiveUtil.selectTab(this);
		DragboardPopup.get()
		              .dragDone();
		DragBehaviorContext.get()
		                   .clear();
		event.consume();
	}
	
	@Override
	public void onDragOver(@NotNull DragEvent event){
		DragboardPopup host=DragboardPopup.get();
		// Keeps the shared popup following the pointer in scene coordinates.
		host.update(event.getSceneX(), event.getSceneY(),this);
		
		event.consume();
	}
	
	@Override
	public void onDragDetected(@NotNull MouseEvent event){
		// startDrag fills the shared context before DnDUtil starts the drag and before the popup
		// is shown.
		startDrag(event);
		DnDUtil.startDrag(this);
		showDragPopup(event);
		event.consume();
	}
	
	@Override
	public void onDragDropped(@NotNull DragEvent event){
		// Every drop on a header is marked completed without moving anything here.
		event.setDropCompleted(true);
		event.consume();
	}
	
	@Override
	public void insertTabToUI(@NotNull DragBehaviorContext context){
		PerspectiveUtil.insertTabToUI(context, this.getTabPane());
	}
	
	@Override
	public String toString(){
		return "TabHeader "+StyleableUINode.getStylingSetup(this);
	}
	
	@Override
	public @NotNull Symbol getSymbol(){
		return Symbol.LABEL_16;
	}
	
	@Override
	public void onAttachToSurface(){
		super.onAttachToSurface();
		// The press handler is installed on attach and removed on detach, so a detached header
		// ignores clicks.
		setOnMousePressed(e->handleMouseButton(e.getButton()));
	}
	
	@Override
	public void onDetachFromSurface(){
		super.onDetachFromSurface();
		setOnMousePressed(null);
	}
	
	@NotNull
	PerspectiveTabArea getParentPane(){
		// Assumes the scene-graph parent is a PerspectiveTabArea; any other parent throws
		// ClassCastException.
		return (PerspectiveTabArea) getParent();
	}
	
	public int getTabIndex(){
		ParentHandler parent=getTab().getParent();
		// A tab without a parent gives -1; otherwise the result is its position among the parent's
		// children, or -1 if List.indexOf does not find it.
		if(parent==null){
			return -1;
		}
		return parent.getChildren().indexOf(this.getTab());
	}
	
	@Override
	public void removeTabFromUI(){
		removeTabFromPane();
		// Clears the pane reference after removal, so getTabPane stays null until setTabPane is
		// called again.
		this.setTabPane(null);
	}
	
	private void restoreTabToPane(){
		FXComponentHolder componentHolder=(FXComponentHolder) DragBehaviorContext.get()
		                                                     .getComponentHolder();
		// Uses the index recorded at drag start, so a canceled tab returns to its old slot; for
		// example, index 2 puts it back as the third child.
		int ind=componentHolder.getTabIndex();
		this.setTabPane(componentHolder.getTabPane());
		this.getTabPane()
		    .getUIHandler()
		    .add(this.getTab(), ind);
	}
	
	@Override
	protected @NotNull LNSkin createSkin(){
		return new PerspectiveTabHeaderSkin(this);
	}
	
	@NotNull
	Bounds getSceneBounds(){
		// Uses only the translation of the local-to-scene transform, so a scaled header reports
		// its unscaled width and height.
		return Bounds.valueOf(getLocalToSceneTransform().getTx(),
		                      getLocalToSceneTransform().getTy(),
		                      getWidth(),
		                      getHeight()
		);
	}
	
	void removeTabFromPane(){
		getTabPane().getUIHandler()
		            .remove(getTab());
	}
	
	private void handleMouseButton(MouseButton mb){
		if(getTab().isEnabled()){
			// A middle click removes the tab from its pane and a primary click selects it; other
			// buttons are ignored.
			if(mb.equals(MouseButton.MIDDLE)){
				removeTabFromPane();
			}else if(mb.equals(MouseButton.PRIMARY)){
				getTabPane().getSelectionModel()
				            .doSelect(getTab());
			}
		}
	}
	
	private void showDragPopup(@NotNull MouseEvent ev){
		DragboardPopup host=DragboardPopup.get();
		host.show(getScene().getWindow());
		host.update(ev.getSceneX(), ev.getSceneY(),this);
	}
	
	private void startDrag(@NotNull MouseEvent ev){
		// Collects the dragged bounds, the original pane bounds, a snapshot, the click offset and
		// the origin holder into the shared context.
		FXBoundsHandler boundsHandler=new FXBoundsHandler();
		DnDUtil.applyDraggedBounds(boundsHandler, getSceneBounds());
		boundsHandler.setOriginalPerspectiveTabPaneBounds(DnDUtil.getSceneBounds(getTabPane()));
		FXRailMode railMode=new FXRailMode();
		FXImageHolder image=new FXImageHolder(DnDUtil.createSnapshot(this));
		// Local coordinates, so this is the click's offset inside the header.
		Point clickPos=Point.valueOf(ev.getX(), ev.getY());
		FXComponentHolder tabPane=new FXComponentHolder(
			this,
			getParentPane()
		);
		PerspectiveDropManipulator dropManipulator=new PerspectiveDropManipulator();
		DragBehaviorContext context=DragBehaviorContext.get();
		context.initDrag(this,
		                 clickPos,
		                 tabPane,
		                 boundsHandler,
		                 railMode,
		                 image, dropManipulator
		);
		// Every drag from a header starts in the rail state.
		context.setDragState(RailDragState.INSTANCE);
	}
}
