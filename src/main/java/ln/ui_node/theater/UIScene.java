/*
 * Declares a region that is also addressable and exposes its single content node as an object
 * property. Instances come from the node factory of the shared node service.
 */
package ln.ui_node.theater;

import ln.address.Addressable;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.UIRegion;
import ln.ui_node.event.ActionIdentifier;

/**
 * A {@link UIScene} holds a content {@link UINode}.
 */
public interface UIScene extends UIRegion, Addressable {

    /**
     * Action identifiers for showing a debug viewer, entering edit mode and committing changes;
     * each pairs an identifier with the UIText.DE("comingSoon") text.
     */
    ActionIdentifier SCENE_SHOW_DEBUG_VIEWER = new ActionIdentifier(Identifier.valueOf("sceneShowDebugViewer"),
            UIText.DE("comingSoon"));

    ActionIdentifier SCENE_ENTER_EDIT_MODE = new ActionIdentifier(Identifier.valueOf("enterEditMode"),
            UIText.DE("comingSoon"));

    ActionIdentifier SCENE_COMMIT_CHANGES = new ActionIdentifier(Identifier.valueOf("commitChanges"),
            UIText.DE("comingSoon"));


    /**
     * Passes null as the owner argument to the factory's newScene, so this method takes no owner.
     */
    static UIScene create() {
        return UINodeService.get().getNodeFactory().newScene(null);
    }

    /**
     *
     * @return the content {@link ObjectProperty} of this {@link UIScene}
     */
    ObjectProperty<UINode> propContent();


}
