package ln.ui_node.styling;

import ln.ui_node.UINodeService;
import ln.ui_style.stylesheet.DefaultStyleSheet;
import ln.ui_style.stylesheet.DefaultStyleSheetBuilder;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.styleworld.StyleWorld;

/**
 * Manager of the stylesheets for the UINode subsystem.
 */
public class UINodeStyleSheetManager extends StyleSheetManager<StyleableUINode>
{
	public UINodeStyleSheetManager (final StyleWorld styleWorld, final DefaultStyleSheetBuilder defaultStylesheetBuilder)
	{
		super(styleWorld, (stylesheetManager, styleWorld1) -> new StyleableUINodeDocumentModel(styleWorld1, defaultStylesheetBuilder, stylesheetManager), (runnable -> UINodeService.get().runInUIThread(runnable)));
	}

	/**
	 * @return Downcast StyleableUINodeDocumentModel.
	 */
	@Override
	public StyleableUINodeDocumentModel getDocumentModel ()
	{
		return (StyleableUINodeDocumentModel) super.getDocumentModel();
	}

	/**
	 * Helper method to add default stylesheets.
	 *
	 * @param defaultStyleSheet Stylesheet to append to the list.
	 */
	public final void addDefaultStyleSheet (final DefaultStyleSheet defaultStyleSheet)
	{
		/* Add to models list. */
		getDocumentModel().addDefaultStyleSheet(defaultStyleSheet);

		/* Register stylesheets on eventual existing nodes. */
		this.totalResetOfStyleSheetCascade();
	}

	/**
	 * Helper method to remove the last default stylesheet from the list.
	 */
	public void removeLastDefaultStyleSheet ()
	{
		/* Remove from models list. */
		getDocumentModel().removeLastDefaultStyleSheet();

		/* Unregister stylesheets on eventual existing nodes. */
		this.totalResetOfStyleSheetCascade();
	}
}
