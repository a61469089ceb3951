/*
 * Chart category that exposes only an observable, non-null localized title property.
 */
package ln.ui_node.report;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.i18n.UIText;

public interface Category {

    NotNullProperty<UIText> propTitle();

}
