/*
 * Presents a UINodeEffect property as a JavaFX Effect value, using EffectConverter for each source
 * value, so effects it cannot map appear as null on the JavaFX side.
 */
package jvm.ui_node.uinode.fx.effect;

import javafx.scene.effect.Effect;

import jvm.ui_node.uinode.fx.binding.FXObjectConverterPropertyWrapper;

import ln.base_binding.object.ObjectProperty;
import ln.ui_node.effects.UINodeEffect;

public class NodeEffectToFXEffectWrapperProperty
extends FXObjectConverterPropertyWrapper<UINodeEffect, Effect> {

  public NodeEffectToFXEffectWrapperProperty(ObjectProperty<UINodeEffect> uiNodeEffect) {
    super(uiNodeEffect);
  }

  /**
   * Empty body, so no Effect handed here is ever written back into the source property.
   */
  @Override
  protected void updateAPIProperty(
      ObjectProperty<UINodeEffect> property, Effect newValue) {
  }

  @Override
  protected Effect toTarget(UINodeEffect sourceValue) {
    return EffectConverter.toFXEffect(sourceValue);
  }
}
