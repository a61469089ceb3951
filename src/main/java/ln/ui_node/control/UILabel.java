/*
 * Label contract whose factories get an ownerless label from the node factory, then either set
 * fixed text, bind the text to an observable value, or set text and add a style tag.
 */
package ln.ui_node.control;

import ln.base_binding.nullsafe.ObservableNullsafe;
import ln.base_data.Data;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;

public interface UILabel extends UILabeled {
	@NotNull
	static UILabel create() {
		return UINodeService.get().getNodeFactory().newLabel(null);
	}

	@NotNull
	static UILabel create(@NotNull Data value) {
		UILabel create = create();
		create.propText().set(value);
		return create;
	}

	@NotNull
	static UILabel create(@NotNull ObservableNullsafe<? extends Data> value) {
		UILabel create = create();
		// Binding instead of setting makes the label's text follow later changes of value.
		create.propText().bindTo(value);
		return create;
	}

	@NotNull
	static UILabel createTagged(@NotNull Data text, @NotNull Identifier style) {
		// Text is set before the tag is added to the style organizer.
		UILabel label = UILabel.create(text);
		label.getStyleOrganizer().addTag(style);
		return label;
	}

	double getCalculatedLabelWidth();

	double getCalculatedLabelHeight();
}
