/*
 * Supplies grid cells with an item chooser listing the constants of one enum class, under a cache
 * key built from the class's simple name. Each created content owns its own chooser. bindContent
 * copies the cell's Text value into the chooser, and unbindContent writes the chosen value back
 * only when commitChanges is true.
 */
package ln.ui_node.control.grid;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.other.Bool;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.ui_node.UINode;
import ln.ui_node.control.chooser.item.EnumChooserModel;
import ln.ui_node.control.chooser.item.UIItemChooser;
import ln.ui_node.control.grid.cellnodefactory.GridCellContent;
import ln.ui_node.control.grid.cellnodefactory.GridCellContentSupplier;

import org.jetbrains.annotations.NotNull;

public class EnumChooserCacheableUINode<E extends Enum<E>> implements GridCellContentSupplier {

	private final Class<E> enumClass;
	private final Identifier cacheKey;

	public EnumChooserCacheableUINode(final Class<E> enumClass) {
		this.enumClass = enumClass;
		// The key is the fixed prefix followed by the simple name, so every supplier for the same
		// enum class yields an equal key.
		this.cacheKey = Identifier.valueOf("EnumComboBox$").concat(enumClass.getSimpleName());
	}

	@Override
	public Identifier getCacheKey() {
		return cacheKey;
	}

	@Override
	public GridCellContent createNewGridCellContent(final Object cacheKey, final boolean nullable) {
		return new EnumChooserContent<>(enumClass);
	}

	private static class EnumChooserContent<E extends Enum<E>> implements GridCellContent<NullsafeProperty<Text>> {

		private final UIItemChooser<Text> chooser;

		EnumChooserContent(final Class<E> enumClass) {
			this.chooser = UIItemChooser.create(new EnumChooserModel<>(enumClass));
		}

		@Override
		public UINode doGetCellContentNode() {
			return chooser;
		}

		@Override
		public void bindContent(@NotNull final NullsafeProperty<Text> dataTransfer) {
			// The transferred value is read as an Object and cast to Text, so the property must
			// hold Text values.
			chooser.propChosenValue().set((Text) dataTransfer.getValueAsObject());
		}

		@Override
		public void unbindContent(@NotNull final NullsafeProperty<Text> dataTransfer, final Bool commitChanges) {
			// When commitChanges is false, the user's choice is dropped and the property keeps its
			// bound value.
			if (commitChanges.isTrue()) {
				dataTransfer.set((Text) chooser.propChosenValue().getValueAsObject());
			}
		}
	}
}
