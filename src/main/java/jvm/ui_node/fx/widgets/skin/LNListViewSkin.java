/*
 * Skin for a ListView that adds nothing to the standard ListViewSkin; the constructor only passes
 * the list view on.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.control.ListView;
import javafx.scene.control.skin.ListViewSkin;

public class LNListViewSkin<T> extends ListViewSkin<T> {

    public LNListViewSkin(ListView<T> listView) {
        super(listView);
    }
}
