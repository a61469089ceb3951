package jvm.ui_node.uinode.fx.control.grid.body.skin;

import java.util.HashMap;
import java.util.Map;

import ln.base_util.MathUtil;
import ln.ui_node.control.grid.ColumnPair;
import ln.ui_node.control.grid.RowPair;

public class LayoutControllerCache {

    private int    lastVisibleRow;

    private double minWidth;
    private double minHeight;

    private double prefWidth;
    private double prefHeight;

    private final Map<Integer, Double> rowY    = new HashMap<>();
    private final Map<Integer, Double> rowPrefHeight = new HashMap<>();
    private final Map<Integer, Double> endOfRow      = new HashMap<>();

    private final Map<Integer, Double> columnX         = new HashMap<>();
    private final Map<Integer, Double> columnPrefWidth = new HashMap<>();
    private final Map<Integer, Double> endOfColumn     = new HashMap<>();


    private final Map<RowPair, Double> rowLineHeights = new HashMap<>();
    private final Map<ColumnPair, Double> columnLineWidths = new HashMap<>();


    public LayoutControllerCache(){
        this.lastVisibleRow = -1;
        this.minWidth  = -1;
        this.minHeight = -1;
        this.prefWidth = -1;
        this.prefHeight = -1;
    }


    //region initialisation
    public void invalidate() {
        this.lastVisibleRow = -1;
        this.minWidth  = -1;
        this.minHeight = -1;
        this.prefWidth = -1;
        this.prefHeight = -1;

        this.rowY.clear();
        this.rowPrefHeight.clear();
        this.endOfRow.clear();

        this.columnX.clear();
        this.columnPrefWidth.clear();
        this.endOfColumn.clear();

        this.columnLineWidths.clear();
        this.rowLineHeights.clear();
    }
    //endregion

    //region fundamentals
    int getLastVisibleRow() {
        assert lastVisibleRow != -1 : "snh: lastVisibleRow was not calculated yet";
        return lastVisibleRow;
    }
    public void setLastVisibleRow(int lastVisibleRow) {
        this.lastVisibleRow = lastVisibleRow;
    }

    public void setMinWidth(double minWidth) {
        this.minWidth = minWidth;
    }

    public double getMinWidth(){
        return this.minWidth;
    }

    public void setMinHeight(double minHeight) {
        this.minHeight = minHeight;
    }

    public double getMinHeight(){
        return this.minHeight;
    }

    public void setPrefWidth(double prefWidth) {
        this.prefWidth = prefWidth;
    }

    public double getPrefWidth(){
        return this.prefWidth;
    }

    public void setPrefHeight(double prefHeight) {
        this.prefHeight = prefHeight;
    }

    public double getPrefHeight(){
        return this.prefHeight;
    }



    //endregion

    //region Rows

    //region Y

    /**
     * Set the y position of a row.
     *
     * @param row the row of which the y position is set.
     * @param y the y position for this row.
     */
    public void setRowY(int row, double y){
        assert !this.rowY.containsKey(row) : "row "+row+" contains already a value, was "+this.rowY.get(row)+" and couldn't set "+y;
        this.rowY.put(row, y);
    }

    /**
     * Obtain the y position a row.
     *
     * @param row the row to which the y position is returned.
     * @return the corresponding y position.
     */
    public Double getRowY(int row) {
        assert row != -1 : "snh: no negative row allowed";
        assert this.rowY.containsKey(row) : "no y position for row "+row;
        return this.rowY.get(row);
    }

    //endregion

    //region row preferred height

    /**
     * Set the preferred height of row, keeping the larger of the stored and the given value.
     *
     * @param row the row of which the preferred height is set.
     * @param prefHeight the corresponding preferred height.
     */
    public void setRowPrefHeight(int row, double prefHeight){
        Double prevPref = this.rowPrefHeight.getOrDefault(row, 0.0);
        this.rowPrefHeight.put(row, MathUtil.max(prevPref, prefHeight));
    }

    /**
     * Obtain the preferred row height of a row.
     *
     * @param row the row to which the preferred height is returned.
     * @return the corresponding max height.
     */
    public Double getRowPrefHeight(int row){
        assert row != -1;
        return this.rowPrefHeight.get(row);
    }
    //endregion

    //region row end

    /**
     * Set the end position of row.
     *
     * @param row the row above which the end position is applied.
     * @param end the corresponding end position.
     */
    public void setEndOfRow(int row, double end){
        assert !this.endOfRow.containsKey(row);
         this.endOfRow.put(row, end);
    }

    /**
     * Obtain the y end position of a row.
     *
     * @param row the row to which the y end position is returned.
     * @return the corresponding y end position.
     */
    public double getEndOfRow(int row) {
        assert row != -1 : "snh: no negative row allowed";
        assert this.endOfRow.containsKey(row): "no end position for row "+row;
        return this.endOfRow.get(row);
    }
    //endregion


    //endregion

    //region line thickness between rows

    /**
     * Store the thickness between two rows.
     *
     * @param rowPair the pair of rows between which the thickness is applied.
     * @param thickness the corresponding thickness.
     */
    public void putThicknessBetweenRows(RowPair rowPair, double thickness) {
        rowLineHeights.put(rowPair, thickness);
    }

    /**
     * Obtain the row line thickness between two rows.
     *
     * @param lineIdPair a pair of rows
     * @return the height of the line between the row pairs
     */
    public double getRowLineHeight(RowPair lineIdPair) {
        assert rowLineHeights.containsKey(lineIdPair): " no row line for "+lineIdPair;
        return rowLineHeights.get(lineIdPair);
    }

    //endregion

    //region Columns

    //region X
    /**
     * Set the x position of a column.
     *
     * @param column the column of which the x position is set.
     * @param x the x position for this column.
     */
    public void setColumnX(int column, double x) {
        assert !this.columnX.containsKey(column);
        this.columnX.put(column, x);
    }

    public Double getColumnX(int column) {
        assert column != -1;
        return this.columnX.get(column);
    }
    //endregion

    //region Pref Width

    /**
     * Set the preferred width of column, keeping the larger of the stored and the given value.
     *
     * @param column the column of which the preferred width is set.
     * @param prefWidth the corresponding preferred width.
     */
    public void setColumnPrefWidth(int column, double prefWidth){
        Double prevPref = this.columnPrefWidth.getOrDefault(column, 0.0);
        this.columnPrefWidth.put(column, MathUtil.max(prevPref, prefWidth));
    }

    /**
     * Obtain the preferred column width of a column.
     *
     * @param column the column to which the preferred width is returned.
     * @return the corresponding max width.
     */
    public Double getColumnPrefWidth(int column){
        assert column != -1;
        return this.columnPrefWidth.get(column);
    }
    //endregion

    //region Column End

    /**
     * Set the end position of a column.
     *
     * @param column the column above which the end position is applied.
     * @param end the corresponding end position.
     */
    public void setEndOfColumn(int column, double end){
        assert !this.endOfColumn.containsKey(column);
        this.endOfColumn.put(column, end);
    }

    /**
     * Obtain the x end position of a column.
     *
     * @param column the column to which the x end position is returned.
     * @return the corresponding x end position.
     */
    public double getEndOfColumn(int column) {
        assert column != -1;
        return this.endOfColumn.get(column);
    }

    //endregion

    //endregion

    //region column line width between columns

    /**
     * Store the width between two columns.
     *
     * @param columnPair the pair of columns between which the width is applied.
     * @param width the corresponding width.
     */
    public void putThicknessBetweenColumns(ColumnPair columnPair, double width) {
        columnLineWidths.put(columnPair, width);
    }

    /**
     * Obtain the column line thickness between two columns.
     *
     * @param columnPair a pair of columns
     * @return the width of the line between the column pairs
     */
    public double getColumnLineWidth(ColumnPair columnPair) {
        assert columnLineWidths.containsKey(columnPair): " no column line for "+columnPair;
        return columnLineWidths.get(columnPair);
    }
    //endregion

}
