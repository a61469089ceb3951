package ln.ui_node.control.access;

import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Access to symbol of an item</h1>
 *
 * Function interface providing access to the {@link Symbol} of
 * a {@link UINode}
 *
 * @param <T> The type of item with the symbol
 */
@FunctionalInterface
public interface SymbolAccess<T> {

	/**
	 * A {@link SymbolAccess} that always returns a property with value {@link Symbol#NIL}
	 */
	public static <T> SymbolAccess<T> withoutSymbols() {
		return o -> new SimpleNotNull<>(Symbol.NIL);
	}

	/**
	 * @param item The affected item
	 * @return The {@link Symbol} a UI-Node is associated to
	 */
	@NotNull ObservableNotNull<Symbol> getSymbol(final T item);
}
