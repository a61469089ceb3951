/*
 * Toolbox content that wraps a text block in a text area created from it, disabled so it serves
 * only for display, with getUINode returning that single area.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import ln.base_data.text.TextBlock;
import ln.ui_node.UINode;
import ln.ui_node.control.UITextArea;
import ln.ui_node.control.toolbox.ToolboxContent;

import org.jetbrains.annotations.NotNull;

public class TextAreaToolboxContent implements ToolboxContent {

// ---------------------------------------------------------------------
// Section - members
// ---------------------------------------------------------------------

	private final UITextArea textArea;


// ---------------------------------------------------------------------
// Section - Constructors
// ---------------------------------------------------------------------

	public TextAreaToolboxContent(@NotNull TextBlock textBlock) {
		textArea = UITextArea.create(textBlock);
		textArea.propEnableFlag().set(false); // no user interaction on content
		// The preferred height is pinned to 1 here and nothing in this class sets a larger value.
		textArea.propPrefHeight().set(1d);
	}

	@Override
	@NotNull
	public UINode getUINode()
	{
		return textArea;
	}
}
