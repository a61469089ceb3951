/*
 * Represents per-side inset counts (top, right, bottom, left) limited to 0..32. Static factories
 * return the shared NONE when all four are zero and otherwise pass a new instance through the
 * Cache. valueOf checks the range only through assertions, while tryValueOf validates and throws
 * InvalidDataException. The nested Type rebuilds values through valueOf.
 */
package ln.ui_node.control.grid;

import ln.base_data.AbstractData;
import ln.base_data.InvalidDataException;
import ln.base_data.ParameterCategory;
import ln.base_data.i18n.UIName;
import ln.base_data.num.IntegerNumberValidatorHelper;
import ln.base_util.Cache;
import ln.ui_data.geom.AbstractInsets;

public class FrozenInsets extends AbstractInsets<FrozenInsets> {

	/**
	 * Allowed values run from 0 to 32, matching the message thrown by the validating constructor.
	 */
	private static final IntegerNumberValidatorHelper rangeValidator = new IntegerNumberValidatorHelper.Range(0L, true, 32L, true);

	/**
	 * Must be declared before TOP, LEFT and TOP_LEFT, because static fields initialise in order
	 * and valueOf uses this cache. Moved below them, cache would still be null during class
	 * initialisation and valueOf would fail.
	 */
	private static final Cache<FrozenInsets> cache = new Cache<>();

	/**
	 * NIL and NONE are distinct instances, both built by the no-argument constructor. valueOf
	 * returns NONE for all zeros, and NIL is what Type passes to its superclass.
	 */
	public static final FrozenInsets NIL = new FrozenInsets();
	public static final Type TYPE = new Type();

	public static final FrozenInsets NONE = new FrozenInsets();

	/**
	 * Arguments run top, right, bottom, left. TOP sets only the top to 1, LEFT only the left, and
	 * TOP_LEFT both.
	 */
	public static final FrozenInsets TOP = valueOf(1, 0, 0, 0);
	public static final FrozenInsets LEFT = valueOf(0, 0, 0, 1);
	public static final FrozenInsets TOP_LEFT = valueOf(1, 0, 0, 1);

	/**
	 * Applies one value to all four sides, so valueOf(0) returns NONE.
	 */
	public static FrozenInsets valueOf(final int allAllwedValues) {
		return valueOf(allAllwedValues, allAllwedValues, allAllwedValues, allAllwedValues);
	}

	public static FrozenInsets valueOf(final int top, final int right, final int bottom, final int left) {
		// All-zero input returns the shared NONE without touching the cache.
		if (top == 0 && right == 0 && bottom == 0 && left == 0) {
			return NONE;
		} else {
			return cache.cache(new FrozenInsets(top, right, bottom, left));
		}
	}

	public static FrozenInsets tryValueOf(final int top, final int right, final int bottom, final int left) throws InvalidDataException {
		if (top == 0 && right == 0 && bottom == 0 && left == 0) {
			return NONE;
		} else {
			return cache.cache(new FrozenInsets(top, right, bottom, left, VALIDATE));
		}
	}

	private FrozenInsets() {
		super();
	}

	private FrozenInsets(final int top, final int right, final int bottom, final int left) {
		super(top, right, bottom, left);

		// These checks run only with assertions enabled. Otherwise an out-of-range value such as
		// 40 reaches the cache unchecked.
		assert rangeValidator.isValid(top);
		assert rangeValidator.isValid(right);
		assert rangeValidator.isValid(bottom);
		assert rangeValidator.isValid(left);
	}

	/**
	 * The strategy argument only selects this overload; its value is not read.
	 */
	private FrozenInsets(final int top, final int right, final int bottom, final int left, final AbstractData.ValidationStrategy strategy) throws InvalidDataException {
		super(top, right, bottom, left);

		if (rangeValidator.isValid(top) && rangeValidator.isValid(right) && rangeValidator.isValid(bottom) && rangeValidator.isValid(left)) {
			;
		} else {
			// Any side outside the range throws, and nothing is cached.
			throw InvalidDataException.illegalArguments("values of FrozenInsets must be between 0 and 32");
		}
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public int getLeft() {
		return left;
	}

	public static final class Type extends AbstractInsetsType<FrozenInsets> {

		private Type() {
			super(1028, NIL, ParameterCategory.OTHER);
		}

		public UIName getUIName() {
			return UIName.DE("Fixer Rahmen");
		}

		@Override
		protected FrozenInsets valueOf(final int top, final int right, final int bottom, final int left) {
			return FrozenInsets.valueOf(top, right, bottom, left);
		}
	}

	@Override
	public AbstractInsetsType<FrozenInsets> getDataType() {
		return TYPE;
	}
}
