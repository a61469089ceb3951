/*
 * Skin for a ScrollPane that adds nothing to the standard ScrollPaneSkin; the constructor only
 * passes the pane on.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.control.ScrollPane;
import javafx.scene.control.skin.ScrollPaneSkin;

public class LNScrollPaneSkin extends ScrollPaneSkin {

    public LNScrollPaneSkin(ScrollPane scrollPane) {
        super(scrollPane);
    }
}
