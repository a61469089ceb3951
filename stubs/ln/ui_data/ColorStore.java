// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

/**
 * The named colours of the toolkit. A number after a colour's name is its opacity in percent (or, for
 * {@link #WHITE_150}, its alpha 0..255); after a grey's name its lightness in percent (or, above 100, its RGB value).
 */
public final class ColorStore {
    public static final Color BLACK = rgb(0x000000);
    public static final Color WHITE = rgb(0xffffff);
    public static final Color WHITE_150 = WHITE.withAlpha(150);
    public static final Color TRANSPARENT = Color.valueOf(0, 0, 0, 0);
    public static final Color ALMOST_TRANSPARENT = WHITE.withAlpha(1);

    public static final Color GREY = rgb(0x808080);
    public static final Color DARK_GREY = rgb(0x505050);
    public static final Color DARK_GREY_35 = rgb(0x595959);
    public static final Color DARK_GREY_40 = rgb(0x666666);
    public static final Color DARK_GREY_75 = rgb(0x404040);
    public static final Color LIGHT_GREY = rgb(0xc8c8c8);
    public static final Color LIGHT_GREY_88 = rgb(0xe0e0e0);
    public static final Color LIGHT_GREY_90 = rgb(0xe6e6e6);
    public static final Color LIGHT_GREY_92 = rgb(0xebebeb);
    public static final Color LIGHT_GREY_151 = rgb(0x979797);
    public static final Color LIGHT_GREY_155 = rgb(0x9b9b9b);
    public static final Color ALABASTER_GREY = rgb(0xfafafa);
    public static final Color GAINSBORO_GREY = rgb(0xdcdcdc);
    public static final Color STYLE_SHEET_GREY = rgb(0xb4b4b4);

    public static final Color BLUE = rgb(0x0069b4);
    public static final Color BLUE_76 = opacity(BLUE, 76);
    public static final Color BLUE_100 = BLUE;
    public static final Color DARK_BLUE = rgb(0x003c69);
    public static final Color DARK_BLUE_25 = opacity(DARK_BLUE, 25);
    public static final Color DARK_BLUE_50 = opacity(DARK_BLUE, 50);
    public static final Color DARK_BLUE_75 = opacity(DARK_BLUE, 75);
    public static final Color LIGHT_BLUE = rgb(0x64aae6);
    public static final Color LIGHT_BLUE_5 = opacity(LIGHT_BLUE, 5);
    public static final Color LIGHT_BLUE_50 = opacity(LIGHT_BLUE, 50);
    public static final Color LIGHT_BLUE_75 = opacity(LIGHT_BLUE, 75);
    public static final Color CORNFLOWER_BLUE = rgb(0x6495ed);
    public static final Color DANUBE_BLUE = rgb(0x6093d1);

    public static final Color RED = rgb(0xe60000);
    public static final Color LIGHT_RED = rgb(0xff9b9b);
    public static final Color LIGHT_RED_2 = opacity(LIGHT_RED, 2);
    public static final Color ERROR_RED = rgb(0xd32f2f);
    public static final Color BERRY = rgb(0xa0144b);
    public static final Color WARNING_YELLOW = rgb(0xffc800);
    public static final Color GREEN = rgb(0x4caf50);
    public static final Color SUCCESS_GREEN = rgb(0x2e7d32);

    private ColorStore() {
    }

    private static Color rgb(int rgb) {
        return Color.valueOf(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, 255);
    }

    private static Color opacity(Color color, int percent) {
        return color.withAlpha(Math.round(percent * 255 / 100f));
    }
}
