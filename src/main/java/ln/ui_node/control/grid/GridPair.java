package ln.ui_node.control.grid;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable pair of two grid values (row and column, two neighbouring lines, two corners).
 * Pairs of the same class are equal when both values are equal. Pairs are serializable, so that copied grid content
 * (keyed by cell coordinates) can be put on the clipboard.
 */
public abstract class GridPair<F, S> implements Serializable {

	private final F first;
	private final S second;

	protected GridPair(@NotNull final F first, @NotNull final S second) {
		this.first = first;
		this.second = second;
	}

	public @NotNull F getFirst() {
		return first;
	}

	public @NotNull S getSecond() {
		return second;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj != null && obj.getClass() == getClass()
				&& first.equals(((GridPair<?, ?>) obj).first) && second.equals(((GridPair<?, ?>) obj).second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}
}
