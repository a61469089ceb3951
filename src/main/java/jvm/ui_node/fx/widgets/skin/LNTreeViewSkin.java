/*
 * Tree view skin whose preferred width and height are both a constant 100, whatever the items,
 * insets or given size, so the tree's natural size never grows with its content.
 */
package jvm.ui_node.fx.widgets.skin;

import javafx.scene.control.TreeView;
import javafx.scene.control.skin.TreeViewSkin;

/**
 * @param <T> TreeItem type
 */
public class LNTreeViewSkin<T> extends TreeViewSkin<T> {
    public LNTreeViewSkin(TreeView<T> treeView) {
        super(treeView);
    }

    @Override
    protected double computePrefHeight(double width,
                                       double topInset, double rightInset, double bottomInset, double leftInset) {
        return 100d;
    }

    @Override
    protected double computePrefWidth(double height,
                                      double topInset, double rightInset, double bottomInset, double leftInset) {
        return 100d;
    }
}
