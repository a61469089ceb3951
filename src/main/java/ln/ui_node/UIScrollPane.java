/*
 * Region that shows one content node, held in propContent. The create helpers build it through the
 * service's factory with no owner.
 */
package ln.ui_node;

import ln.base_binding.object.ObjectProperty;

public interface UIScrollPane extends UIRegion {

    static UIScrollPane create() {
        return UINodeService.get().getNodeFactory().newScrollPane(null);
    }

    /**
     * Sets content after creation. create(null) therefore leaves an empty pane.
     */
    static UIScrollPane create(UINode content) {
        final UIScrollPane uiScrollPane = create();
        uiScrollPane.propContent().set(content);
        return uiScrollPane;
    }

    // -- props

    ObjectProperty<UINode> propContent();

}
