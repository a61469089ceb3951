/*
 * Declares a public class in the input package with no members.
 */
package jvm.ui_node.uinode.fx.control.input;

public class TextInputControlBehavior {}
