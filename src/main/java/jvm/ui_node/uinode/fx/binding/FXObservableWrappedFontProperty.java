/*
 * Keeps font family, weight, style and size as its own state, seeded once from a JavaFX control's
 * current font, and exposes the Font they describe. Each setter acts only on a real change: it
 * stores the value, clears the cache and fires a change event. getValue then rebuilds the font
 * lazily through FXFontTransformer. Nothing listens to the control afterwards, so later changes to
 * its font are not picked up.
 */
package jvm.ui_node.uinode.fx.binding;

import javafx.beans.value.ObservableValueBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.text.Font;

import jvm.ui_node.uinode.fx.transform.FXFontTransformer;

import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;

public class FXObservableWrappedFontProperty extends ObservableValueBase<Font> {

    private FontFamily family;
    private FontWeight weight;
    private FontStyle style;
    private FontSize size;

    private Font cachedFont = null;

    /**
     * A JavaFX font's style string carries both weight and style, so it is parsed twice. Without a
     * font, the defaults are SEGOE_UI, NORMAL weight, NORMAL style and FS_12.
     */
    public FXObservableWrappedFontProperty(TextInputControl i) {
        Font f = i.getFont();
        if (f != null) {
            family = FontFamily.valueOf(f.getFamily());
            weight = parseWeight(f.getStyle());
            style = parseStyle(f.getStyle());
            size = FontSize.valueOf(f.getSize());
        } else {
            family = FontFamily.SEGOE_UI;
            weight = FontWeight.NORMAL;
            style = FontStyle.NORMAL;
            size = FontSize.FS_12;
        }
    }

    /**
     * Same seeding as the TextInputControl constructor, applied to a Labeled.
     */
    public FXObservableWrappedFontProperty(Labeled i) {
        Font f = i.getFont();
        if (f != null) {
            family = FontFamily.valueOf(f.getFamily());
            weight = parseWeight(f.getStyle());
            style = parseStyle(f.getStyle());
            size = FontSize.valueOf(f.getSize());
        } else {
            family = FontFamily.SEGOE_UI;
            weight = FontWeight.NORMAL;
            style = FontStyle.NORMAL;
            size = FontSize.FS_12;
        }
    }

    @Override
    public Font getValue() {
        if (cachedFont == null) {
            cachedFont = FXFontTransformer.toFXFont(family, size, style, weight);
        }
        return cachedFont;
    }

    public void setFontFamily(FontFamily family) {
        // Family and weight are compared with equals, while style and size use reference
        // comparison.
        if (!this.family.equals(family)) {
            this.family = family;
            cachedFont = null;
            fireValueChangedEvent();
        }
    }

    public void setFontWeight(FontWeight weight) {
        if (!this.weight.equals(weight)) {
            this.weight = weight;
            cachedFont = null;
            fireValueChangedEvent();
        }
    }

    public void setFontStyle(FontStyle style) {
        if (this.style != style) {
            this.style = style;
            cachedFont = null;
            fireValueChangedEvent();
        }
    }

    public void setFontSize(FontSize size) {
        if (this.size != size) {
            this.size = size;
            cachedFont = null;
            fireValueChangedEvent();
        }
    }

    /**
     * Only a style that is exactly "bold" once italic is removed counts. For example, "Bold
     * Italic" becomes "Bold " and then "Bold" after trim, which matches ignoring case, giving
     * BOLD. "Semibold" or "Regular" give NORMAL.
     */
    private static FontWeight parseWeight(String from) {
        if (from.replace("italic", "").replace("Italic", "").trim().equalsIgnoreCase("bold")) {
            return FontWeight.BOLD;
        } else {
            return FontWeight.NORMAL;
        }
    }

    /**
     * Case-insensitive substring test. For example, "Bold Italic" lowercases to "bold italic",
     * which contains "italic", giving ITALIC.
     */
    private static FontStyle parseStyle(String from) {
        if (from.toLowerCase().contains("italic")) {
            return FontStyle.ITALIC;
        } else {
            return FontStyle.NORMAL;
        }
    }
}
