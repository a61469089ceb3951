/*
 * Lays out a chooser row as a 16 by 16 symbol slot, a name label that takes the spare width, and a
 * comment label tagged as a comment, with all three children mouse-transparent. The symbol, name
 * and comment properties are the inputs. Changing the symbol swaps the node held in the symbol
 * slot right away. The name and comment reach their labels only through bindings made in
 * onAttachToSurface and released in onDetachFromSurface. The prompt-text flag adds or removes a
 * no-text style tag on the pane.
 */
package jvm.ui_node.fx.widgets.chooser.nodechooser;

import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXHorizontalPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.i18n.UIName;
import ln.base_data.i18n.UIText;
import ln.ui_node.UINode;
import ln.ui_node.control.tree.UIChooserContainer;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FXChooserContainer extends FXHorizontalPane implements UIChooserContainer {

	/**
	 * Edge length of the symbol slot; min, pref and max are all set to it, so layout can neither
	 * grow nor shrink the slot.
	 */
	private static final int SIZE = 16;

	/**
	 * On a change, the old node is removed from the symbol slot and the new one injected; a null
	 * on either side skips that half.
	 */
	private final ObjectProperty<UINode> symbol = new ChangeAwareObjectProperty<UINode>() {
		@Override
		protected void changed(@Nullable final UINode oldValue, @Nullable final UINode newValue) {
			FXChooserContainer.this.onSymbolChanged(oldValue, newValue);
		}
	};

	private final NotNullProperty<UIName> name = new SimpleNotNullProperty<>(UIName.NIL);
	private final NotNullProperty<UIText> comment = new SimpleNotNullProperty<>(UIText.NIL);

	private final FXStackPane symbolPane;
	private final FXLabel nameLabel;
	private final FXLabel commentLabel;

	/**
	 * Mirrors the flag into the TAG_NO_TEXT style tag: true adds it, while false removes it only
	 * when present, so switching off a tag that was never added does nothing.
	 */
	private final W_ObservableBoolean promptTextEnabled = new W_ChangeAwareBoolean(false) {
		protected void changed(final boolean oldValue, final boolean newValue) {
			if (newValue) {
				FXChooserContainer.this.addTag(TagIdentifiers.TAG_NO_TEXT);
			} else {
				if (FXChooserContainer.this.hasTag(TagIdentifiers.TAG_NO_TEXT)) {
					FXChooserContainer.this.removeTags(TagIdentifiers.TAG_NO_TEXT);
				}
			}
		}
	};

	public FXChooserContainer() {
		super(null, StyleIdentifiers.ELEMENT_TYPE_NODE_CHOOSER_CONTAINER);
		symbolPane = new FXStackPane(null);
		symbolPane.setMinSize(SIZE, SIZE);
		symbolPane.setPrefSize(SIZE, SIZE);
		symbolPane.setMaxSize(SIZE, SIZE);
		// Mouse transparency on all three children lets pointer events pass through them to this
		// pane.
		symbolPane.setMouseTransparent(true);

		nameLabel = new FXLabel(null);
		nameLabel.setMouseTransparent(true);

		commentLabel = new FXLabel(null);
		commentLabel.setMouseTransparent(true);
		// The injection order fixes the row order: symbol, then name, then comment.
		propContainerChildren().inject(symbolPane, nameLabel, commentLabel);
		// Horizontal grow plus a max width of Integer.MAX_VALUE let the name label absorb the
		// row's extra width, which keeps the comment label at the far end.
		UIHorizontalPane.setHGrow(nameLabel, true);
		nameLabel.propMaxWidth().set(Integer.MAX_VALUE);

		commentLabel.getStyleOrganizer().addTag(TagIdentifiers.TAG_COMMENT);
	}

	@Override
	public void onAttachToSurface() {
		super.onAttachToSurface();
		// While the slot has no children it is both hidden and left out of layout, so a row
		// without a symbol leaves no empty 16-wide gap.
		symbolPane.propVisible().bindTo(symbolPane.children().legacyObserveIsEmpty().not());
		symbolPane.propManaged().bindTo(symbolPane.children().legacyObserveIsEmpty().not());
		// The mapping turns a null name into UIName.NIL, so the label never receives null.
		nameLabel.propText().bindTo(name.boxedNotNull(v -> v != null ? v : UIName.NIL));
		commentLabel.propText().bindTo(comment.boxedNotNull(v -> v != null ? v : UIText.NIL));
	}

	@Override
	public void onDetachFromSurface() {
		super.onDetachFromSurface();
		// Releases each binding made on attach; while detached, the labels and the slot's
		// visibility no longer follow the properties.
		symbolPane.propVisible().unbind();
		symbolPane.propManaged().unbind();
		nameLabel.propText().unbind();
		commentLabel.propText().unbind();
	}

	private void onSymbolChanged(@Nullable final UINode oldValue, @Nullable final UINode newValue) {
		if (oldValue != null) {
			symbolPane.propContainerChildren().absent(oldValue);
		}
		if (newValue != null) {
			symbolPane.propContainerChildren().inject(newValue);
		}
	}

	@NotNull
	public W_ObservableBoolean propPromptTextEnabled() {
		return promptTextEnabled;
	}

	@Override
	public ObjectProperty<UINode> propSymbol() {
		return symbol;
	}

	@Override
	public NotNullProperty<UIName> propName() {
		return name;
	}

	@Override
	public NotNullProperty<UIText> propComment() {
		return comment;
	}
}
