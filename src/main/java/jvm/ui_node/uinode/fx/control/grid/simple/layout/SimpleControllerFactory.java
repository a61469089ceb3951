/*
 * Maps each layout controller type from the grid's layout model to a constructor for the matching
 * controller. createController reads the skinnable's type and applies its entry to the skin.
 * HashMap.get returns null for a type with no entry, so apply then throws a NullPointerException.
 */
package jvm.ui_node.uinode.fx.control.grid.simple.layout;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import jvm.ui_node.uinode.fx.control.grid.simple.FXSimpleGridSkin;

import ln.ui_node.control.grid.layout.GridLayoutModel;

import org.jetbrains.annotations.NotNull;

/**
 * This class acts as factory method between type of layout controller instance.
 */
public final class SimpleControllerFactory {
    /**
     * Filled once in the static block and only read afterwards.
     */
    private final static Map<GridLayoutModel.LayoutControllerType, Function<FXSimpleGridSkin
            , AbstractSimpleGridLayoutController>> controllers = new HashMap<>();

    static {
        controllers.put(GridLayoutModel.LayoutControllerType.ITEM_CHOOSER, MeasuredSimpleGridLayoutController
                ::createFullExtent);

        controllers.put(GridLayoutModel.LayoutControllerType.FILTERED_ITEM_CHOOSER, MeasuredSimpleGridLayoutController
                ::createCapped);

        controllers.put(GridLayoutModel.LayoutControllerType.NODE_CHOOSER, CachedSimpleGridLayoutController
                ::createCapped);

        controllers.put(GridLayoutModel.LayoutControllerType.TABBED_NODE_CHOOSER, CachedSimpleGridLayoutController
                ::createFullExtent);

        controllers.put(GridLayoutModel.LayoutControllerType.CHIP_TYPE_EDITOR, i -> {
            return new ChipTypeEditorController(i);
        });
    }

    private SimpleControllerFactory() {
        // Throwing here blocks instantiation even through reflection.
        throw new UnsupportedOperationException("snh: just a factory");
    }

    public static AbstractSimpleGridLayoutController createController(@NotNull FXSimpleGridSkin skin) {
        // A new controller is built on every call; none is cached.
        return controllers.get(skin.getSkinnable().getLayoutModel().getLayoutControllerType())
                .apply(skin);
    }
}
