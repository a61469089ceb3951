/*
 * Supplies display-only grid cells that show an enum constant's toString for a Text value holding
 * that constant's name. The supplier collects all constants of the enum once. Each created content
 * gets that same EnumSet and its own label. Binding looks up the label text, and unbinding writes
 * nothing back.
 */
package ln.ui_node.control.grid;

import java.util.EnumSet;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.UINode;
import ln.ui_node.control.UILabel;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.cellnodefactory.GridCellContentSupplier;

import org.jetbrains.annotations.NotNull;

public class EnumLabelCacheableUINode<E extends Enum<E>> implements GridCellContentSupplier {

	private final EnumSet<E> constants;
	private final Identifier cacheKey;

	public EnumLabelCacheableUINode(final Class<E> enumClass) {
		// Built once per supplier and passed to every content it creates rather than recomputed
		// per cell.
		this.constants = EnumSet.allOf(enumClass);
		this.cacheKey = Identifier.valueOf("EnumLabel$").concat(enumClass.getSimpleName());
	}

	@Override
	public Identifier getCacheKey() {
		return cacheKey;
	}

	@Override
	public GridCellContent createNewGridCellContent(final Object cacheKey, final boolean nullable) {
		return new EnumLabelContent<>(constants);
	}

	private static class EnumLabelContent<E extends Enum<E>> implements GridCellContent<NullsafeProperty<Text>> {

		private final EnumSet<E> constants;
		private final UILabel label = UILabel.create();

		public EnumLabelContent(final EnumSet<E> constants) {
			this.constants = constants;
		}

		@Override
		public UINode doGetCellContentNode() {
			return label;
		}

		@Override
		public void bindContent(@NotNull final NullsafeProperty<Text> dataTransfer) {
			// Called on each bind, so a reused content's label always reflects the newly bound
			// value.
			label.propText().set(findLabel((Text) dataTransfer.getValueAsObject()));
		}

		@Override
		public void unbindContent(@NotNull final NullsafeProperty<Text> dataTransfer, final Bool commitChanges) {}

		/**
		 * Linear scan over the constants comparing each name with the text's string value; the
		 * first match wins. A constant with an overridden toString shows that override's text, and
		 * a string matching no name gives Text.NIL.
		 */
		private Text findLabel(final Text text) {
			final String string = text.stringValue();
			for (final E e : constants) {
				if (EqualsAndHashCodeUtil.equals(e.name(), string)) {
					return Text.valueOf(e.toString());
				}
			}

			return Text.NIL;
		}
	}
}
