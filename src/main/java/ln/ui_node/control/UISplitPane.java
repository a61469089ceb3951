/*
 * Split pane contract: a pane with an item list, divider positions and an orientation. create()
 * adds the chosen layout's style tag to a new ownerless pane. Whether a child resizes with the
 * pane is stored in that child's own layout-properties store under RESIZABLE_WITH_PARENT, not on
 * the pane.
 */
package ln.ui_node.control;

import com.lucanet.binding.collection.list.W_ObservableList;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.text.Identifier;
import ln.ui_data.Orientation;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.pane.UIPane;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UISplitPane extends UIPane {
	@NotNull
	static UISplitPane create(@NotNull Layout layout) {
		UISplitPane uiSplitPane = UINodeService.get().getNodeFactory().newSplitPane(null);
		uiSplitPane.getStyleOrganizer().addTag(layout.getLayoutTag());
		return uiSplitPane;
	}

	String RESIZABLE_WITH_PARENT = "resizable-with-parent";

	default void setResizableWithParent(@NotNull UINode uiNode, @Nullable Boolean resizable) {
		uiNode.getLayoutPropertiesStore().put(RESIZABLE_WITH_PARENT, resizable);
	}

	@Nullable
	default Boolean isResizableWithParent(@NotNull UINode uiNode) {
		// With no entry under the key, true is returned, so children resize with the parent unless
		// set otherwise; the cast expects any stored value to be a Boolean.
		return (Boolean) uiNode.getLayoutPropertiesStore().getOrDefault(RESIZABLE_WITH_PARENT, true);
	}

	@NotNull
	NotNullProperty<Orientation> propOrientation();

	@NotNull
	W_ObservableList<UINode> propItemList();

	@NotNull
	W_ObservableList<Double> propDividerPositions();

	void setDividerPosition(int dividerIndex, double position);

	/**
	 * Each constant carries the style tag that create() adds to the pane.
	 */
	enum Layout {
		HORIZONTAL(TagIdentifiers.TAG_HORIZONTAL),
		VERTICAL(TagIdentifiers.TAG_VERTICAL);

		Layout(@NotNull Identifier layoutTag) {
			this.layoutTag = layoutTag;
		}

		@NotNull
		public Identifier getLayoutTag() {
			return layoutTag;
		}

		private final Identifier layoutTag;
	}
}
