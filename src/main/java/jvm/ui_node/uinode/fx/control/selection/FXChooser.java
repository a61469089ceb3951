/*
 * Joins the JavaFX control contract with the generic chooser contract and adds no members.
 */
package jvm.ui_node.uinode.fx.control.selection;

import jvm.ui_node.uinode.fx.control.FXControl;

import ln.ui_node.control.chooser.UIChooserBase;

interface FXChooser<T> extends FXControl, UIChooserBase<T> {
}
