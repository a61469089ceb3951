package jvm.ui_node.uinode.fx.util;

import javafx.scene.text.Font;
import javafx.scene.text.Text;

import org.jetbrains.annotations.NotNull;

/**
 * Measures of a {@link Font}, taken from a text node laid out with it.
 */
public final class FontMetrics {

    private final Font font;

    public FontMetrics(@NotNull Font font) {
        this.font = font;
    }

    /**
     * @return the height of one line of text in the font (ascent, descent and leading)
     */
    public double getLineHeight() {
        Text text = new Text("Hg");
        text.setFont(font);
        return text.getLayoutBounds().getHeight();
    }
}
