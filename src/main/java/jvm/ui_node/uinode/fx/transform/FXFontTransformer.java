package jvm.ui_node.uinode.fx.transform;

import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;

import ln.ui_data.font.FontFamily;
import ln.ui_data.font.FontSize;
import ln.ui_data.font.FontStyle;
import ln.ui_data.font.FontWeight;
import ln.ui_node.control.UIFontOwner;

import org.jetbrains.annotations.NotNull;

public class FXFontTransformer {
	
	@NotNull
	static Font fontFromOwner(UIFontOwner owner) {
		return toFXFont(owner.propFontFamily().get(), owner.propFontSize().get(), owner.propFontStyle().get(), owner.propFontWeight().get());
	}
	
	/**
	 * Converts the given params to a usable javaFX font.
	 *
	 * @param fontFamily The family of the font.
	 * @param fontSize   The size of the font.
	 * @param fontStyle  The style of the font.
	 * @param fontWeight The weight of the font.
	 * @return The javaFX font.
	 */
	public static Font toFXFont(@NotNull FontFamily fontFamily, @NotNull FontSize fontSize, @NotNull FontStyle fontStyle, @NotNull FontWeight fontWeight) {
		/** determine font style */
		FontPosture posture = (FontStyle.StyleType.ITALIC == fontStyle.getStyle()) ? FontPosture.ITALIC : FontPosture.REGULAR;
		
		/** determine weight */
		javafx.scene.text.FontWeight weight = (FontWeight.WeightType.BOLD == fontWeight.getWeightType()) ? javafx.scene.text.FontWeight.BOLD : javafx.scene.text.FontWeight.NORMAL;
		
		return Font.font(fontFamily.getFamily(), weight, posture, fontSize.getSize());
	}
	
}
