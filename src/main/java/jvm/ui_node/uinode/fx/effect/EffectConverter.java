/*
 * Converts a node effect into a JavaFX effect. Only a Lighting is mapped, into a new JavaFX
 * Lighting that gets just its diffuse constant. Any other effect, or null, yields null.
 */
package jvm.ui_node.uinode.fx.effect;

import javafx.scene.effect.Effect;

import ln.ui_node.effects.Lighting;
import ln.ui_node.effects.UINodeEffect;

import org.jetbrains.annotations.Nullable;

public class EffectConverter {
  @Nullable
  public static Effect toFXEffect(UINodeEffect effect) {
    if (effect instanceof Lighting) {
      Lighting lighting = (Lighting) effect;

      javafx.scene.effect.Lighting fxLighting = new javafx.scene.effect.Lighting();

      fxLighting.diffuseConstantProperty().setValue(lighting.propDiffuseConstant().get());

      return fxLighting;
    } else return null;
  }
}
