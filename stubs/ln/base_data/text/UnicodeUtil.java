// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data.text;

/** Rules for the characters of texts. */
public final class UnicodeUtil {

    private UnicodeUtil() {
    }

    /**
     * Whether characters of the given {@link Character#getType(char) type} may stand in a single-line text: all but
     * control and format characters, line and paragraph separators, surrogates, private use and unassigned ones.
     */
    public static boolean isValidForText(int characterType) {
        return switch (characterType) {
            case Character.CONTROL, Character.FORMAT, Character.LINE_SEPARATOR, Character.PARAGRAPH_SEPARATOR,
                    Character.SURROGATE, Character.PRIVATE_USE, Character.UNASSIGNED -> false;
            default -> true;
        };
    }

    /** Whether every character of the text is {@link #isValidForText(int) valid} for a single-line text. */
    static boolean isValidText(String text) {
        return text.codePoints().allMatch(c -> isValidForText(Character.getType(c)));
    }
}
