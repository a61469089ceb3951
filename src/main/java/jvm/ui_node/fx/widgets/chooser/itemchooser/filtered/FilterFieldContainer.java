/*
 * Lays out a graphic pane and a text field side by side as the filter entry of an
 * FXFilteredItemChooser. The name property drives the field's value: each invalidation translates
 * the name in the chooser window's format context and writes the result into the field. The
 * graphic property swaps the single node held by the graphic pane. Focusing the field shows the
 * chooser, and any change to the field's displayed text asks the chooser to lay out again.
 * Pressing the graphic pane moves focus into the field, which in turn shows the chooser.
 */
package jvm.ui_node.fx.widgets.chooser.itemchooser.filtered;

import java.util.Objects;

import javafx.scene.Node;

import jvm.ui_node.uinode.fx.control.input.FXInputField;
import jvm.ui_node.uinode.fx.pane.FXHorizontalPane;
import jvm.ui_node.uinode.fx.pane.FXStackPane;

import ln.base_binding.ObservableValue;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.i18n.UIName;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.Name;
import ln.base_data.text.Text;
import ln.base_locale.BaseLocaleManager;
import ln.ui_data.geom.Padding;
import ln.ui_node.UINode;
import ln.ui_node.event.actionproxy.InputFieldActionProxy;
import ln.ui_node.pane.UIHorizontalPane;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilterFieldContainer extends FXHorizontalPane {
    private final FXFilteredItemChooser chooser;
    private final NotNullProperty<UIName> name = new SimpleNotNullProperty(UIName.NIL);
    private final ObjectProperty<UINode> graphic = new SimpleObjectProperty((Object)null);
    private final FXStackPane graphicPane;
    private final FilterFieldContainer.FilterInputField inputField;

    FilterFieldContainer(@NotNull FXFilteredItemChooser chooser) {
        super(null, StyleIdentifiers.ELEMENT_TYPE_FILTERED_ITEM_CONTAINER);
        this.graphicPane = new FXStackPane(null, StyleIdentifiers.ELEMENT_TYPE_GRAPHIC_PANE);
        // The field is built before chooser is assigned. Its listeners read chooser only when they
        // fire, which is after construction.
        this.inputField = this.new FilterInputField();
        this.chooser = chooser;
        this.graphicPane.setOnMousePressed((event) -> {
            this.inputField.requestFocus();
        });
        this.graphic.addChangeListener((value, oldNode, newNode) -> {
            this.setGraphic(newNode);
        });
        // Any name change re-translates the name. This needs the chooser to be attached to a
        // window, because requireNonNull throws if it is not.
        this.name.addInvalidationListener((v) -> {
            this.updateDisplayedName();
        });
        this.getChildren().addAll(new Node[]{this.graphicPane, this.inputField});
        // The field takes all spare width, while the graphic pane keeps its preferred width.
        UIHorizontalPane.setHGrow(this.inputField, true);
    }

    @Override
    @NotNull
    public String toString() {
        return super.toString() + " " + ((UIName)this.name.get()).format(BaseLocaleManager.getDataFormatContext()).stringValue();
    }

    @NotNull
    public NotNullProperty<UIName> propName() {
        return this.name;
    }

    @NotNull
    public ObjectProperty<UINode> propGraphic() {
        return this.graphic;
    }

    @Override
    public double getBaselineOffset() {
        // Aligning on the field's baseline lines the container's text up with its neighbours in a
        // row.
        return this.inputField.getBaselineOffset();
    }

    @NotNull
    ObservableValue<Text> displayedText() {
        return this.inputField.getDisplayedText();
    }

    @NotNull
    FXInputField<Text> getInputField() {
        return this.inputField;
    }

    /**
     * Adds the graphic pane's preferred width and the field's horizontal padding to the given text
     * width. For example, a 16 wide graphic, padding totalling 8 and an input width of 100 give
     * 124.
     */
    double computeWidth(double inputWidth) {
        return this.graphicPane.prefWidth(-1.0) + ((Padding)this.inputField.propPadding().get()).getTotalHorizontalValue() + inputWidth;
    }

    private void updateDisplayedName() {
        // Uses the chooser window's format context, whereas toString formats with the global one
        // from BaseLocaleManager.
        Name displayName = ((UIName)this.name.get()).translate((DataFormatContext)Objects.requireNonNull((UIWindow)this.chooser.getUIWindow().get()).getDataFormatContext().get());
        this.inputField.propValue().set((Text)Text.TYPE.convert(displayName));
    }

    private void setGraphic(@Nullable UINode graphic) {
        // Clearing first keeps at most one graphic in the pane. A null graphic just leaves the
        // pane empty.
        if (!this.graphicPane.propContainerChildren().isEmpty()) {
            this.graphicPane.propContainerChildren().clear();
        }

        if (graphic != null) {
            this.graphicPane.propContainerChildren().inject(graphic);
        }

    }

    private final class FilterInputField extends FXInputField<Text> {
        private FilterInputField() {
            super(null, UserDefinedDataType.valueOf(Text.TYPE));
            // An empty filter is accepted as a valid value instead of being flagged as bad input.
            this.propIsNILValueValid().set(true);
            this.setFocusTraversable(false);
            // A very large maximum width lets the grow setting stretch the field past its
            // preferred width.
            this.setMaxWidth(2.147483647E9);
            this.focusedProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue) {
                    FilterFieldContainer.this.chooser.show();
                }

            });
            this.getDisplayedText().addInvalidationListener((v) -> {
                FilterFieldContainer.this.chooser.requestLayout();
            });
            this.propActionProxy().set(InputFieldActionProxy.NO_START_END_OR_COMMIT_CANCEL);
        }
    }
}
