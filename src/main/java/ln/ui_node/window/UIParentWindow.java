package ln.ui_node.window;

import java.util.Set;

import ln.ui_node.window.slave.UISlaveWindow;

import org.jetbrains.annotations.NotNull;

public interface UIParentWindow extends UIWindow {


    /**
     * All children of this window.
     *
     * @return set of child windows
     */
    @NotNull Set<UIWindow> getChildren();


    void showChildren(@NotNull UISlaveWindow slaveWindow);

    void hideChildren(@NotNull UISlaveWindow slaveWindow);

    void hideAllChildren();

}
