/*
 * Label content whose text is bound one way to a Data property. A headline label also gets a
 * headline tag and centred text.
 */
package ln.ui_node.control.grid.cellnodefactory;

import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.text.Text;
import ln.ui_data.TextAlignment;
import ln.ui_node.UINode;
import ln.ui_node.control.UILabel;
import ln.ui_node.styling.TagIdentifiers;

import org.jetbrains.annotations.NotNull;

public class LabelGridCellContent<D extends Data<D>> implements GridCellContent<NullsafeProperty<D>>
{
    private final UILabel label;

    public LabelGridCellContent()
    {
        // Defaults to a plain, non-headline label, which is what the LABEL supplier builds.
        this(false);
    }
    public LabelGridCellContent(final boolean isHeadline)
    {
        label = UILabel.create();
        label.addTag(TagIdentifiers.TAG_IN_CELL);
        if (isHeadline)
        {
            label.addTag(TagIdentifiers.TAG_HEADLINE);
            label.propTextAlignment().set(TextAlignment.CENTER);
        }
    }

    @Override
    public UINode doGetCellContentNode()
    {
        return label;
    }

    @Override
    public void bindContent(@NotNull final NullsafeProperty<D> property)
    {
        // The binding runs one way, from the property to the label's text; the label never writes
        // back.
        label.propText().bindTo(property);
    }

    @Override
    public void unbindContent(@NotNull final NullsafeProperty<D> property, final Bool commit)
    {
        label.propText().unbind();
        // Resetting to Text.NIL after unbinding keeps a pooled label from showing the text of its
        // previous cell until it is bound again.
        label.propText().set(Text.NIL);
    }
}
