// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data.geom;

import ln.base_data.AbstractData;
import ln.base_data.DataType;
import ln.base_data.ParameterCategory;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable insets: a distance for each of the four sides. A subclass keeps its own {@code NIL} (created with the
 * no-arg constructor) and creates its values through its {@link AbstractInsetsType}.
 */
public abstract class AbstractInsets<T extends AbstractInsets<T>> extends AbstractData<T> {
    public final int top;
    public final int right;
    public final int bottom;
    public final int left;
    private final boolean nil;

    /** The NIL insets. */
    protected AbstractInsets() {
        this.top = this.right = this.bottom = this.left = 0;
        this.nil = true;
    }

    protected AbstractInsets(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
        this.nil = false;
    }

    @Override
    public abstract AbstractInsetsType<T> getDataType();

    /** Whether all four sides are zero. */
    public boolean isEmpty() {
        return top == 0 && right == 0 && bottom == 0 && left == 0;
    }

    /** Left plus right. */
    public int getTotalHorizontalValue() {
        return left + right;
    }

    /** These insets with the delta added to each side. */
    @NotNull
    public T modifyBy(int delta) {
        return getDataType().valueOf(top + delta, right + delta, bottom + delta, left + delta);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o != null && o.getClass() == getClass() && !nil && !((AbstractInsets<?>) o).nil
                && top == ((AbstractInsets<?>) o).top && right == ((AbstractInsets<?>) o).right
                && bottom == ((AbstractInsets<?>) o).bottom && left == ((AbstractInsets<?>) o).left;
    }

    @Override
    public int hashCode() {
        return ((top * 31 + right) * 31 + bottom) * 31 + left;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (nil ? ".NIL" : "[" + top + ", " + right + ", " + bottom + ", " + left + "]");
    }

    /**
     * The data type of insets: creates them from their four sides.
     */
    public abstract static class AbstractInsetsType<T extends AbstractInsets<T>> implements DataType<T> {
        private final int id;
        private final T nil;

        protected AbstractInsetsType(int id, @NotNull T nil, @NotNull ParameterCategory category) {
            this.id = id;
            this.nil = nil;
        }

        protected abstract T valueOf(int top, int right, int bottom, int left);

        @Override
        public @NotNull T NIL() {
            return nil;
        }

        @Override
        public int getEncoderID() {
            return id;
        }
    }
}
