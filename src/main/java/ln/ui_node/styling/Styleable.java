/*
 * Minimal contract another styled element exposes so StyleOrganizer.bindTo can follow it: an
 * identifier, a writable tag set, and properties holding its sub style sheet and element style
 * sheet.
 */
package ln.ui_node.styling;

import com.lucanet.binding.collection.set.W_ObservableSet;

import ln.base_binding.object.ObjectProperty;
import ln.base_data.Identifiable;
import ln.base_data.text.Identifier;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheet;

import org.jetbrains.annotations.NotNull;

public interface Styleable extends Identifiable {

    @NotNull
    @Override
    Identifier getIdentifier();


    W_ObservableSet<Identifier> getTagIdentifiers();

    ObjectProperty<StyleSheet> propSubStyleSheet();

    ObjectProperty<ElementStyleSheet> propElementStyleSheet();
}
