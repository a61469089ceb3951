/*
 * Pairs a node chooser model with a Data name; both are stored as given and returned unchanged.
 */
package ln.ui_node.control.chooser.node;

import ln.base_data.Data;

public class NamedNodeChooserModel<T> {

    private final Data name;
    private final NodeChooserModel<T> model;

    public NamedNodeChooserModel(Data name, NodeChooserModel<T> model) {

        this.name = name;
        this.model = model;
    }

    public Data getName() {

        return name;
    }

    public NodeChooserModel<T> getModel() {

        return model;
    }
}
