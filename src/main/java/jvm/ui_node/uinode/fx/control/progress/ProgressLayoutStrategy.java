/*
 * Declares the callbacks a progress view hands its layout to: size queries that receive a width or
 * height and the four insets, layoutChildren for placing children, and install and uninstall to
 * attach and detach a strategy.
 */
package jvm.ui_node.uinode.fx.control.progress;

interface ProgressLayoutStrategy {

    void layoutChildren(double x, double y, double w, double h);

    double computeMinWidth(double h, double tInset, double rInset, double bInset, double lInset);

    double computePrefWidth(double h, double tInset, double rInset, double bInset, double lInset);

    double computePrefHeight(double w, double tInset, double rInset, double bInset, double lInset);

    double computeMaxWidth(double h, double tInset, double rInset, double bInset, double lInset);

    void install();

    void uninstall();
}
