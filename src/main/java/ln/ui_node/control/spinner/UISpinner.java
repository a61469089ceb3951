/*
 * Spinner control holding a replaceable, non-null model and a non-null current value. Instances
 * come from the platform node factory.
 */
package ln.ui_node.control.spinner;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UIControl;

public interface UISpinner<T extends Data> extends UIControl
{

    static <T extends Data> UISpinner<T> create(SpinnerModel<T> model)
    {
        // Delegates to the node factory of the service singleton, passing null as the first
        // argument along with the model.
        return UINodeService.get().getNodeFactory().newSpinner(null, model);
    }

    NotNullProperty<SpinnerModel<T>> propModel();

    NotNullProperty<T> propValue();
}
