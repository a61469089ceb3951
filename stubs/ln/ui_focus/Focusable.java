// Stand-in for the maker's ln.ui_focus library: only the members this project calls.
package ln.ui_focus;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node of the focus tree, which the {@link FocusManager} walks to move the focus. */
public interface Focusable {
    /** The focusable nodes directly inside this one, in focus order; none unless the node says otherwise. */
    @NotNull
    default RList<Focusable> getFocusableChildren() {
        return IList.of();
    }

    @Nullable
    Focusable getFocusableParent();

    void requestFocus();
}
