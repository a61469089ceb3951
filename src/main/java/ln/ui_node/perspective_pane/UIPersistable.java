/*
 * Lets an object write itself as an XML element created from the given DOM document.
 */
package ln.ui_node.perspective_pane;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface UIPersistable {
  Element doFillXMLElement(@NotNull Document theDocument);
}
