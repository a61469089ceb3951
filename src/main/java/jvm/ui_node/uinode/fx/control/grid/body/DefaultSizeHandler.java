/*
 * Stores the grid's frozen-area, center and preferred sizes as observable double properties, one
 * for each SizeType, all starting at 0. getSize hands out the live property, and changeSize writes
 * to that same property, so anyone holding it sees each update through its listeners. Both
 * switches map the same ten SizeType constants to the same ten fields.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.ObservableDouble;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.ui_node.control.grid.observer.SizeType;

import org.jetbrains.annotations.NotNull;

public class DefaultSizeHandler implements SizeHandler {
    /**
     * Widths of the left and right frozen column areas and heights of the top and bottom frozen
     * row areas.
     */
    private final DoubleProperty frozenColumnsLeftWidth = new SimpleDoubleProperty(0);
    private final DoubleProperty frozenColumnsRightWidth = new SimpleDoubleProperty(0);
    private final DoubleProperty frozenRowsTopHeight = new SimpleDoubleProperty(0);
    private final DoubleProperty frozenRowsBottomHeight = new SimpleDoubleProperty(0);
    /**
     * Sizes of the center region, held apart from the preferred sizes below.
     */
    private final DoubleProperty centerWidth = new SimpleDoubleProperty(0);
    private final DoubleProperty centerHeight = new SimpleDoubleProperty(0);
    private final DoubleProperty totalPrefWidth = new SimpleDoubleProperty(0);
    private final DoubleProperty totalPrefHeight = new SimpleDoubleProperty(0);
    private final DoubleProperty centerPrefWidth = new SimpleDoubleProperty(0);
    private final DoubleProperty centerPrefHeight = new SimpleDoubleProperty(0);

    public DefaultSizeHandler() {
    }

    /**
     * Returns the property itself rather than its current number, so a caller that keeps it
     * observes every later changeSize.
     */
    @Override
    public ObservableDouble getSize(@NotNull final SizeType type) {
        switch (type) {
            case FROZEN_COLUMNS_LEFT_WIDTH:
                return this.frozenColumnsLeftWidth;
            case FROZEN_COLUMNS_RIGHT_WIDTH:
                return this.frozenColumnsRightWidth;
            case FROZEN_ROWS_TOP_HEIGHT:
                return this.frozenRowsTopHeight;
            case FROZEN_ROWS_BOTTOM_HEIGHT:
                return this.frozenRowsBottomHeight;
            case CENTER_WIDTH:
                return this.centerWidth;
            case CENTER_HEIGHT:
                return this.centerHeight;
            case TOTAL_PREF_WIDTH:
                return this.totalPrefWidth;
            case TOTAL_PREF_HEIGHT:
                return this.totalPrefHeight;
            case CENTER_PREF_WIDTH:
                return this.centerPrefWidth;
            case CENTER_PREF_HEIGHT:
                return this.centerPrefHeight;
            default:
                // Reached only for a SizeType constant with no case here; a new constant needs a
                // case in both this switch and the one in changeSize.
                throw new IllegalArgumentException("snh: type not handled: " + type);
        }
    }

    @Override
    public void changeSize(@NotNull final SizeType type, final double size) {
        switch (type) {
            case FROZEN_COLUMNS_LEFT_WIDTH:
                this.frozenColumnsLeftWidth.set(size);
                break;
            case FROZEN_COLUMNS_RIGHT_WIDTH:
                this.frozenColumnsRightWidth.set(size);
                break;
            case FROZEN_ROWS_TOP_HEIGHT:
                this.frozenRowsTopHeight.set(size);
                break;
            case FROZEN_ROWS_BOTTOM_HEIGHT:
                this.frozenRowsBottomHeight.set(size);
                break;
            case CENTER_WIDTH:
                this.centerWidth.set(size);
                break;
            case CENTER_HEIGHT:
                this.centerHeight.set(size);
                break;
            case TOTAL_PREF_WIDTH:
                this.totalPrefWidth.set(size);
                break;
            case TOTAL_PREF_HEIGHT:
                this.totalPrefHeight.set(size);
                break;
            case CENTER_PREF_WIDTH:
                this.centerPrefWidth.set(size);
                break;
            case CENTER_PREF_HEIGHT:
                this.centerPrefHeight.set(size);
                break;
            default:
                throw new IllegalArgumentException("snh: type not handled: " + type);
        }
    }
}
