// Stand-in for the maker's ln.expression library: only the members this project calls.
package ln.expression;

import ln.base_data.DataType;
import ln.base_data.num.Float64;
import ln.base_data.num.Int16;
import ln.base_data.num.Int32;
import ln.base_data.other.Bool;
import ln.base_data.text.Text;

/**
 * The world of the basic data types.
 */
public class DataExpressionWorld extends ExpressionWorld {
    public static final Type<Int32, DataType<Int32>> INT = new Type<>("Int", Int32.class);
    public static final Type<Int16, DataType<Int16>> SHORT = new Type<>("Short", Int16.class);
    public static final Type<Float64, DataType<Float64>> DOUBLE = new Type<>("Double", Float64.class);
    public static final Type<Bool, DataType<Bool>> BOOL = new Type<>("Bool", Bool.class);
    public static final Type<Text, DataType<Text>> TEXT = new Type<>("Text", Text.class);

    public DataExpressionWorld() {
    }
}
