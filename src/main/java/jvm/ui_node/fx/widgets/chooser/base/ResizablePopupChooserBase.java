package jvm.ui_node.fx.widgets.chooser.base;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.text.Identifier;
import ln.ui_node.UINodeOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for a chooser that shows a resizable popup to select a value from.
 */
public abstract class ResizablePopupChooserBase<T> extends PopupChooserBase<T,ObjectProperty<T>> {


    /**
     * Constructor
     *
     * @param owner      parent UINodeOwner
     * @param identifier Identifier,
     */
    protected ResizablePopupChooserBase(@Nullable UINodeOwner owner, @NotNull Identifier identifier) {
        super(owner, identifier, new SimpleObjectProperty<>(null));
    }

    /**
     * Return value for fetching
     *
     * @return the current value of the chooser.
     */
    @Override
    public final T getValue() {
        return propValue().get();
    }
}
