/*
 * Declares accumulators for the widest graphic, label, right-hand and custom parts and the tallest
 * row, plus invalidation, so that the rows of one menu can share column sizes.
 */
package ln.ui_node.window.contextmenu.itemcontainer;

public interface UISizeContainer {
    int getMaxWidth();
    void invalidate();

    int getMaxLeftWidth();

    int getMaxGraphicWidth();
    void updateMaxGraphicWidth( int graphicWidth );

    int getMaxLabelWidth();
    void updateMaxLabelWidth( int labelWidth );

    int getMaxRightWidth();
    void updateMaxRightWidth( int rightWidth );

    void updateMaxRowHeight( int rowHeight );

    void updateMaxCustomWidth( int customWidth );
}
