/*
 * Classifies a mouse position against a rectangle as one of four border sides, the inner core, or
 * out of range. The rectangle is shrunk by a fraction on every side to form the core. The ring
 * left around the core is cut along its diagonals into four trapezoids, and each trapezoid is
 * tested as two triangles using cross-product signs. A position that no triangle claims falls back
 * to the closest edge.
 */
package ln.ui_node.perspective_pane.dnd.behavior;

import ln.ui_data.RoundingMethods;
import ln.ui_data.geom.Bounds;
import ln.ui_data.geom.Point;
import ln.ui_node.perspective_pane.dnd.DragBehaviorContext;

import org.jetbrains.annotations.NotNull;

public enum BorderSnap {
    TOP,LEFT,BOTTOM,RIGHT,CORE,OUT_OF_RANGE;


    @NotNull
    public static BorderSnap calcBorderSnap(@NotNull DragBehaviorContext context, @NotNull Bounds bounds, double borderSnapDistanceInPercent) {
        if(bounds.isNIL())
            return BorderSnap.OUT_OF_RANGE;
        // Mouse and bounds coordinates are truncated to int before the bounds origin is
        // subtracted, so the overload below works in rectangle-local pixels.
        final var ix = (int)context.getSceneMouseCoords().x;
        final var iy = (int)context.getSceneMouseCoords().y;

        return calcBorderSnap((int) bounds.width, (int)bounds.height,ix- (int) bounds.x, iy- (int) bounds.y,borderSnapDistanceInPercent);
    }

    @NotNull
    public static BorderSnap calcBorderSnap(int width, int height, int mouseX, int mouseY, double borderSnapDistanceInPercent) {
        assert borderSnapDistanceInPercent >= 0;
        assert borderSnapDistanceInPercent <= 1;


        final Bounds r = Bounds.valueOf(0, 0, width, height);
        if(!r.contains(mouseX,mouseY))
            return OUT_OF_RANGE;

        // The inner core rectangle is inset by the fraction on each side; e.g. width 200, height
        // 100 and fraction 0.25 give x 50, y 25, width 100, height 50.
        final Bounds r2=Bounds.valueOf(

                RoundingMethods.roundDown(borderSnapDistanceInPercent*width),
                RoundingMethods.roundDown(borderSnapDistanceInPercent*height),
                RoundingMethods.roundDown(width-2*borderSnapDistanceInPercent*width),
                RoundingMethods.roundDown(height-2*borderSnapDistanceInPercent*height)
        );

        if(r2.contains(mouseX,mouseY))
            return CORE;



        final Point TL = Point.valueOf(r.x, r.y);
        final Point TR = Point.valueOf(r.x + r.width, r.y);
        final Point tl = Point.valueOf(r2.x, r2.y);
        final Point tr = Point.valueOf(r2.x + r2.width, r2.y);
        final Point bl = Point.valueOf(r2.x, r2.y + r2.height);
        final Point br = Point.valueOf(r2.x + r2.width, r2.y + r2.height);
        final Point BL = Point.valueOf(r.x, r.y + r.height);
        final Point BR = Point.valueOf(r.x + r.width, r.y + r.height);
        final Point mp = Point.valueOf(mouseX, mouseY);
        // Sides are tried in the order top, left, bottom, right, so a point claimed by more than
        // one side goes to the earlier one.
        if (isInsideTriangle(mp, TL, tl, tr) || isInsideTriangle(mp, TL, tr, TR)) {
            return TOP;
        } else if (isInsideTriangle(mp, TL, tl, bl) || isInsideTriangle(mp, TL, bl, BL)) {
            return LEFT;
        } else if (isInsideTriangle(mp, bl, BR, BL) || isInsideTriangle(mp, bl, BR, br)) {
            return BOTTOM;
        } else if (isInsideTriangle(mp, tr, BR, TR) || isInsideTriangle(mp, tr, BR, br)) {
            return RIGHT;
        } else
            return BorderSnap.getNearestSide(width,height,mouseX,mouseY);
    }

    private static boolean isInsideTriangle(Point pt, Point A, Point B, Point c)
    {
        // The point counts as inside when all three edge tests have the same sign, whatever the
        // triangle's winding.
        boolean b1 = crossProduct(pt, A, B) < 0.0;
        boolean b2 = crossProduct(pt, B, c) < 0.0;
        boolean b3 = crossProduct(pt, c, A) < 0.0;

        return ((b1 == b2) && (b2 == b3));
    }

    private static double crossProduct(Point pt, Point v1, Point v2) {
        // Two-dimensional cross product of pt - v2 and v1 - v2; its sign tells which side of the
        // line through v1 and v2 the point lies on.
        return (pt.x - v2.x) * (v1.y - v2.y) - (v1.x - v2.x) * (pt.y - v2.y);
    }


    public  static BorderSnap getNearestSide(double width,double height,double mouseX,double mouseY ) {
        // Distances to the top, left, bottom and right edges; e.g. width 200, height 100 and mouse
        // (10, 40) give 40, 10, 60, 190, so the result is LEFT.
        final double tp = mouseY;
        final double le = mouseX;
        final double bo = height - mouseY;
        final double ri = width - mouseX;

        final double[] v = {tp, le, bo, ri};
        final BorderSnap[] side = {TOP, LEFT, BOTTOM, RIGHT};
        final int s = indexOfMin(v, 0);

        return side[s];
    }

    private static int indexOfMin(double[] values,int start) {
        if(start == values.length-1)
            return start;

        int minAfter = indexOfMin(values,start+1);
        // The strict comparison makes a tie go to the later index, so equal top and left distances
        // yield LEFT.
        return values[start] < values[minAfter]  ?  start : minAfter ;
    }



}
