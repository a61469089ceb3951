package ln.ui_node.styling;

import ln.ui_node.StyleService;
import ln.ui_style.stylesheet.DefaultStyleSheet;

/**
 * The style service: one {@link UINodeStyleSheetManager} over a {@link UINodeStyleWorld}, whose root default style
 * sheet is empty, so that every property starts at its default value.
 */
public final class DefaultStyleService implements StyleService {

    private final UINodeStyleSheetManager styleSheetManager = new UINodeStyleSheetManager(new UINodeStyleWorld(), DefaultStyleSheet::new);

    @Override
    public UINodeStyleSheetManager getUINodeStyleSheetManager() {
        return styleSheetManager;
    }
}
