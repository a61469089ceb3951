/*
 * Collects, across the rows of a menu, the widest left slot, graphic, label, right slot and custom
 * content, plus the tallest row, so that rows can share the same column widths. Each update call
 * can only raise its maximum. invalidate sets every maximum back to zero before a new measuring
 * pass.
 */
package jvm.ui_node.uinode.fx.control.contextmenu.itemcontainer;

import ln.base_util.MathUtil;
import ln.ui_node.window.contextmenu.itemcontainer.UISizeContainer;

public final class FXSizeContainer implements UISizeContainer {
    private int maxLeftWidth = 0;

    private int maxGraphicWidth = 0;
    private int maxLabelWidth = 0;
    private int maxRightWidth = 0;
    private int maxCustomWidth = 0;

    private int maxRowHeight = 0;

    @Override
    public int getMaxWidth() {
        // The four column widths add up, while custom rows compete as one block. For example, left
        // 20, graphic 16, label 100 and right 30 give 166, and with a custom maximum of 150 the
        // result stays 166.
        return MathUtil.max(maxLeftWidth + maxGraphicWidth + maxLabelWidth + maxRightWidth, maxCustomWidth);
    }

    @Override
    public void invalidate() {
        maxLeftWidth = 0;
        maxGraphicWidth = 0;
        maxLabelWidth = 0;
        maxRightWidth = 0;
        maxRowHeight = 0;
        maxCustomWidth = 0;
    }

    @Override
    public int getMaxGraphicWidth() {
        return maxGraphicWidth;
    }

    @Override
    public void updateMaxGraphicWidth(int width) {
        // Because every maximum starts at zero, a negative width never lowers it.
        this.maxGraphicWidth = Math.max(maxGraphicWidth, width);
    }

    @Override
    public int getMaxRightWidth() {
        return maxRightWidth;
    }

    @Override
    public void updateMaxRightWidth(int width) {
        this.maxRightWidth = Math.max(maxRightWidth, width);
    }

    @Override
    public int getMaxLabelWidth() {
        return maxLabelWidth;
    }

    @Override
    public void updateMaxLabelWidth(int width) {
        this.maxLabelWidth = Math.max(maxLabelWidth, width);
    }

    @Override
    public void updateMaxRowHeight(int height) {
        this.maxRowHeight = Math.max(maxRowHeight, height);
    }

    @Override
    public int getMaxLeftWidth() {
        return maxLeftWidth;
    }

    /**
     * Unlike the other updaters this one is package-private, so only code in this package can
     * widen the left column.
     */
    void updateMaxLeftWidth(int width) {
        this.maxLeftWidth = Math.max(maxLeftWidth, width);
    }

    @Override
    public void updateMaxCustomWidth(int width) {
        this.maxCustomWidth = Math.max(maxCustomWidth, width);
    }

    @Override
    public String toString() {
        return "maxLeftWidth  " + maxLeftWidth +
                ", maxGraphicWidth " + maxGraphicWidth +
                ", maxLabelWidth " + maxLabelWidth +
                ", maxRightWidth " + maxRightWidth + ", totalWidth: " + (maxLeftWidth + maxGraphicWidth + maxLabelWidth + maxRightWidth) +
                ", maxCustom: " + maxCustomWidth +
                ", absMax: " + getMaxWidth() +
                ", maxRowHeight  " + maxRowHeight;
    }
}
