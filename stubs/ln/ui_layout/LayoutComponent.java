// Stand-in for the maker's ln.ui_layout library: only the members this project calls.
package ln.ui_layout;

import org.jetbrains.annotations.NotNull;

/**
 * What a {@link Layout} sizes and places: a component of a {@link LayoutContainer}.
 * Sizes given as -1 mean "not known"; a baseline offset of {@link Double#NEGATIVE_INFINITY} means "same as height".
 */
public interface LayoutComponent {

    /** @return whether the container's layout sizes and places this component */
    boolean isLayoutManaged();

    /** @return where the layout constraints of this component are kept, under the keys of {@link LayoutConstants} */
    @NotNull
    ValueStore<String, Object> getLayoutPropertiesStore();

    double layoutMinWidth(double height);

    double layoutMinHeight(double width);

    double layoutPrefWidth(double height);

    double layoutPrefHeight(double width);

    double layoutMaxWidth(double height);

    double layoutMaxHeight(double width);

    @NotNull
    LayoutMargin getLayoutMargin();

    double getLayoutBaselineOffset();

    @NotNull
    LayoutContentBias getLayoutContentBias();

    double getLayoutX();

    double getLayoutY();

    double getLayoutWidth();

    double getLayoutHeight();

    void resize(double width, double height);

    void relocate(double x, double y);
}
