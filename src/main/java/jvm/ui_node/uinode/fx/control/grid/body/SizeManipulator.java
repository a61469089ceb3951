/*
 * Contract for resizing by a displacement along the dimension chosen by a SizeType.
 */
package jvm.ui_node.uinode.fx.control.grid.body;

import ln.ui_node.control.grid.observer.SizeType;

public interface SizeManipulator {
    void changeSize(SizeType type, double displacement);
}
