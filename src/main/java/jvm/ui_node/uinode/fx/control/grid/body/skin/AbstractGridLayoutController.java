package jvm.ui_node.uinode.fx.control.grid.body.skin;

import jvm.ui_node.uinode.fx.control.grid.body.AbstractFXGrid;
import jvm.ui_node.uinode.fx.control.grid.body.AbstractGridSkin;
import jvm.ui_node.uinode.fx.control.grid.body.invalidation.InvalidationCause;

import ln.ui_node.control.grid.model.GridContentModel;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Handles layout requests.
 * </p>
 */
public abstract class AbstractGridLayoutController implements GridLayoutController {

    private final LayoutControllerCache layoutCache;

    protected AbstractGridLayoutController(LayoutControllerCache layoutCache) {
        this.layoutCache = layoutCache;
    }

    //region Interface for the child class + helpers

    /**
     * Returns the Skin which this LayoutController uses and controls.
     *
     * @return the GridSkin which this is the controller of
     */
    public abstract AbstractGridSkin<?> getSkin() ;

    /**
     * Returns the LayoutControllerCache which is used by the subclasses of AbstractGridLayoutController.
     *
     * @return the LayoutControllerCache this LayoutController uses.
     */
    public LayoutControllerCache getLayoutControllerCache(){
        return layoutCache;
    }

    /**
     * Invalidate the internal data and performs a refresh.
     *
     * @param cause
     *         the InvalidationCause telling us why we performed a refresh.
     */
    @Override
    public void invalidate(InvalidationCause cause) {
        getSkin().invalidateAndRefresh(cause);
    }

    /**
     * Invalidate the internal data so that it can be recalculated later.
     */
    @Override
    public void invalidate() {
        getLayoutControllerCache().invalidate();
    }

    @Override
    public final void recalculate() {
        beforeCellCalculation();
        calculateCellCache();
        afterCellCalculation();

        beforeGridCalculation();
        calculateGridCache();
        afterGridCalculation();
    }

    /**
     * A method which gets called to pre-calculate the data which happens before any actual calculation is done.
     */
    protected abstract void beforeCellCalculation();

    /**
     * A method which should be used to calculate the cell caches.
     */
    protected abstract void calculateCellCache();

    /**
     * A method which gets called right after {@link AbstractGridLayoutController#calculateCellCache()}.
     */
    protected abstract void afterCellCalculation();

    /**
     * A method which gets called before {@link AbstractGridLayoutController#calculateGridCache()}.
     */
    protected abstract void beforeGridCalculation();

    /**
     * A method, which should be used to calculate the grid caches.
     */
    protected abstract void calculateGridCache();

    /**
     * A method that gets called right after {@link AbstractGridLayoutController#calculateGridCache()}.
     */
    protected abstract void afterGridCalculation();

    /**
     * Default implementation of getMaxWidth() in LayoutController
     *
     * @return the default max width of a Grid.
     */
    @Override
    public double getMaxWidth(double wHint, double hFixed, double vFixed, double hGap, double vGap) {
        return Double.MAX_VALUE;
    }

    /**
     * Default implementation of getMaxHeight() in LayoutController
     *
     * @return the default max height of a Grid.
     */
    @Override
    public double getMaxHeight(double wHint, double hFixed, double vFixed, double hGap, double vGap) {
        return Double.MAX_VALUE;
    }

    /**
     * Return whether the grid is empty. Empty means no elements in the GridModel.
     *
     * @return true if grid is empty, false otherwise
     */
    public final boolean hasNoCells() {
        return getRowCount() == 0 || getColumnCount() == 0;
    }

    /**
     * Return the count of the rows in the GridModel.
     *
     * @return the count of rows in the GridModel
     */
    public final int getRowCount(){
        return getContentModel().getRowCount();
    }

    /**
     * Return the count of the columns in the GridModel.
     *
     * @return the count of columns in the GridModel
     */
    public final int getColumnCount(){
        return getContentModel().getColumnCount();
    }

    /**
     * Returns the GridContentModel of the grid controlled by the skin.
     * This might be changed dynamically and should not be cached.
     *
     * @return the GridContentModel provided by the skin's grid.
     */
    @NotNull
    protected final GridContentModel getContentModel(){
        return ((AbstractFXGrid) getSkin().getSkinnable()).getContentModel();
    }

    //endregion
}
