/*
 * Extends the shared layout controller cache with the last visible column and the preferred centre
 * width and height of a complex grid.
 */
package jvm.ui_node.uinode.fx.control.grid.complex.layout;

import jvm.ui_node.uinode.fx.control.grid.body.skin.LayoutControllerCache;

public final class ComplexLayoutControllerCache extends LayoutControllerCache {
    /**
     * -1 marks the value as not yet calculated since the last invalidate.
     */
    private int lastVisibleColumn = -1;
    private double prefCenterHeight;
    private double prefCenterWidth;

    @Override
    public void invalidate() {
        // Resets only lastVisibleColumn here; the preferred centre sizes keep their old values.
        super.invalidate();
        this.lastVisibleColumn = -1;
    }

    int getLastVisibleColumn() {
        // Catches reads made between invalidate and the next afterGridCalculation.
        assert this.lastVisibleColumn != -1: "snh: lastVisibleColumn was not calculated yet";
        return this.lastVisibleColumn;
    }

    void setLastVisibleColumn(final int lastVisibleColumn) {
        this.lastVisibleColumn = lastVisibleColumn;
    }

    public void setPrefCenterHeight(double prefCenterHeight) {
        this.prefCenterHeight = prefCenterHeight;
    }

    public double getPrefCenterHeight() {
        return this.prefCenterHeight;
    }

    public void setPrefCenterWidth(double prefCenterWidth) {
        this.prefCenterWidth = prefCenterWidth;
    }

    public double getPrefCenterWidth() {
        return this.prefCenterWidth;
    }
}
