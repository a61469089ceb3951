/*
 * Static factories that build buttons through the node factory from UINodeService, always as an
 * ownerless button unless an owner is passed, and then fill in text, graphic, action handler or
 * style tags. The overloads chain: create(text, symbol, onAction) calls create(text, onAction),
 * which calls create(text), which calls create(), so each step sets one more property on the same
 * button.
 */
package ln.ui_node.control;

import ln.base_data.Data;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.ui_node.UIImageView;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIButton extends UIButtonBase {
	@NotNull
	static UIButton create() {
		return UINodeService.get().getNodeFactory().newButton(null);
	}

	@NotNull
	static UIButton createSymbolButton(@NotNull Symbol symbol) {
		return createSymbolButton(null, symbol);
	}

	@NotNull
	static UIButton createSymbolButton(@Nullable UINodeOwner owner, @NotNull Symbol symbol) {
		UIImageView imageView = UIImageView.create(Image.valueOf(symbol));
		UIButton uiButton = UINodeService.get().getNodeFactory().newButton(owner);
		uiButton.getStyleOrganizer().addTag(TagIdentifiers.TAG_IMAGE_ONLY);
		uiButton.propGraphic().set(imageView);
		return uiButton;
	}

	@NotNull
	static UIButton create(@NotNull Data text) {
		UIButton uiButton = create();
		uiButton.propText().set(text);
		return uiButton;
	}

	@NotNull
	static UIButton create(@NotNull Data text, @Nullable UIEventHandler<ActionUIEvent> onAction) {
		UIButton create = create(text);
		create.propOnAction().set(onAction);
		return create;
	}

	@NotNull
	static UIButton create(@NotNull Data text, @NotNull Symbol symbol, @Nullable UIEventHandler<ActionUIEvent> onAction) {
		// Here the symbol's image becomes a graphic shown beside the text, and no image-only tag
		// is added.
		UIImageView imageView = UIImageView.create(Image.valueOf(symbol));
		UIButton uiButton = create(text, onAction);
		uiButton.propGraphic().set(imageView);
		return uiButton;
	}

	@NotNull
	static UIButton create(@Nullable UIEventHandler<ActionUIEvent> onAction, @NotNull Identifier... tags) {
		UIButton uiButton = create();
		uiButton.propOnAction().set(onAction);
		uiButton.getStyleOrganizer().addTags(tags);
		return uiButton;
	}
}
