/*
 * Lets a type expose a Symbol, declared never null, through getSymbol.
 */
package ln.ui_node.inspection;

import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

public interface Inspectable {
    @NotNull
    Symbol getSymbol();
}
