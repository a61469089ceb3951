/*
 * Subclasses the JavaFX tooltip with no members of its own.
 */
package jvm.ui_node.fx.widgets.tooltip;

import javafx.scene.control.Tooltip;

public class LNTooltip extends Tooltip {

}
