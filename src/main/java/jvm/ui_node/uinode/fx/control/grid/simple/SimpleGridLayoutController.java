/*
 * Adds preferred height and width queries to the inherited grid layout controller contract.
 */
package jvm.ui_node.uinode.fx.control.grid.simple;

import jvm.ui_node.uinode.fx.control.grid.body.skin.GridLayoutController;

public interface SimpleGridLayoutController extends GridLayoutController
{
  double getPrefHeight();

  double getPrefWidth();
}
