/*
 * Records at most one slave window per slave type for an owner window, and hides and forgets all
 * of them when the owner's showing value turns false. showChildren and hideChildren only update
 * the record; hideAll is the one place that calls hide on the children.
 */
package jvm.ui_node.uinode.fx.window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ln.base_data.other.Bool;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_node.window.UIWindow;
import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;

/**
 * Manages children windows of a given parent window.
 * Ensures that there can only be one children window per {@link UISlaveWindow.SlaveType} at a time.
 */
public class ChildrenWindowHandler {

    private static final boolean ENABLED = false;

    private final Map<UISlaveWindow.SlaveType, UISlaveWindow> childWindows = new HashMap<>();
    private final UIWindow owner;

    public ChildrenWindowHandler(@NotNull UIWindow owner) {
        this.owner = owner;
        this.owner.getShowing().addChangeListener((observable, oldValue, newValue) -> {
            if (newValue.isFalse()) hideAll();
        });
    }

    public void showChildren(@NotNull UISlaveWindow child) {
        // If the same window is already recorded for its type, nothing changes; a different window
        // of that type replaces the old entry without hiding it.
        if (EqualsAndHashCodeUtil.equals(childWindows.get(child.getType()), child)) return;
        childWindows.put(child.getType(), child);
    }


    public void hideChildren(@NotNull UISlaveWindow child) {
        // Removes by type, so whatever window is recorded for this child's type goes, even when it
        // is a different window.
        childWindows.remove(child.getType());
    }


    public void hideAll() {
        // The copy and clear happen before hiding, so if a hide callback reaches back into this
        // handler, the loop is not iterating over a map that is being changed.
        Collection<UISlaveWindow> oldValues = new ArrayList<>(childWindows.values());
        childWindows.clear();
        oldValues.forEach(UISlaveWindow::hide);
    }

    public Set<UIWindow> getChildren() {
        // Returns a copy; changing it does not affect the record.
        return new HashSet<>(childWindows.values());
    }


}
