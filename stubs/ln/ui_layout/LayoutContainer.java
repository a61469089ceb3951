// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import com.lucanet.base.collection.iterate.ObjectIterable;

import org.jetbrains.annotations.NotNull;

/**
 * What a {@link Layout} works for: its components, its insets and the sizes set on it
 * (-1: computed by the layout, {@link Integer#MIN_VALUE}: the preferred size).
 */
public interface LayoutContainer {

    ObjectIterable<LayoutComponent> getLayoutComponents();

    @NotNull
    LayoutBorderInsets getLayoutBorderInsets();

    @NotNull
    LayoutPadding getLayoutPadding();

    double getLayoutMinWidth();

    double getLayoutMinHeight();

    double getLayoutPrefWidth();

    double getLayoutPrefHeight();

    double getLayoutMaxWidth();

    double getLayoutMaxHeight();
}
