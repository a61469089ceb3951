/*
 * Lays out a horizontally scrollable strip of tab headers. The tab area keeps its full preferred
 * width, is shifted left by scrollOffset and is clipped to the visible width; scroll arrows appear
 * at either end when the tabs overflow. A square as wide as the tab area's preferred height, plus
 * a SPACE gap, is kept free at the right end. scrollOffset changes by mouse wheel, by hovering an
 * arrow and by tab selection, and validateScrollOffset keeps it between 0 and the tab area's
 * overflow. widthForTabArea, set during layout, is both the clip width and the basis of that
 * clamp. The wheel handler and the selection listener are added on activate and removed on
 * deactivate.
 */
package jvm.ui_node.fx.widgets.tabpane.base;

import java.util.Iterator;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

import jvm.ui_node.fx.widgets.base.LNSkin;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ValueChangeListener;
import ln.ui_node.UINode;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.tabpane.TabContainer;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractHeaderAreaSkin<
        TP extends AbstractTabPane,
        C extends AbstractHeaderArea<TP>
        > extends LNSkin<C> {
    //region static-state
    public static final double SPACE=2.0;

    /**
     * Pixels scrolled per arrow timeline tick; at one tick per 60 ms this is about 133 pixels per
     * second.
     */
    private static final double ARROW_SCROLL_STEP=8.0;
    //endregion static-state

    //region object-state
    private final ValueChangeListener<TabContainer> tabSelectionListener=(model, oldValue, newValue) -> scrollToSelectedTab();

    /**
     * Horizontal shift of the tab area in pixels, clamped by validateScrollOffset to between 0 and
     * the overflow.
     */
    private double scrollOffset;
    /**
     * A negative deltaY raises the offset and shows tabs further right; the new value is clamped
     * before layout.
     */
    private final EventHandler<ScrollEvent> scrollEventHandler=event -> {
        scrollBy(-event.getDeltaY());
    };
    private final ScrollArrow decreaseArrow;
    private final AbstractTabArea tabArea;
    private final ScrollArrow increaseArrow;
    private final Rectangle tabHeaderAreaClip=new Rectangle();
    /**
     * Visible width for the tabs from the last layout; it is 0 before the first one, so until then
     * the clamp allows up to the full preferred width.
     */
    private double widthForTabArea=0.0;
    //endregion object-state

    //region frequently-used-getters
    protected final Region getDecreaseArrow() {
        return decreaseArrow;
    }

    protected final Region getIncreaseArrow() {
        return increaseArrow;
    }

    protected final Rectangle getTabHeaderAreaClip() {
        return tabHeaderAreaClip;
    }

    protected final AbstractTabArea getTabArea() {
        return tabArea;
    }

    protected final double getScrollOffset() {
        return scrollOffset;
    }

    protected final double getWidthForTabArea() {
        return widthForTabArea;
    }

    protected final void setWidthForTabArea(double value) {
        widthForTabArea=value;
    }
    //endregion frequently-used-getters

    //region object-creation
    public AbstractHeaderAreaSkin(@NotNull C component) {
        super(component);
        decreaseArrow=new ScrollArrow(false);
        tabArea=createTabArea(component.getTabPane());
        increaseArrow=new ScrollArrow(true);
        // The clip is in the tab area's own coordinates, which is why layoutChildren sets its X to
        // scrollOffset.
        tabArea.setClip(tabHeaderAreaClip);
        // The tab area is added first, so the arrows are drawn above it.
        getChildren().addAll(tabArea, decreaseArrow, increaseArrow);
    }

    protected abstract AbstractTabArea createTabArea(TP tabPane);
    //endregion object-creation

    //region activate-deactivate

    @Override
    protected void activateSkin() {
        super.activateSkin();
        getSkinnable().addEventHandler(ScrollEvent.SCROLL, scrollEventHandler);
        getSkinnable().getTabPane()
                .getSelectionModel()
                .propSelectedTab()
                .addChangeListener(tabSelectionListener);
    }

    @Override
    protected void deactivateSkin() {
        super.deactivateSkin();
        getSkinnable().removeEventHandler(ScrollEvent.SCROLL, scrollEventHandler);
        getSkinnable().getTabPane()
                .getSelectionModel()
                .propSelectedTab()
                .removeChangeListener(tabSelectionListener);
    }
    //endregion activate-deactivate

    //---

    //region layout
    @Override
    protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Tab area min width + SPACE + tab area min height (the free square) + insets; for
        // example, min width 100 and height 24 with no insets gives 126.
        return snapSize(tabArea.minWidth(-1))+SPACE+snapSize(tabArea.minHeight(-1))+(leftInset+rightInset);
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return snapSize(tabArea.minHeight(-1))+(topInset+bottomInset);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return snapSize(tabArea.prefWidth(-1))+SPACE+snapSize(tabArea.prefHeight(-1))+(leftInset+rightInset);
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return topInset+tabArea.prefHeight(-1)+bottomInset;
    }

    @Override
    protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    @Override
    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return Double.MAX_VALUE;
    }

    @Override
    protected double computeBaselineOffset(double topInset, double rightInset, double bottomInset, double leftInset) {
        return tabArea.getBaselineOffset()+snappedTopInset();
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // Clamped against the width from the previous layout, since this layout's visible width is
        // only worked out below.
        validateScrollOffset();

        // (i) the tab area must be as wide as needed

        double tabAreaHeight=tabArea.prefHeight(-1);
        double idealHeight=tabAreaHeight;
        double tabAreaWidth=tabArea.prefWidth(-1);

        // Visible width is w less SPACE and the free square, less any shown arrow below; for
        // example, w=300 and tab height 24 gives 274.
        widthForTabArea=w;

        widthForTabArea-=SPACE;
        widthForTabArea-=idealHeight;

        // Needs the offset already clamped, since the decrease arrow's visibility depends on it.
        updateArrowVisibility(w);

        // x1 is where the free square begins; the increase arrow sits SPACE to its left.
        double x1=x+w-idealHeight;
        double arrowWidth=increaseArrow.prefWidth(-1);

        double tabAreaX=x;

        if (decreaseArrow.isVisible()) {
            widthForTabArea-=arrowWidth;
            decreaseArrow.resizeRelocate(
                    x,y, arrowWidth, tabAreaHeight);
            // When the decrease arrow is shown, the tabs start after it.
            tabAreaX+=arrowWidth;
        }

        if (increaseArrow.isVisible()) {
            widthForTabArea-=arrowWidth;
            // For example, x=0, w=300, height 24 and arrow 11 put x1 at 276 and the arrow at 263
            // to 274, leaving a gap of 2.
            increaseArrow.resizeRelocate(
                    x1-(SPACE+arrowWidth),y, arrowWidth, tabAreaHeight);
        }

        // The tab area keeps its full preferred width and is shifted left by the offset, so the
        // part starting at scrollOffset lines up with tabAreaX.
        tabArea.resizeRelocate(
                tabAreaX-scrollOffset,y, tabAreaWidth, tabAreaHeight);

        // Clip X in local coordinates equals the offset, so the visible slice begins exactly at
        // tabAreaX in the parent.
        tabHeaderAreaClip.setX(scrollOffset);
        tabHeaderAreaClip.setY(y);
        tabHeaderAreaClip.setWidth(widthForTabArea);
        tabHeaderAreaClip.setHeight(tabAreaHeight);
    }

    /**
     * Overflow is tested against the width without arrows. The decrease arrow shows only once
     * scrolled, and the increase arrow only while content lies past the visible window. For
     * example, tabs 400 wide, w=300, height 24, offset 50 and arrow 11 give a visible width of
     * 263; since 400 > 313, both arrows show.
     */
    private void updateArrowVisibility(double w) {
        double idealHeight=tabArea.prefHeight(-1);
        double tabAreaWidth=tabArea.prefWidth(-1);
        double actualTabAreaWidth=w;
        boolean overflow=tabAreaWidth>(actualTabAreaWidth-SPACE-idealHeight);

        actualTabAreaWidth-=SPACE+idealHeight;

        // Both are hidden first, so without overflow neither shows.
        decreaseArrow.setVisible(false);
        increaseArrow.setVisible(false);

        double arrowWidth=decreaseArrow.prefWidth(-1);
        if (overflow) {

            if (scrollOffset!=0) {
                decreaseArrow.setVisible(true);
                actualTabAreaWidth-=arrowWidth;
            }

            increaseArrow.setVisible(
                    tabAreaWidth>(actualTabAreaWidth+scrollOffset));
        }
    }
    //endregion layout

    //region scrolling
    private void scrollBy(double v) {
        // Adds the delta, clamps it, then asks for layout so the tab area and clip move.
        scrollOffset+=v;
        validateScrollOffset();
        getSkinnable().requestLayout();
    }

    /**
     * Moves the offset to the selected header's layoutX so that header starts at the visible left
     * edge, then clamps it; for example, a header at 350 with a maximum of 126 gives 126. With no
     * selection, nothing changes.
     */
    private void scrollToSelectedTab() {
        TabContainer tab=getSkinnable().getTabPane()
                .getSelectionModel()
                .getSelectedTab();

        if (tab==null)
            return;

        Iterator<?> iterator=tabArea.children().iterator();
        while (iterator.hasNext()) {
            UINode childNode=(UINode)iterator.next();
            if (childNode instanceof AbstractTabHeader) {
                AbstractTabHeader header=(AbstractTabHeader)childNode;
                if (header.getTab().equals(tab)) {
                    scrollOffset=header.getLayoutX();
                    validateScrollOffset();
                }
            }
        }
    }

    protected void validateScrollOffset() {
        // The maximum is how far the tab area's preferred width exceeds the visible width, and
        // never less than 0; for example, 400 in 274 gives 126.
        double max=Math.max(0.0,tabArea.prefWidth(-1)-widthForTabArea);
        if (scrollOffset<0.0) {
            scrollOffset=0.0;
        } else if (scrollOffset>max) {
            scrollOffset=max;
        }
    }
    //endregion scrolling

    //---

    private class ScrollArrow extends FXStackPane {
        //region object-state
        private final boolean increasing;
        private final FXStackPane arrowIcon;
        /**
         * Set only while the pointer is over the arrow: created on enter, stopped and cleared on
         * exit.
         */
        private Timeline timeline;
        //endregion object-state
        //region object-creation
        ScrollArrow(boolean increasing) {
            super(null,increasing?
                    StyleIdentifiers.ELEMENT_TYPE_SB_INCREMENT_ARROW
                    :
                    StyleIdentifiers.ELEMENT_TYPE_SB_DECREMENT_ARROW
            );
            this.increasing=increasing;

            // (i) little button with icon (arrow)
            arrowIcon=new FXStackPane(null,StyleIdentifiers.ELEMENT_TYPE_ARROW);
            // The icon never becomes the target of mouse events, so these go to the arrow itself.
            arrowIcon.setMouseTransparent(true);
            // Hovering, not clicking, scrolls: entering starts the repeating timeline and leaving
            // stops it.
            addEventHandler(MouseEvent.MOUSE_ENTERED, event -> startScrolling());
            addEventHandler(MouseEvent.MOUSE_EXITED, event -> stopTimeline());

            setFocusTraversable(false);
            add(arrowIcon);
        }
        //endregion object-creation

        @Override
        protected double computePrefWidth(double height) {
            // Fixed width, read by the skin's layoutChildren for both arrows.
            return 11;
        }

        @Override
        protected double computePrefHeight(double width) {
            // (pref-height of the header area)
            return AbstractHeaderAreaSkin.this.getSkinnable().prefHeight(-1);
        }

        @Override
        protected void layoutChildren() {
            // (i) size inner icon to its preferred size
            double iconWidth=snapSizeX(arrowIcon.prefWidth(-1));
            double iconHeight=snapSizeY(arrowIcon.prefHeight(-1));
            arrowIcon.resize(iconWidth, iconHeight);
            // (i) center icon
            positionInArea(
                    arrowIcon, 0, 0, getWidth(), getHeight(), 0, HPos.CENTER, VPos.CENTER);
        }

        //---

        //region scrolling
        private void scrollStep() {
            // +8 for the increasing arrow and -8 for the decreasing one, clamped inside scrollBy.
            double delta=increasing ? ARROW_SCROLL_STEP : -ARROW_SCROLL_STEP;
            scrollBy(delta);
        }

        private void startScrolling() {
            // Skips when a timeline is already running, so repeated enter events do not start a
            // second one.
            if (timeline!=null && timeline.getStatus()!= Animation.Status.STOPPED) {
                return;
            }
            startTimeline();
        }

        /**
         * Calls scrollStep every 60 ms without end, and keeps ticking at the clamped limit until
         * the pointer leaves.
         */
        private void startTimeline() {
            timeline=new Timeline();
            timeline.setCycleCount(Animation.INDEFINITE);
            KeyFrame frame=new KeyFrame(
                    Duration.millis(60),
                    event -> scrollStep());
            timeline.getKeyFrames().clear();
            timeline.getKeyFrames().add(frame);
            timeline.play();
        }

        private void stopTimeline() {
            timeline.stop();
            timeline=null;
        }
        //endregion scrolling
    }
}
