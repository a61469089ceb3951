/*
 * A toolbox action backed by a hyperlink node: the constructor builds the link from the given
 * name, routes its on-action to the supplied consumer, enables it and gives it its own stylesheet
 * with an almost transparent background. The same consumer runs when the link is clicked and when
 * execute is called, so both paths share one behavior.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import java.util.function.Consumer;

import ln.base_data.text.Text;
import ln.ui_node.StyleService;
import ln.ui_node.UINode;
import ln.ui_node.control.UIHyperlink;
import ln.ui_node.control.toolbox.ToolboxAction;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.styling.BackgroundStore;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.UINodeStyleWorld;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.statements.PropertyAssign;

import org.jetbrains.annotations.NotNull;

public class HyperlinkToolboxAction implements ToolboxAction {

// ---------------------------------------------------------------------
// Section - members
// ---------------------------------------------------------------------

	private final UIHyperlink hyperlink;
	/**
	 * Returned as is by getShortCutIdentifier; nothing in this class registers a shortcut itself.
	 */
	private final ActionIdentifier shortCutIdentifier;
	private final Consumer<ActionUIEvent> action;

// ---------------------------------------------------------------------
// Section - Constructors
// ---------------------------------------------------------------------

	public HyperlinkToolboxAction(@NotNull Text toolboxActionName, @NotNull ActionIdentifier shortCutIdentifier, @NotNull Consumer<ActionUIEvent> action) {
		hyperlink = UIHyperlink.create(toolboxActionName);
		this.shortCutIdentifier = shortCutIdentifier;
		this.action = action;

		hyperlink.propOnAction().set(action::accept);

		hyperlink.propEnableFlag().set(true);
		applyHyperlinkStyle();
	}


// ---------------------------------------------------------------------
// Section - implementation
// ---------------------------------------------------------------------

	@Override
	@NotNull
	public UINode getUINode()
	{
		return hyperlink;
	}

	@Override
	@NotNull
	public ActionIdentifier getShortCutIdentifier()
	{
		return shortCutIdentifier;
	}

	@Override
	public void execute()
	{
		// Unlike a click, which delivers the event from the hyperlink's on-action, this call
		// builds an ActionUIEvent with a null argument, so the consumer cannot rely on that
		// argument being set.
		action.accept(new ActionUIEvent(null));
	}

	private void applyHyperlinkStyle()
	{
		UINodeStyleWorld styleWorld = (UINodeStyleWorld)StyleService.get().getUINodeStyleSheetManager().getStyleWorld();
		// A fresh stylesheet for the hyperlink element type is built per action and set only on
		// this link's style organizer, so other hyperlinks keep their own styling.
		ElementStyleSheet hyperlinkStyleSheet = new ElementStyleSheet(styleWorld, styleWorld.getElementType(StyleIdentifiers.ELEMENT_TYPE_HYPERLINK));

		PropertyAssign backgroundAssign = PropertyAssign.forConstants(
				styleWorld.getProperty(StyleIdentifiers.STYLE_PROPERTY_BACKGROUND),
				BackgroundStore.ALMOST_TRANSPARENT_BACKGROUND
		);

		hyperlinkStyleSheet.addRuleStatement(backgroundAssign);
		hyperlink.getStyleOrganizer().propElementStyleSheet().set(hyperlinkStyleSheet);

	}


}
