/*
 * Lays out a spinner as a decrease arrow button, a label showing the current value, and an
 * increase arrow button, placed left to right with a fixed gap. Clicking an arrow replaces the
 * value with the model's previous or next value. The value slot can hold a fixed width: for
 * LIST_VALUES_AWARE models it is the widest label over the model's item list. Otherwise the
 * container's own preferred width is used. activateSkin registers the sub-nodes for styling,
 * computes that width and starts listening. deactivateSkin undoes this.
 */
package jvm.ui_node.fx.widgets.spinner;

import java.util.stream.DoubleStream;

import javafx.scene.input.MouseEvent;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.control.FXLabel;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.ui_node.StyleService;
import ln.ui_node.control.spinner.SpinnerModel;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.TagIdentifiers;

public class FXSpinnerSkin<T extends Data> extends LNSkin<FXSpinner<T>> {

    /**
     * A new model means a new item list and width type, so the whole width is measured again.
     */
    private final ValueChangeListener<SpinnerModel<T>> modelListener = (obsValue, oldModel, newModel) -> updateMaxWidth();
    private final ValueChangeListener<T> valueListener = (obsValue, oldValue, newValue) -> updateValueWidth();

    private final FXStackPane decreaseButton;
    private final FXStackPane increaseButton;
    private final FXStackPane valueContainer;
    private final FXLabel valueLabel;
    private static final double GAP = 3.0;
    /**
     * Marker meaning "no fixed value width"; layout and sizing then fall back to the value
     * container's preferred width.
     */
    private static final double UNSET_WIDTH = -1.0;
    /**
     * Holds 0.0 from field initialisation until activateSkin calls updateMaxWidth.
     */
    private double maxValueWidth;

    FXSpinnerSkin(FXSpinner<T> spinner) {
        super(spinner);
        // Each create method adds its button to the children, so the children end up in visual
        // order: decrease, value, increase.
        decreaseButton = createDecreaseButton();
        valueContainer = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_STACK_PANE);
        valueLabel = new FXLabel(null);
        valueLabel.propText().set(getSkinnable().propValue().get());
        valueContainer.getChildren().add(valueLabel);
        getChildren().add(valueContainer);
        increaseButton = createIncreaseButton();
    }

    @Override
    protected void layoutChildren(double x, double y, double width, double height) {
        double decreasePrefWidth = computePrefWidth(decreaseButton);
        double decreasePrefHeight = computePrefHeight(decreaseButton);
        double increasePrefWidth = computePrefWidth(increaseButton);
        double increasePrefHeight = computePrefHeight(increaseButton);
        double valuePrefHeight = computePrefHeight(valueContainer);
        // Example: decrease 20, value 50, increase 20 gives the value at x + 23 and the increase
        // button at x + 76. Each child keeps its own height and is aligned to the top at y, not
        // centred.
        double valuePrefWidth = maxValueWidth;
        if (Double.compare(maxValueWidth, UNSET_WIDTH) == 0) {
            valuePrefWidth = computePrefWidth(valueContainer);
        }
        decreaseButton.resizeRelocate(x, y, decreasePrefWidth, decreasePrefHeight);
        valueContainer.resizeRelocate(x + decreasePrefWidth + GAP, y, valuePrefWidth, valuePrefHeight);
        increaseButton.resizeRelocate(
                x + decreasePrefWidth + GAP + valuePrefWidth + GAP, y, increasePrefWidth, increasePrefHeight);
    }

    @Override
    protected double computePrefWidth(double height,
                                      double topInset,
                                      double rightInset,
                                      double bottomInset,
                                      double leftInset) {
        // Example: insets 2 and 2 with widths 20, 50 and 20 give 4 + 20 + 3 + 50 + 3 + 20 = 100.
        double prefWidth = leftInset + rightInset;
        double decreasePrefWidth = computePrefWidth(decreaseButton);
        double increasePrefWidth = computePrefWidth(increaseButton);
        double valuePrefWidth = maxValueWidth;
        if (Double.compare(maxValueWidth, UNSET_WIDTH) == 0) {
            valuePrefWidth = computePrefWidth(valueContainer);
        }
        prefWidth += decreasePrefWidth + GAP + valuePrefWidth + GAP + increasePrefWidth;
        return prefWidth;
    }

    @Override
    protected double computePrefHeight(double width,
                                       double topInset,
                                       double rightInset,
                                       double bottomInset,
                                       double leftInset) {
        double prefHeight = topInset + bottomInset;
        double decreasePrefHeight = computePrefHeight(decreaseButton);
        double valuePrefHeight = computePrefHeight(valueContainer);
        double increasePrefHeight = computePrefHeight(increaseButton);
        // The tallest of the three children decides the height; with three values the stream is
        // never empty, so getAsDouble cannot throw.
        prefHeight += DoubleStream.of(decreasePrefHeight, valuePrefHeight, increasePrefHeight).max().getAsDouble();
        return prefHeight;
    }

    @Override
    protected void activateSkin() {
        super.activateSkin();
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(getSkinnable(), decreaseButton);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(getSkinnable(), valueContainer);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .addStyleableUINode(getSkinnable(), increaseButton);
        // The width is measured before the listeners are added, so the first layout after
        // activation already uses it.
        updateMaxWidth();
        getSkinnable().propModel().addChangeListener(modelListener);
        getSkinnable().propValue().addChangeListener(valueListener);
    }

    @Override
    protected void deactivateSkin() {
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode(decreaseButton);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode(valueContainer);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel()
                .removeStyleableUINode(increaseButton);
        getSkinnable().propModel().removeChangeListener(modelListener);
        getSkinnable().propValue().removeChangeListener(valueListener);
        // Teardown mirrors activateSkin, with the base skin deactivated last.
        super.deactivateSkin();
    }

    private FXStackPane createDecreaseButton() {
        FXStackPane button = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW_BUTTON);
        FXStackPane arrowDown = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW);
        arrowDown.addTag(TagIdentifiers.TAG_DECREASE_BUTTON);
        button.setOnMouseClicked((MouseEvent event) -> {
            NotNullProperty<T> fxValue = getSkinnable().propValue();
            // Setting the value fires valueListener while the skin is active, which updates the
            // label and may widen the value slot.
            fxValue.set(getSkinnable().propModel().get().previous(fxValue.get()));
        });
        button.getChildren().add(arrowDown);
        getChildren().add(button);
        return button;
    }

    private FXStackPane createIncreaseButton() {
        FXStackPane button = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW_BUTTON);
        FXStackPane arrowUp = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_ARROW);
        arrowUp.addTag(TagIdentifiers.TAG_INCREASE_BUTTON);
        button.setOnMouseClicked((MouseEvent event) -> {
            NotNullProperty<T> fxValue = getSkinnable().propValue();
            fxValue.set(getSkinnable().propModel().get().next(fxValue.get()));
        });
        button.getChildren().add(arrowUp);
        getChildren().add(button);
        return button;
    }

    private void updateMaxWidth() {
        // Starts at the UNSET_WIDTH value, so a model that is not list-aware, or has an empty
        // list, leaves the slot at its natural width.
        double maxItemWidth = -1.0;
        if (getSkinnable().propModel().get().getWidthType() == SpinnerModel.WidthType.LIST_VALUES_AWARE) {
            for (final T aValue : getSkinnable().propModel().get().getItemList()) {
                // Each item is measured by briefly showing it in the label; the label is set back
                // to the current value afterwards.
                valueLabel.propText().set(aValue);
                double rowWidth = computePrefWidth(valueLabel);
                if (maxItemWidth < rowWidth) {
                    maxItemWidth = rowWidth;
                }
            }
            valueLabel.propText().set(getSkinnable().propValue().get());
        }
        maxValueWidth = maxItemWidth;
    }

    private void updateValueWidth() {
        T value = getSkinnable().propValue().get();
        SpinnerModel<T> model = getSkinnable().propModel().get();
        valueLabel.propText().set(value);
        // A value outside the item list can only widen the slot, never narrow it. The label text
        // is set first so that the measurement reflects the new value.
        if (model.getWidthType() == SpinnerModel.WidthType.LIST_VALUES_AWARE
                && model.getItemList().contains(value) == false) {
            double rowWidth = computePrefWidth(valueLabel);
            if (maxValueWidth < rowWidth) {
                maxValueWidth = rowWidth;
            }
        }
    }
}
