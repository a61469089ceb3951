/*
 * Gives a slider's track, thumb and, when tick marks are shown, its tick axis each a style wrapper
 * registered through addStyleWrapper. The constructor builds the wrapper container, wraps the axis
 * if tick marks are on, then listens for later tick-mark changes. Dispose detaches that listener
 * before releasing the skin and then the container.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.chart.NumberAxis;
import javafx.scene.control.Slider;
import javafx.scene.control.skin.SliderSkin;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.control.FXSlider;
import jvm.ui_node.uinode.fx.sub.wrapper.RegionStyleWrapper;
import jvm.ui_node.uinode.fx.sub.wrapper.SliderAxisStyleWrapper;

import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LNSliderSkin extends SliderSkin implements WrapperSkin {
    private final WrapperContainer wrapperContainer;
    /**
     * Kept in a field so dispose can remove the same listener instance that the constructor added.
     */
    private final ChangeListener<Boolean> tickMarksListener =
        (value, oldValue, newValue) ->
            onShowTickMarksChanged(value, oldValue, newValue);

    public LNSliderSkin(@NotNull FXSlider fxSlider) {
        super(fxSlider);

        wrapperContainer =
            new WrapperContainer(fxSlider);

        boolean showTickMarks =
            getSkinnable().isShowTickMarks();

        updateAxisWrapper(fxSlider, showTickMarks);

        getSkinnable()
            .showTickMarksProperty()
            .addListener(tickMarksListener);

        // Track and thumb are found by style class after super has built the skin's children, and
        // each result is cast to Region.
        Region track =
            (Region) fxSlider.lookup(".track");
        Region thumb =
            (Region) fxSlider.lookup(".thumb");

        RegionStyleWrapper wrapper;
        wrapper =
            new RegionStyleWrapper<>(
                fxSlider,
                track,
                StyleIdentifiers.ELEMENT_TYPE_SLIDER_TRACK);
        addStyleWrapper(wrapper, fxSlider);

        wrapper =
            new RegionStyleWrapper<>(
                fxSlider,
                thumb,
                StyleIdentifiers.ELEMENT_TYPE_SLIDER_THUMB);
        addStyleWrapper(wrapper, fxSlider);
    }

    @NotNull
    @Override
    public WrapperContainer getWrapperContainer() {
        return wrapperContainer;
    }

    @Override
    public void dispose() {
        // Removed first, so tick-mark changes stop reaching this skin before it is torn down.
        getSkinnable()
            .showTickMarksProperty()
            .removeListener(tickMarksListener);

        super.dispose();

        wrapperContainer.dispose();
    }

    /**
     * A false flag adds nothing, and each true call adds one more axis wrapper for the node found
     * by the .axis lookup.
     */
    private void updateAxisWrapper(
        @NotNull FXSlider fxSlider,
        boolean showTickMarks) {
        if (showTickMarks) {
            NumberAxis axis =
                (NumberAxis) fxSlider.lookup(".axis");

            SliderAxisStyleWrapper axisWrapper =
                new SliderAxisStyleWrapper(fxSlider, axis);

            addStyleWrapper(axisWrapper, fxSlider);
        }
    }

    /**
     * Passes on the new value, so turning tick marks on after construction also wraps the axis.
     */
    private void onShowTickMarksChanged(
        ObservableValue value,
        Boolean oldValue,
        Boolean newValue) {
        FXSlider fxSlider =
            (FXSlider) getSkinnable();

        updateAxisWrapper(fxSlider, newValue);
    }
}
