// Stand-in for the maker's ln.ui_data library: only the members this project calls.
package ln.ui_data;

public enum VerticalAlignment {
    TOP, CENTER, BASELINE, BOTTOM
}
