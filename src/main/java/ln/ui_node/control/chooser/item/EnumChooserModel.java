package ln.ui_node.control.chooser.item;

import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.EnumSet;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_binding.nullable.ObservableNullable;
import ln.base_binding.object.SimpleObject;
import ln.base_data.i18n.UIName;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Text;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.control.access.GraphicAccess;
import ln.ui_node.control.access.UINameAccess;
import ln.ui_node.control.access.UITextAccess;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the {@link ItemChooserModel} based on an enum class.
 * 
 * This implementation display all possible items within an enum class.
 * 
 * The names are taken from the enum constants; no graphics and no {@link UIText} comments are provided
 * 
 *
 * @param <E> The enum type
 */
public class EnumChooserModel<E extends Enum<E>> implements ItemChooserModel<Text> {
	private final W_ObservableList<Text> items = W_ObservableList.of();
	private final EnumSet<E> enumValues;
	private final UINameAccess<Text> nameAccess = text -> new SimpleNotNull<>(UIName.GLOBAL(toEnumLabel(text)));
	@SuppressWarnings({"rawtypes", "unchecked"})
	private final GraphicAccess<Text> graphicAccess = text -> (ObservableNullable) new SimpleObject<>(null);
	private final UITextAccess<Text> commentAccess = text -> new SimpleNotNull<>(UIText.NIL);
	private final W_ObservableBoolean mandatory = W_ObservableBoolean.of(false);

	/**
	 * 
	 * @param c The Enum-class
	 */
	public EnumChooserModel(Class<E> c) {
		enumValues = EnumSet.allOf(c);
		enumValues.forEach(e -> {
			items.inject(Text.valueOf(e.name()));
		});

	}

	@Override
	public @NotNull R_ObservableList<Text> getItemList() {
		return items;
	}

	@Override
	public @NotNull UINameAccess<Text> getUINameAccess() {
		return nameAccess;
	}

	@Override
	public @NotNull GraphicAccess<Text> getGraphicAccess() {
		return graphicAccess;
	}

	@Override
	public @NotNull UITextAccess<Text> getCommentAccess() {
		return commentAccess;
	}

	@Override
	public @NotNull Text getDefaultValue() {
		return Text.NIL;
	}

	@Override
	public @NotNull W_ObservableBoolean propMandatory() {
		return mandatory;
	}

	/** Retrieves the enum-name for a given {@link Text} */
	private String toEnumLabel(@NotNull Text text) {
		String str = text.stringValue();

		for (E e : this.enumValues) {
			if (EqualsAndHashCodeUtil.equals(e.name(), str)) {
				return e.toString();
			}
		}

		// we should never get here
		throw new IllegalStateException("snh");
	}
}
