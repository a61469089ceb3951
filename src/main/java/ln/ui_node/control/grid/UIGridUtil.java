/*
 * Builds scroll-bar wrappers around a UIGrid and computes selection rectangles that respect cell
 * spannings. Each factory creates scroll bars whose value is synchronized with the grid's scroll
 * model and places them in a container: an anchor pane, a grid pane, a stack pane or a spacer box.
 * It then registers change listeners on the grid's observable size and on its size observer's
 * SizeType values. Those listeners route into updateScrollBar, which sets the visible amount to
 * viewport length divided by total length and the preferred length along the bar's orientation,
 * then queues a visibility change through UINodeService. Some listeners also shift anchors or
 * spacers by the frozen row and column sizes. createCellArea is independent of the scroll bars and
 * uses only the spanning model.
 */
package ln.ui_node.control.grid;

import java.util.Objects;

import ln.base_data.text.Identifier;
import ln.ui_data.Orientation;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.GridLayout;
import ln.ui_layout.LayoutAlignment;
import ln.ui_layout.StackLayout;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIScrollBar;
import ln.ui_node.control.grid.impl.UIGrid;
import ln.ui_node.control.grid.model.GridSpanningModel;
import ln.ui_node.control.grid.observer.SizeType;
import ln.ui_node.pane.UIAnchorPane;
import ln.ui_node.pane.UIGridPane;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.pane.UIStackPane;
import ln.ui_node.pane.UIVerticalPane;
import ln.ui_node.styling.BorderStore;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.styling.elementstylesheets.HorizontalPaneStyleSheetBuilder;
import ln.ui_node.styling.elementstylesheets.VerticalPaneStyleSheetBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static helpers; the grid, its size observer and its scroll model are the shared state
 * that every returned container keeps listening to.
 */
public final class UIGridUtil {

	/**
	 * Throws so the class cannot be instantiated, even through reflection.
	 */
	private UIGridUtil() {
		throw new AssertionError();
	}

	/* CONSTRUCTION ***************************************************************************************************/

	public static UIAnchorPane createBothInnerScrollBars(final UIGrid uiGrid) {
		// Overlays the grid and both bars in one anchor pane. The grid is pinned to all four
		// edges, the vertical bar to the right and the horizontal bar to the bottom-left. The
		// frozen-size listeners below move these anchors so the bars cover only the scrolling
		// center.
		final UIAnchorPane uiAnchorPane = UIAnchorPane.create();
		// Must be set before the two bars are created, because their identifiers are derived from
		// the anchor pane's identifier.
		uiAnchorPane.setIdentifier(uiGrid.getIdentifier().concat("anchorPane"));

		final UIScrollBar uiVerticalScrollBar = createVerticalScrollBar(uiAnchorPane.getIdentifier(), uiGrid);
		final UIScrollBar uiHorizontalScrollBar = createHorizontalScrollBar(uiAnchorPane.getIdentifier(), uiGrid);

		uiAnchorPane.propContainerChildren().inject(uiGrid);
		uiAnchorPane.setTopAnchor(uiGrid, 0.0d);
		uiAnchorPane.setRightAnchor(uiGrid, 0.0d);
		uiAnchorPane.setBottomAnchor(uiGrid, 0.0d);
		uiAnchorPane.setLeftAnchor(uiGrid, 0.0d);
		uiAnchorPane.propMinWidth().set(0.0d);
		uiAnchorPane.propMinHeight().set(0.0d);

		uiAnchorPane.propContainerChildren().inject(uiVerticalScrollBar);
		uiAnchorPane.setRightAnchor(uiVerticalScrollBar, 0.0d);

		uiAnchorPane.propContainerChildren().inject(uiHorizontalScrollBar);
		uiAnchorPane.setLeftAnchor(uiHorizontalScrollBar, 0.0d);
		uiAnchorPane.setBottomAnchor(uiHorizontalScrollBar, 0.0d);

		// updateScrollBar first sets the bar's preferred height to the full grid height, and the
		// next line overrides it with the center height. For example, with height 500, total
		// preferred height 1000 and frozen rows 30 and 20, the visible amount is 0.5 and the bar
		// height is 450.
		uiGrid.getObservableHeight().addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get());

			uiVerticalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));
		});

		uiGrid.getObservableWidth().addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_WIDTH).get());

			// Subtracts the vertical bar's current width so the horizontal bar, anchored from the
			// left, stops where the right-anchored vertical bar begins.
			uiHorizontalScrollBar.propPrefWidth().set(computeCenterWidth(uiGrid) - uiVerticalScrollBar.getObservableWidth().get());
		});

		// The ratio here uses the center's own preferred height as the total. This listener and
		// the one on the grid height both write the same visible amount, so whichever fires last
		// determines it.
		uiGrid.getSizeObserver().getSize(SizeType.CENTER_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_PREF_HEIGHT).get());

			uiVerticalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));
		});

		uiGrid.getSizeObserver().getSize(SizeType.CENTER_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_PREF_WIDTH).get());

			uiHorizontalScrollBar.propPrefWidth().set(computeCenterWidth(uiGrid) - uiVerticalScrollBar.getObservableWidth().get());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_TOP_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get(), uiGrid.getObservableHeight().get());

			uiVerticalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));

			// Moves the vertical bar down so it starts below the frozen top rows.
			uiAnchorPane.setTopAnchor(uiVerticalScrollBar, newValue.doubleValue());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_RIGHT_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_WIDTH).get(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_WIDTH).get());

			uiHorizontalScrollBar.propPrefWidth().set(computeCenterWidth(uiGrid) - uiVerticalScrollBar.getObservableWidth().get());

			// Moves the vertical bar left so it sits beside the frozen right columns rather than
			// over them.
			uiAnchorPane.setRightAnchor(uiVerticalScrollBar, newValue.doubleValue());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_BOTTOM_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_HEIGHT).get());

			// Raises the horizontal bar by the frozen bottom height plus its own height. For
			// example, frozen rows of 40 and a bar 12 high give a bottom anchor of 52.
			uiAnchorPane.setBottomAnchor(uiHorizontalScrollBar, newValue.doubleValue() + uiHorizontalScrollBar.getObservableHeight().get());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_LEFT_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_WIDTH).get(), uiGrid.getObservableWidth().get());

			// Shifts the horizontal bar right so it starts after the frozen left columns.
			uiAnchorPane.setLeftAnchor(uiHorizontalScrollBar, newValue.doubleValue());
		});

		return uiAnchorPane;
	}

	/**
	 * Places the grid and two anchor panes, each holding one bar, in separate cells of a grid
	 * pane, so the bars sit outside the grid instead of over it. The same listeners as the inner
	 * variant drive the ratios and anchors.
	 */
	public static UIGridPane createBothOuterScrollBars(final UIGrid uiGrid) {
		final UIGridPane uiGridPane = UIGridPane.create();
		final UIAnchorPane uiLeftAnchorPane = UIAnchorPane.create();
		final UIAnchorPane uiTopAnchorPane = UIAnchorPane.create();
		// The bars take their identifiers from the grid pane's identifier as it is at this point,
		// which is before the setIdentifier call below.
		final UIScrollBar uiVerticalScrollBar = createVerticalScrollBar(uiGridPane.getIdentifier(), uiGrid);
		final UIScrollBar uiHorizontalScrollBar = createHorizontalScrollBar(uiGridPane.getIdentifier(), uiGrid);

		uiGridPane.getStyleOrganizer().setElementType(StyleIdentifiers.ELEMENT_TYPE_OUTER_SCROLL_GRID_PANE);
		uiGridPane.setIdentifier(uiGrid.getIdentifier().concat("_scrollGridPane"));

		uiGridPane.add(0, 0, uiGrid);
		uiGridPane.add(0, 1, uiLeftAnchorPane);
		uiGridPane.add(1, 0, uiTopAnchorPane);

		uiLeftAnchorPane.propContainerChildren().inject(uiVerticalScrollBar);
		uiTopAnchorPane.propContainerChildren().inject(uiHorizontalScrollBar);

		// Ties each bar's managed flag to its visibility, so the runLater toggle in
		// updateVisibility also changes whether the bar takes part in layout.
		uiVerticalScrollBar.propManaged().bindTo(uiVerticalScrollBar.propVisible());
		uiHorizontalScrollBar.propManaged().bindTo(uiHorizontalScrollBar.propVisible());

		uiGridPane.addTag(TagIdentifiers.TAG_INNER);
		uiLeftAnchorPane.addTag(TagIdentifiers.TAG_INNER);
		uiTopAnchorPane.addTag(TagIdentifiers.TAG_INNER);

		uiGrid.getObservableHeight().addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get());

			uiVerticalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));
		});

		uiGrid.getObservableWidth().addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_WIDTH).get());

			uiHorizontalScrollBar.propPrefWidth().set(computeCenterWidth(uiGrid) - uiVerticalScrollBar.getObservableWidth().get());
		});

		uiGrid.getSizeObserver().getSize(SizeType.CENTER_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_PREF_HEIGHT).get());

			uiVerticalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));
		});

		uiGrid.getSizeObserver().getSize(SizeType.CENTER_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_PREF_WIDTH).get());

			// Unlike the inner variant, no vertical-bar width is subtracted, because the two bars
			// live in separate grid cells.
			uiHorizontalScrollBar.propPrefWidth().set(computeCenterWidth(uiGrid));
		});

		// Recomputes the ratio when the center's preferred height changes, using the current
		// center height as the viewport.
		uiGrid.getSizeObserver().getSize(SizeType.CENTER_PREF_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.CENTER_HEIGHT).get(), newValue.doubleValue());

			uiVerticalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));
		});

		uiGrid.getSizeObserver().getSize(SizeType.CENTER_PREF_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.CENTER_WIDTH).get(), newValue.doubleValue());

			uiHorizontalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_TOP_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get(), uiGrid.getObservableHeight().get());

			uiVerticalScrollBar.propPrefHeight().set(computeCenterHeight(uiGrid));

			// Offsets the vertical bar inside its own anchor pane by the frozen top height.
			uiLeftAnchorPane.setTopAnchor(uiVerticalScrollBar, newValue.doubleValue());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_BOTTOM_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiVerticalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_HEIGHT).get());

			// Keeps the vertical bar clear of the frozen bottom rows inside its anchor pane.
			uiLeftAnchorPane.setBottomAnchor(uiVerticalScrollBar, newValue.doubleValue());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_RIGHT_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_WIDTH).get(), uiGrid.getSizeObserver().getSize(SizeType.CENTER_WIDTH).get());

			uiHorizontalScrollBar.propPrefWidth().set(computeCenterWidth(uiGrid));

			// Keeps the horizontal bar clear of the frozen right columns.
			uiTopAnchorPane.setRightAnchor(uiHorizontalScrollBar, newValue.doubleValue());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_LEFT_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiHorizontalScrollBar, uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_WIDTH).get(), uiGrid.getObservableWidth().get());

			// Starts the horizontal bar after the frozen left columns.
			uiTopAnchorPane.setLeftAnchor(uiHorizontalScrollBar, newValue.doubleValue());
		});

		return uiGridPane;
	}

	/**
	 * Builds its own bar instead of using createVerticalScrollBar, so the bar gets a "$" suffix
	 * and no initial update. Its visibility is first decided when the grid height changes.
	 */
	public static UIStackPane createInnerVerticalScrollBar(final Identifier identifier, final UIGrid uiGrid) {
		final UIStackPane uiStackPane = UIStackPane.create(uiGrid.getOwner());
		uiStackPane.addTag(TagIdentifiers.TAG_INNER);

		final UIScrollBar uiScrollBar = UIScrollBar.create();
		uiScrollBar.setIdentifier(identifier.concat("$verticalScrollBar"));
		uiScrollBar.propOrientation().set(Orientation.VERTICAL);
		uiScrollBar.setValue(0.0d);
		uiScrollBar.setMin(0.0d);
		uiScrollBar.setMax(1.0d);
		uiScrollBar.propValue().synchronizeWith(uiGrid.getScrollModel().propVerticalScrollPosition());

		// The bar is the later child, so it is stacked over the grid and aligned to the
		// center-right.
		uiStackPane.add(uiGrid);
		uiStackPane.add(uiScrollBar);

		StackLayout.setAlign(uiScrollBar.getLayoutPropertiesStore(), LayoutAlignment.CENTER_RIGHT);

		// Only the grid height is observed, with a visible amount of height divided by total
		// preferred height.
		uiGrid.getObservableHeight().addChangeListener((observable, oldValue, newValue) -> updateScrollBar(uiScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get()));

		return uiStackPane;
	}

	/**
	 * Stacks the grid with a bottom-centered horizontal bar whose value follows the horizontal
	 * scroll position. No size listener is registered here.
	 */
	public static UIStackPane createInnerHorizontalScrollBar(final Identifier identifier, final UIGrid uiGrid) {
		final UIStackPane uiStackPane = UIStackPane.create(uiGrid.getOwner());

		final UIScrollBar uiScrollBar = UIScrollBar.create();
		uiScrollBar.setIdentifier(identifier.concat("$horizontalScrollBar"));
		uiScrollBar.getStyleOrganizer().setStyleProperty(StyleIdentifiers.STYLE_PROPERTY_BORDER, BorderStore.DARK_GREY_75_THICK);
		uiScrollBar.propOrientation().set(Orientation.HORIZONTAL);
		uiScrollBar.setValue(0.0d);
		uiScrollBar.setMin(0.0d);
		uiScrollBar.setMax(1.0d);
		uiScrollBar.propMinWidth().set(2.0d);
		uiScrollBar.propMaxHeight().set(1.0d);
		uiScrollBar.propValue().synchronizeWith(uiGrid.getScrollModel().propHorizontalScrollPosition());

		uiStackPane.add(uiGrid);
		uiStackPane.add(uiScrollBar);

		StackLayout.setAlign(uiScrollBar.getLayoutPropertiesStore(), LayoutAlignment.BOTTOM_CENTER);

		return uiStackPane;
	}

	/**
	 * Lays out a spacer, the bar and a spacer in a row. The spacers track the frozen left and
	 * right widths so the bar lines up with the scrolling columns only.
	 */
	public static UIHorizontalPane createOuterScrollHorizontalPane(final Identifier identifier, final UIGrid uiGrid) {
		final UIScrollBar uiMainScrollBar = createHorizontalScrollBar(identifier, uiGrid);
		final UIHorizontalPane uiLeftSpacer = UIHorizontalPane.createInner();
		final UIHorizontalPane uiRightSpacer = UIHorizontalPane.createInner();
		final UIHorizontalPane uiScrollBox = UIHorizontalPane.createInner();

		// The box is left out of managed layout, and its visibility and maximum width follow the
		// bar through the bindings below.
		uiScrollBox.propManaged().set(false);
		uiScrollBox.getStyleOrganizer().propElementStyleSheet().set(new HorizontalPaneStyleSheetBuilder().spacing(Spacing.NONE).create());
		uiScrollBox.setIdentifier(identifier.concat("$horizontalScrollBox"));
		uiScrollBox.addAll(uiLeftSpacer, uiMainScrollBar, uiRightSpacer);

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_LEFT_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			uiLeftSpacer.propPrefWidth().set(newValue.doubleValue());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_RIGHT_WIDTH).addChangeListener((observable, oldValue, newValue) -> {
			uiRightSpacer.propPrefWidth().set(newValue.doubleValue());
		});

		uiGrid.getObservableWidth().addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiMainScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_WIDTH).get());
		});

		uiScrollBox.propVisible().bindTo(uiMainScrollBar.propVisible());
		uiScrollBox.propMaxWidth().bindTo(uiMainScrollBar.propPrefWidth());

		return uiScrollBox;
	}

	/**
	 * The vertical counterpart of the horizontal box. The spacers start at zero height until a
	 * frozen-row size change arrives.
	 */
	public static UIVerticalPane createOuterScrollVerticalPane(final Identifier identifier, final UIGrid uiGrid) {
		final UIScrollBar uiMainScrollBar = createVerticalScrollBar(identifier, uiGrid);
		final UIVerticalPane uiTopSpacer = UIVerticalPane.createInner();
		final UIVerticalPane uiBottomSpacer = UIVerticalPane.createInner();
		final UIVerticalPane uiScrollBox = UIVerticalPane.createInner();

		uiTopSpacer.propPrefHeight().set(0.0d);
		uiBottomSpacer.propPrefHeight().set(0.0d);
		uiScrollBox.getStyleOrganizer().propElementStyleSheet().set(new VerticalPaneStyleSheetBuilder().spacing(Spacing.NONE).create());
		uiScrollBox.setIdentifier(identifier.concat("$verticalScrollBox"));
		uiScrollBox.addAll(uiTopSpacer, uiMainScrollBar, uiBottomSpacer);

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_TOP_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			uiTopSpacer.propPrefHeight().set(newValue.doubleValue());
		});

		uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_BOTTOM_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			uiBottomSpacer.propPrefHeight().set(newValue.doubleValue());
		});

		uiGrid.getObservableHeight().addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiMainScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get());
		});

		// Hiding the bar hides the whole box, including its spacers.
		uiScrollBox.propVisible().bindTo(uiMainScrollBar.propVisible());
		uiScrollBox.propMaxWidth().bindTo(uiMainScrollBar.propPrefWidth());

		// Unlike the horizontal box, this one stays managed and asks a grid-layout parent to fill
		// and grow it horizontally.
		GridLayout.setFillWidth(uiScrollBox.getLayoutPropertiesStore(), true);
		GridLayout.setHGrow(uiScrollBox.getLayoutPropertiesStore(), true);

		return uiScrollBox;
	}

	/**
	 * Returns a single vertical bar with no container. It is shown only while the center height is
	 * less than the total preferred height, and it drops out of layout when hidden.
	 */
	public static UIScrollBar createSimpleOuterScrollBar(final Identifier identifier, final UIGrid uiGrid) {
		final UIScrollBar uiMainScrollBar = createVerticalScrollBar(identifier, uiGrid);
		uiMainScrollBar.propManaged().bindTo(uiMainScrollBar.propVisible());

		uiGrid.getSizeObserver().getSize(SizeType.CENTER_HEIGHT).addChangeListener((observable, oldValue, newValue) -> {
			updateScrollBar(uiMainScrollBar, newValue.doubleValue(), uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get());
		});

		return uiMainScrollBar;
	}

	/**
	 * Turns the anchor and focus into a normalized rectangle and then grows it to a fixed point
	 * over the spanning model. For example, anchor (2,3) and focus (1,1) give rows 1–2 and columns
	 * 1–3. If cell (2,3) lies in a spanning of rows 2–4 and columns 3–5, the bounds become rows
	 * 1–4 and columns 1–5, and the larger area is scanned again.
	 */
	public static CellArea createCellArea(@NotNull final GridSpanningModel model, @NotNull final CellCoordinate focus, @NotNull final CellCoordinate anchor) {
		int startCoordinateRow = Math.min(anchor.getRow(), focus.getRow());
		int endCoordinateRow = Math.max(anchor.getRow(), focus.getRow());
		int startCoordinateColumn = Math.min(anchor.getColumn(), focus.getColumn());
		int endCoordinateColumn = Math.max(anchor.getColumn(), focus.getColumn());

		// Keeps the bounds of the pass being scanned separate from the growing bounds, so
		// extending the area mid-pass does not change the ranges of the running loops.
		int prevStartCoordinateRow = startCoordinateRow;
		int prevEndCoordinateRow = endCoordinateRow;
		int prevStartCoordinateColumn = startCoordinateColumn;
		int prevEndCoordinateColumn = endCoordinateColumn;

		boolean loopBool = true;

		// grow the area until every spanning touching it lies completely inside
		while (loopBool) {
			loopBool = false;

			for (int i = prevStartCoordinateRow; i <= prevEndCoordinateRow; i++) {
				for (int j = prevStartCoordinateColumn; j <= prevEndCoordinateColumn; j++) {
					// A null result means the cell belongs to no spanning. Each pass visits every
					// cell of the current area, so the cost grows with the area times the number
					// of passes.
					final CellArea enclosingSpanning = model.getEnclosingSpanning(CellCoordinate.create(i, j));

					if (enclosingSpanning != null) {
						if (enclosingSpanning.getStartCoordinateRow() < startCoordinateRow) {
							startCoordinateRow = enclosingSpanning.getStartCoordinateRow();
							loopBool = true;
						}

						if (enclosingSpanning.getStartCoordinateColumn() < startCoordinateColumn) {
							startCoordinateColumn = enclosingSpanning.getStartCoordinateColumn();
							loopBool = true;
						}

						if (enclosingSpanning.getEndCoordinateRow() > endCoordinateRow) {
							endCoordinateRow = enclosingSpanning.getEndCoordinateRow();
							loopBool = true;
						}

						if (enclosingSpanning.getEndCoordinateColumn() > endCoordinateColumn) {
							endCoordinateColumn = enclosingSpanning.getEndCoordinateColumn();
							loopBool = true;
						}
					}
				}
			}

			// The bounds only ever widen, and they widen only to spanning edges, so a pass that
			// extends nothing ends the loop.
			if (loopBool) {
				prevStartCoordinateRow = startCoordinateRow;
				prevEndCoordinateRow = endCoordinateRow;
				prevStartCoordinateColumn = startCoordinateColumn;
				prevEndCoordinateColumn = endCoordinateColumn;
			}
		}

		return CellArea.create(CellCoordinate.create(startCoordinateRow, startCoordinateColumn), CellCoordinate.create(endCoordinateRow, endCoordinateColumn));
	}

	/* PRIVATE ********************************************************************************************************/

	private static UIScrollBar createVerticalScrollBar(final Identifier identifier, final UIGrid uiGrid) {
		// The bar's range is 0 to 1, matching the value synchronized with the scroll model's
		// vertical position.
		final UIScrollBar uiScrollBar = UIScrollBar.create();
		uiScrollBar.setIdentifier(identifier.concat("_verticalScrollBar"));
		uiScrollBar.propOrientation().set(Orientation.VERTICAL);
		uiScrollBar.setMin(0.0d);
		uiScrollBar.setMax(1.0d);
		uiScrollBar.setValue(0.0d);
		uiScrollBar.propValue().synchronizeWith(uiGrid.getScrollModel().propVerticalScrollPosition());

		final double totalHeight = uiGrid.getSizeObserver().getSize(SizeType.TOTAL_PREF_HEIGHT).get();

		// Passing the total as both lengths gives a ratio of 1, which starts the bar hidden. If
		// the total is 0, then 0/0 is NaN, the comparison with 1 fails, and the bar is queued
		// visible.
		updateScrollBar(uiScrollBar, totalHeight, totalHeight);

		return uiScrollBar;
	}

	/**
	 * No initial update is made here, so the horizontal bar's visibility is first set when a
	 * listener fires.
	 */
	private static UIScrollBar createHorizontalScrollBar(final Identifier identifier, final UIGrid uiGrid) {
		final UIScrollBar uiScrollBar = UIScrollBar.create();
		uiScrollBar.setIdentifier(identifier.concat("_horizontalScrollBar"));
		uiScrollBar.propOrientation().set(Orientation.HORIZONTAL);
		uiScrollBar.setMin(0.0d);
		uiScrollBar.setMax(1.0d);
		uiScrollBar.setValue(0.0d);
		uiScrollBar.propMinWidth().set(1.0d);
		uiScrollBar.propMaxHeight().set(1.0d);
		uiScrollBar.propValue().synchronizeWith(uiGrid.getScrollModel().propHorizontalScrollPosition());

		return uiScrollBar;
	}

	/**
	 * Computes the visible amount as the viewport over the total; for example, 200 / 800 gives
	 * 0.25, so the bar is shown. A positive viewport over a zero total gives Infinity, which hides
	 * the bar. The preferred length is set only for the bar's own orientation.
	 */
	private static void updateScrollBar(final UIScrollBar uiScrollBar, final double viewPortLength, final double totalLength) {
		uiScrollBar.propVisibleAmount().set(viewPortLength / totalLength);

		if (Objects.equals(uiScrollBar.propOrientation().get(), Orientation.VERTICAL)) {
			uiScrollBar.propPrefHeight().set(viewPortLength);
		} else if (Objects.equals(uiScrollBar.propOrientation().get(), Orientation.HORIZONTAL)) {
			uiScrollBar.propPrefWidth().set(viewPortLength);
		}

		updateVisibility(uiScrollBar);
	}

	private static void updateVisibility(final UIScrollBar uiScrollBar) {
		// A ratio of 1 or more means the viewport covers all content. The change is queued with
		// runLater rather than applied immediately, so propVisible and everything bound to it
		// update after the current listener returns.
		if (uiScrollBar.propVisibleAmount().get() >= 1.0d) {
			UINodeService.get().runLater(() -> uiScrollBar.propVisible().set(false));
		} else {
			UINodeService.get().runLater(() -> uiScrollBar.propVisible().set(true));
		}
	}

	/**
	 * Gives the height left for scrolling rows; for example, 500 − 30 − 20 = 450.
	 */
	private static double computeCenterHeight(final UIGrid uiGrid) {
		return uiGrid.getObservableHeight().get()
				- uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_TOP_HEIGHT).get()
				- uiGrid.getSizeObserver().getSize(SizeType.FROZEN_ROWS_BOTTOM_HEIGHT).get();
	}

	/**
	 * Gives the width left for scrolling columns; this value is used for the horizontal bars'
	 * preferred width.
	 */
	private static double computeCenterWidth(final UIGrid uiGrid) {
		return uiGrid.getObservableWidth().get()
				- uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_LEFT_WIDTH).get()
				- uiGrid.getSizeObserver().getSize(SizeType.FROZEN_COLUMNS_RIGHT_WIDTH).get();
	}

}
