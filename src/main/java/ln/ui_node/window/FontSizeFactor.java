/*
 * Lists the selectable font scaling steps from 0.8 to 1.5 in steps of 0.1. Each constant carries
 * its multiplier and a display name wrapped in a not-null observable.
 */
package ln.ui_node.window;

import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIName;

import org.jetbrains.annotations.NotNull;

public enum FontSizeFactor {

    FONT_SIZE_80(0.8, UIName.GLOBAL("80%")),
    FONT_SIZE_90(0.9, UIName.GLOBAL("90%")),
    FONT_SIZE_100(1.0, UIName.GLOBAL("100%")),
    FONT_SIZE_110(1.1, UIName.GLOBAL("110%")),
    FONT_SIZE_120(1.2, UIName.GLOBAL("120%")),
    FONT_SIZE_130(1.3, UIName.GLOBAL("130%")),
    FONT_SIZE_140(1.4, UIName.GLOBAL("140%")),
    FONT_SIZE_150(1.5, UIName.GLOBAL("150%"));


    public final double sizeFactor;
    public final ObservableNotNull<UIName> name;

    FontSizeFactor(double sizeFactor, @NotNull UIName name) {
        this.sizeFactor = sizeFactor;
        // Wraps the given name in a SimpleNotNull so that callers read it through the
        // ObservableNotNull interface.
        this.name = new SimpleNotNull<>(name);
    }


}
