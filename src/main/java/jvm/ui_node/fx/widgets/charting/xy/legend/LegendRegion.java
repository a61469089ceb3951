/*
 * Builds and maintains a chart legend as a row or column of symbol-plus-label entries, leaving the
 * item list, labels and symbols to subclasses. rebuildLegend discards the old entries and
 * container and creates new ones from items(), laid out horizontally for a TOP or BOTTOM legend
 * side and vertically otherwise. Label texts are bound only while the node is attached to a
 * surface, and a change of legend side triggers a full reset. The entries in legendItems are
 * created in item index order, so entry i is bound to itemLabel(i).
 */
package jvm.ui_node.fx.widgets.charting.xy.legend;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.stream.IntStream;

import jvm.ui_node.uinode.fx.pane.FXHorizontalPane;
import jvm.ui_node.uinode.fx.pane.FXPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;
import jvm.ui_node.uinode.fx.pane.FXVerticalPane;
import jvm.ui_node.uinode.fx.shape.FXSVGPath;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.AbstractNotNullBinding;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.ui_data.Side;
import ln.ui_node.StyleService;
import ln.ui_node.charting.UIXYChart;
import ln.ui_node.report.XYChartModel;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * T is the type of legend item and C the chart model type that getChartModel() returns.
 */
public abstract class LegendRegion<T, C extends XYChartModel> extends FXStackPane {

    protected final UIXYChart<C> chart;

    /**
     * Holds the current entries in item index order; it is refilled by every rebuild and is what
     * bindLabels and unbindLabels walk.
     */
    private final W_ObservableList<LegendItemPane> legendItems = W_ObservableList.of();

    private FXPane container;

    /**
     * The chart field must be set before rebuildLegend runs, since items() and getChartModel()
     * read it; labels stay unbound until onAttachToSurface.
     */
    public LegendRegion(@NotNull UIXYChart<C> chart) {
        super(null, StyleIdentifiers.ELEMENT_TYPE_LEGEND_REGION);
        this.chart = chart;
        rebuildLegend();
    }

    /**
     * Shown in place of any item title that is NIL.
     */
    private static final UIText unknownText = UIText.DE("Unbekannt");

    protected abstract W_ObservableList<T> items();

    protected abstract ObservableNotNull<UIText> itemLabel(int index);

    protected abstract FXSVGPath createLegendSymbol(int index);

    /**
     * Any legend side change, including to or from NIL, rebuilds the legend.
     */
    private final ValueChangeListener<Side> sideListener = (observable, oldSide, newSide) -> reset();

    /**
     * Unbinding comes first because rebuildLegend replaces the entries, and binding afterwards
     * attaches labels to the new ones.
     */
    public void reset() {
        unbindLabels();
        rebuildLegend();
        bindLabels();
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        chart.propLegendSide().addChangeListener(sideListener);
        bindLabels();
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        chart.propLegendSide().removeChangeListener(sideListener);
        unbindLabels();
    }

    /**
     * Removes the previous container from the style document model before dropping it, so only the
     * current container is registered. A NIL legend side hides the region; a hidden region or an
     * empty item list leaves it with no container.
     */
    private void rebuildLegend() {
        legendItems.clear();
        if (container != null) {
            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(container);
            container = null;
        }
        propContainerChildren().clear();
        propVisible().set(!chart.propLegendSide().get().isNIL());
        if (propVisible().isFalse() || items().isEmpty()) {
            return;
        }

        container = createContainer();
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(this, container);
        add(container);
    }

    /**
     * One entry per index from 0 to items().size() - 1, each wrapping the symbol from
     * createLegendSymbol for that index.
     */
    private FXPane createContainer() {
        FXPane box;

        LegendItemPane[] legendItemPanes =
                IntStream.range(0, items().size())
                        .mapToObj(this::createLegendSymbol)
                        .map(LegendItemPane::new)
                        .toArray(LegendItemPane[]::new);
        legendItems.inject(legendItemPanes);

        if (isHorizontalLegend()) {
            FXHorizontalPane horizontalBox = new FXHorizontalPane(null);
            horizontalBox.addAll(legendItemPanes);
            box = horizontalBox;
        } else {
            FXVerticalPane verticalBox = new FXVerticalPane(null);
            verticalBox.addAll(legendItemPanes);
            box = verticalBox;
        }

        return box;
    }

    private boolean isHorizontalLegend() {
        Side side = chart.propLegendSide().get();
        return side == Side.BOTTOM || side == Side.TOP;
    }


    private void bindLabels() {
        for (int index=0; index<legendItems.size(); index++) {
            legendItems.get(index).getLabel().propText().bindTo(new LabelTextBinding(itemLabel(index)));
        }
    }

    private void unbindLabels() {
        legendItems.forEach(e -> e.getLabel().propText().unbind());
    }

    protected C getChartModel() {
        return chart.propModel().get();
    }

    /**
     * Maps an item title to the label text, substituting unknownText when the title is NIL.
     */
    private static class LabelTextBinding extends AbstractNotNullBinding<Data> {

        LabelTextBinding(ObservableNotNull<UIText> text) {
            super(text);
        }

        @Override
        protected @NotNull Data compute() {
            Data argAsObject = getArgAsObject(0);
            assert argAsObject != null : "snh: argAsObject is null.";
            return argAsObject.isNIL() ? unknownText : argAsObject;
        }
    }
}
