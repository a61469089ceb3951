/*
 * Immutable pairing of a band's end percentage with an identifying tag; the bullet validators
 * compare the end percentages and quote the tag in their messages.
 */
package ln.ui_node.report.bullet;

import ln.base_data.num.Int32;
import ln.base_data.text.Identifier;

import org.jetbrains.annotations.NotNull;

public final class Graduation {

    private final Int32 endPercentage;

    private final Identifier tag;

    public Graduation(@NotNull final Int32 endPercentage, @NotNull final Identifier tag) {
        this.endPercentage = endPercentage;
        this.tag = tag;
    }

    public @NotNull Int32 getEndPercentage() {
        return endPercentage;
    }

    public @NotNull Identifier getTag() {
        return tag;
    }
}
