/*
 * Declares a chooser whose chosen value is a TreePath<T> into one of several named node models,
 * plus the action identifiers for its commands: open, cancel, commit, delete, row movement,
 * collapse, expand and tab switching. Instances come from create, which hands the models to the
 * node factory of the global UINodeService. Callers then read or set the selection through
 * propChosenValue.
 */
package ln.ui_node.control.chooser.node.tabbed;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeService;
import ln.ui_node.control.chooser.UIChooserBase;
import ln.ui_node.control.chooser.node.NamedNodeChooserModel;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface UITabbedNodeChooser<T> extends UIChooserBase<TreePath<T>> {

	/**
	 * Each action pairs an Identifier key with a German UI text. As interface constants, each is
	 * built once when the interface initialises and is shared by every implementation and caller.
	 */
	ActionIdentifier TABBED_NODE_CHOOSER_SHOW = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserShow"), UIText.DE("TabbedNodeChooser: Auswahl öffnen"));
	ActionIdentifier TABBED_NODE_CHOOSER_CANCEL = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserCancel"), UIText.DE("TabbedNodeChooser: Auswahl abbrechen"));
	ActionIdentifier TABBED_NODE_CHOOSER_COMMIT = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserCommit"), UIText.DE("TabbedNodeChooser: Auswahl bestätigen"));
	ActionIdentifier TABBED_NODE_CHOOSER_DELETE = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserDelete"), UIText.DE("TabbedNodeChooser: Auswahl löschen"));

	ActionIdentifier TABBED_NODE_CHOOSER_PREVIOUS_ROW = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserPreviousRow"), UIText.DE("TabbedNodeChooser: Nächstes Element selektieren"));
	ActionIdentifier TABBED_NODE_CHOOSER_NEXT_ROW = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserNextRow"), UIText.DE("TabbedNodeChooser: Vorheriges Element selektieren"));

	ActionIdentifier TABBED_NODE_CHOOSER_COLLAPSE = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserCollapse"), UIText.DE("TabbedNodeChooser: Element zusammenklappen"));
	ActionIdentifier TABBED_NODE_CHOOSER_EXPAND = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserExpand"), UIText.DE("TabbedNodeChooser: Element ausklappen"));

	ActionIdentifier TABBED_NODE_CHOOSER_NEXT_TAB = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserNextTab"), UIText.DE("TabbedNodeChooser: Nächster Tab"));
	ActionIdentifier TABBED_NODE_CHOOSER_PREVIOUS_TAB = new ActionIdentifier(Identifier.valueOf("tabbedNodeChooserPreviousTab"), UIText.DE("TabbedNodeChooser: Vorheriger Tab"));

	/**
	 * Delegates to the node factory held by the UINodeService singleton and passes null as the
	 * first argument. The result is the raw UITabbedNodeChooser type, so the element type T is not
	 * carried into the return value.
	 */
	static <T> UITabbedNodeChooser create(@NotNull final Iterable<NamedNodeChooserModel<T>> models) {
		return UINodeService.get().getNodeFactory().newTabbedNodeChooser(null, models);
	}

	/**
	 * Narrows the inherited property to a not-null ObjectProperty of TreePath<T>. This lets
	 * callers observe or set the chosen path without unchecked casts.
	 */
	@Override
	@NotNull
	ObjectProperty<TreePath<T>> propChosenValue();
}
