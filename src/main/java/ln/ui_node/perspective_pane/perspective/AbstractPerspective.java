/*
 * Base for perspectives that stores the identifier and title given at construction and returns
 * them unchanged, leaving subclasses to supply the content node required by PerspectiveModel.
 */
package ln.ui_node.perspective_pane.perspective;

import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractPerspective implements PerspectiveModel {

    private final Identifier identifier;
    private final UIText title;

    public AbstractPerspective(@NotNull Identifier identifier, @NotNull UIText title) {
        this.identifier = identifier;
        this.title = title;
    }

    @NotNull
    @Override
    public Identifier getIdentifier() {
        return identifier;
    }

    @NotNull
    @Override
    public UIText getTitle() {
        return title;
    }

}
