/*
 * Declares a marker type for toast content that extends UIRegion and adds no members.
 */
package jvm.ui_node.uinode.fx.control.toast;

import ln.ui_node.UIRegion;

public interface UIToastContent extends UIRegion {

}
