/*
 * Skin for XY charts that puts a title at the top and, below it, either an error text area or a
 * legend plus diagram, depending on whether the chart has an error message. The constructor builds
 * the four child regions. activateSkin registers them for styling and starts error listening, and
 * deactivateSkin undoes this. Listeners installed on each model's series list, category list,
 * record set and reset notification all lead to relayout, which resets the legend, revalidates the
 * model, refreshes the error text and requests layout. The legend's placement follows the chart's
 * legend side property.
 */
package jvm.ui_node.fx.widgets.charting.xy;

import com.lucanet.binding.collection.list.ListCollectionChangeListener;
import com.lucanet.binding.collection.set.SetCollectionChangeListener;

import java.util.Arrays;
import java.util.List;

import javafx.scene.Parent;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.fx.widgets.charting.FXChartSkin;
import jvm.ui_node.fx.widgets.charting.xy.legend.CategoryLegendRegion;
import jvm.ui_node.fx.widgets.charting.xy.legend.LegendRegion;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ValueChangeListener;
import ln.base_data.num.NumericData;
import ln.base_data.other.Bool;
import ln.ui_data.Side;
import ln.ui_node.StyleService;
import ln.ui_node.report.Record;
import ln.ui_node.report.XYChartModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleableUINode;
import ln.ui_node.styling.StyleableUINodeDocumentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Skin implementation for the {@link FXXYChart} class.
 *
 */
public abstract class FXXYChartSkin<T extends NumericData<T>, M extends XYChartModel<T>, C extends FXXYChart<T, M>> extends FXChartSkin<M, C> {

	private final TitleRegion titleRegion;
	private final LegendRegion legendRegion;
	private final DiagramArea<C, T> diagramArea;
	private final ErrorMessageArea errorArea;

	/**
	 * The same four nodes that become children, kept so that activation and deactivation can
	 * register and unregister each one with the style document model.
	 */
	private final List<StyleableUINode> styleableNodes;

	/**
	 * Shared by the series and category lists; it relayouts only when the change reports that it
	 * happened.
	 */
	private final ListCollectionChangeListener listListener = (coll, change, oldV, newV) -> {
		if (change.happened()) {
			relayout();
		}
	};

	private final SetCollectionChangeListener<Record<T>> recordSetListener = (coll, change, oldV, newV) -> {
		if (change.happened()) {
			relayout();
		}
	};

	/**
	 * Any model reset relayouts, whatever the old and new values are.
	 */
	private final ValueChangeListener<Bool> resetListener = (prop, oldV, newV) -> {
		relayout();
	};

	/**
	 * Sole constructor.
	 *
	 * @param chart
	 *        the skinnable chart
	 */
	protected FXXYChartSkin(@NotNull C chart) {
		super(chart);

		this.titleRegion = new TitleRegion();
		this.errorArea = new ErrorMessageArea(chart);
		// The subclass's createDiagramSkin is handed over as a method reference, so the concrete
		// chart skin supplies how the data part is drawn.
		this.diagramArea = new DiagramArea<>(chart, this::createDiagramSkin);
		this.legendRegion = createLegendRegion(chart);

		this.styleableNodes = Arrays.asList(this.titleRegion, this.legendRegion, this.errorArea.getTextArea(), this.diagramArea);

		// JavaFX paints later children above earlier ones, so the diagram is painted last.
		this.getChildren().addAll(this.titleRegion, this.legendRegion, this.errorArea.getTextArea(), this.diagramArea);
	}

	/**
	 * Callback for chart skin implementations.
	 *
	 * @param diagramArea
	 *        the control responsible for drawing the data part of the diagram
	 * @return the skin for the given control
	 */
	@NotNull
	protected abstract LNSkin createDiagramSkin(@NotNull DiagramArea<C, T> diagramArea);

	/**
	 * Callback for chart skin implementations. Creates the legend region for the
	 * given chart. May be overridden by subclasses to provide a custom legend
	 * region.
	 *
	 * @param chart
	 *        the skinnable chart
	 * @return the legend region
	 */
	@NotNull
	protected LegendRegion createLegendRegion(@NotNull C chart) {
		return new CategoryLegendRegion<>(chart);
	}

	/**
	 * Callback for subclasses, invoked after each relayout of the chart.
	 *
	 */
	protected void onModelPropertyChange() {
	}

	@Override
	protected final void activateSkin() {
		super.activateSkin();

		FXXYChart chart = (FXXYChart) getSkinnable();
		StyleableUINodeDocumentModel documentModel = StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
		// Each node is registered against the chart as its owner, so the style sheet rules for
		// this chart apply to it.
		this.styleableNodes.forEach(n -> documentModel.addStyleableUINode(chart, n));

		this.errorArea.attachErrorListener();
	}

	@Override
	protected final void deactivateSkin() {
		StyleableUINodeDocumentModel documentModel = StyleService.get().getUINodeStyleSheetManager().getDocumentModel();
		// Teardown runs in reverse order: it unregisters the styling, detaches the error listener,
		// and only then calls the superclass.
		this.styleableNodes.forEach(documentModel::removeStyleableUINode);

		this.errorArea.detachErrorListener();

		super.deactivateSkin();
	}

	@Override
	protected final double computePrefWidth(double aHeight, double topInset, double aRightInset, double bottomInset, double aLeftInset) {
		// Delegates to calcPrefWidth; the given height and the top and bottom insets are not used.
		return calcPrefWidth(aRightInset, aLeftInset);
	}

	@Override
	protected final double computePrefHeight(double aWidth, double topInset, double aRightInset, double bottomInset, double aLeftInset) {
		return calcPrefHeight(aRightInset, aLeftInset);
	}

	@Override
	protected final void layoutChildren(double x, double y, double width, double height) {
		// The title always gets its preferred height at full width, and the rest goes to the
		// content. Example: height 400 and title 30 leave 370 for content, starting at y + 30.
		double titleHeight = this.titleRegion.prefHeight(-1);
		this.titleRegion.resizeRelocate(x, y, width, titleHeight);
		double titleAndContentHeight = height - titleHeight;
		// Exactly one of the two is visible: the error area, or the diagram together with the
		// legend.
		boolean errorVisible = this.errorArea.hasErrorMessage();
		this.errorArea.getTextArea().propVisible().set(errorVisible);
		this.diagramArea.propVisible().set(!errorVisible);
		this.legendRegion.propVisible().set(!errorVisible);
		if (errorVisible) {
			this.errorArea.getTextArea().resizeRelocate(x, y + titleHeight, width, titleAndContentHeight);
		} else {
			layoutLegendAndDiagram(x, y, width, titleAndContentHeight, titleHeight);
		}
	}

	private void layoutLegendAndDiagram(double x, double y, double width, double titleAndContentHeight, double titleHeight) {
		// A NIL side means no legend position, so the diagram takes the whole content area and the
		// legend is not moved.
		Side side = (Side) ((FXXYChart) getSkinnable()).propLegendSide().get();
		if (side.isNIL()) {
			this.diagramArea.resizeRelocate(x, y + titleHeight, width, titleAndContentHeight);
		} else if (side == Side.TOP) {
			// Legend across the top. Example: a content height of 370 with a legend of 50 puts the
			// diagram at y + title + 50 with a height of 320.
			double legendHeight = this.legendRegion.prefHeight(-1);
			this.legendRegion.resizeRelocate(x, y + titleHeight, width, legendHeight);
			this.diagramArea.resizeRelocate(x, y + titleHeight + legendHeight, width, titleAndContentHeight - legendHeight);
		} else if (side == Side.RIGHT) {
			// Legend on the right. Example: width 600 and a legend of 100 give a diagram 500 wide
			// at x, with the legend at x + 500.
			double legendWidth = this.legendRegion.prefWidth(-1);
			this.diagramArea.resizeRelocate(x, y + titleHeight, width - legendWidth, titleAndContentHeight);
			this.legendRegion.resizeRelocate(x + width - legendWidth, y + titleHeight, legendWidth, titleAndContentHeight);
		} else if (side == Side.BOTTOM) {
			double legendHeight = this.legendRegion.prefHeight(-1);
			double diagramHeight = titleAndContentHeight - legendHeight;
			this.diagramArea.resizeRelocate(x, y + titleHeight, width, diagramHeight);
			this.legendRegion.resizeRelocate(x, y + titleHeight + diagramHeight, width, legendHeight);
		} else if (side == Side.LEFT) {
			// Legend on the left, so the diagram is shifted right by the legend's preferred width.
			double legendWidth = this.legendRegion.prefWidth(-1);
			this.legendRegion.resizeRelocate(x, y + titleHeight, legendWidth, titleAndContentHeight);
			this.diagramArea.resizeRelocate(x + legendWidth, y + titleHeight, width - legendWidth, titleAndContentHeight);
		}
	}

	/**
	 * A side-by-side legend adds to the width, and a stacked one takes the larger of the two
	 * widths. Example: legend 100 and diagram 400 give 500 for LEFT or RIGHT and 400 for TOP or
	 * BOTTOM. The result is the larger of the title and content widths plus the two inset
	 * arguments.
	 */
	private double calcPrefWidth(double aRightInset, double aLeftInset) {
		double titleWidth = this.titleRegion.prefWidth(-1);
		double contentWidth = 0;
		if (this.errorArea.hasErrorMessage()) {
			contentWidth = this.errorArea.getTextArea().prefWidth(-1);
		} else {
			double diagramWidth = this.diagramArea.prefWidth(-1);
			double legendWidth = this.legendRegion.prefWidth(-1);
			Side side = (Side) ((FXXYChart) getSkinnable()).propLegendSide().get();
			if (side.isNIL()) {
				contentWidth = diagramWidth;
			} else if (side.equals(Side.LEFT) || side.equals(Side.RIGHT)) {
				contentWidth += legendWidth + diagramWidth;
			} else if (side.equals(Side.TOP) || side.equals(Side.BOTTOM)) {
				contentWidth += Math.max(legendWidth, diagramWidth);
			}
		}
		return aLeftInset + Math.max(titleWidth, contentWidth) + aRightInset;
	}

	/**
	 * The title sits above the content, so their heights add. Example: title 30, legend 50 and
	 * diagram 300 with a TOP legend give 30 + 350 = 380 plus the two inset arguments, while a
	 * RIGHT legend gives 30 + 300.
	 */
	private double calcPrefHeight(double aRightInset, double aLeftInset) {
		double titleHeight = this.titleRegion.prefHeight(-1);
		double contentHeight = 0;
		if (this.errorArea.hasErrorMessage()) {
			contentHeight = this.errorArea.getTextArea().prefHeight(-1);
		} else {
			double diagramHeight = this.diagramArea.prefHeight(-1);
			double legendHeight = this.legendRegion.prefHeight(-1);
			Side side = (Side) ((FXXYChart) getSkinnable()).propLegendSide().get();
			if (side.isNIL()) {
				contentHeight = diagramHeight;
			}
			if (side.equals(Side.LEFT) || side.equals(Side.RIGHT)) {
				contentHeight = Math.max(legendHeight, diagramHeight);
			} else if (side.equals(Side.TOP) || side.equals(Side.BOTTOM)) {
				contentHeight = legendHeight + diagramHeight;
			}
		}
		return aLeftInset + titleHeight + contentHeight + aRightInset;
	}

	/**
	 * Relayouts the chart, for example after the error messages or the chart
	 * model data have changed.
	 *
	 */
	protected void relayout() {
		// The legend is reset first, and the error text is read only after validateModel has run,
		// so the skin lays out against the post-validation messages.
		this.legendRegion.reset();
		((FXXYChart) getSkinnable()).validateModel();
		this.errorArea.updateText();
		((FXXYChart) getSkinnable()).requestLayout();
		// A layout request on the chart alone reaches the diagram's children only when their size
		// changes, so they are asked to lay out explicitly.
		requestDiagramLayout();
		// The subclass hook runs last, after every layout request has been made.
		onModelPropertyChange();
	}

	@Override
	protected void modelChanged() {
		// A model swap resets the legend and redraws the diagram without revalidating the model or
		// touching the error text.
		this.legendRegion.reset();
		requestDiagramLayout();
	}

	/**
	 * Lays the graph area and the axes out again, which their size alone would do only when it changes.
	 */
	private void requestDiagramLayout() {
		// Casts each child to Parent, so every child of the diagram area must be a Parent or a
		// ClassCastException follows.
		this.diagramArea.getChildrenUnmodifiable().forEach(node -> ((Parent) node).requestLayout());
	}

	@Override
	protected void uninstallModel(@NotNull M oldModel) {
		// Mirrors installModel and removes the same listener instances, so an old model stops
		// triggering relayouts on this skin.
		oldModel.propSeriesList().removeCollectionListener(this.listListener);
		oldModel.propCategoryList().removeCollectionListener(this.listListener);
		oldModel.propRecordSet().removeCollectionListener(this.recordSetListener);
		oldModel.unregisterResetListener(this.resetListener);
	}

	@Override
	protected void installModel(@NotNull M newModel) {
		newModel.propSeriesList().addCollectionListener(this.listListener);
		newModel.propCategoryList().addCollectionListener(this.listListener);
		newModel.propRecordSet().addCollectionListener(this.recordSetListener);
		newModel.registerResetListener(this.resetListener);
	}

	/**
	 * Simple title element.
	 *
	 */
	private final class TitleRegion extends FXStackPane {

		private final FXLabel label;

		TitleRegion() {
			super(null, StyleIdentifiers.ELEMENT_TYPE_TITLE_REGION);
			this.label = new FXLabel(null);
			add(this.label);
		}

		@Override
		public void onAttachToSurface() {
			super.onAttachToSurface();
			// The label follows the chart's diagram title only while the region is attached to a
			// surface; detaching unbinds it.
			this.label.propText().bindTo(((FXXYChart) FXXYChartSkin.this.getSkinnable()).propDiagramTitle());
		}

		@Override
		public void onDetachFromSurface() {
			super.onDetachFromSurface();
			this.label.propText().unbind();
		}
	}

}
