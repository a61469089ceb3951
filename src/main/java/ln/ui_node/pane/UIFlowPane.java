/*
 * Declares a flow pane with gap, wrap length, alignment and orientation properties, and maps style
 * identifiers to setters on them. registerStyleOperations keeps the UIPane operations and adds its
 * own; simple values are cast straight to their type, while the two alignments arrive as text and
 * are converted by the nested StyleOperation classes.
 */
package ln.ui_node.pane;

import java.util.Map;

import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.num.Int32;
import ln.base_data.text.Identifier;
import ln.base_data.text.Text;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.Orientation;
import ln.ui_data.VerticalAlignment;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;

import org.jetbrains.annotations.NotNull;

public interface UIFlowPane extends UIPane, UIContainer<UINode> {

    @NotNull
    static UIFlowPane create() {
        return UINodeService.get().getNodeFactory().newFlowPane(null);
    }

    @NotNull
    IntProperty propHGap();

    @NotNull
    IntProperty propVGap();

    @NotNull
    IntProperty propPrefWrapLength();

    @NotNull
    NotNullProperty<HorizontalAlignment> propColumnHAlign();

    @NotNull
    NotNullProperty<VerticalAlignment> propRowVAlign();

    @NotNull
    NotNullProperty<Orientation> propOrientation();

    // StyleableUINode

    @Override
    default void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> operations) {
        // Runs the UIPane registration first so its operations stay in the map, and any shared key
        // is overwritten by the entries below.
        UIPane.super.registerStyleOperations(operations);
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ORIENTATION, data -> propOrientation().set((Orientation) data));
        // The gap and wrap entries cast the style value to Int32 before setting the int property,
        // so a value of another type throws ClassCastException.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_V_GAP, data -> propVGap().set((Int32) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_H_GAP, data -> propHGap().set((Int32) data));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_PREF_WRAP_LENGTH, data -> propPrefWrapLength().set((Int32) data));
        // Each alignment operation captures the property object returned now and writes to it
        // later, whenever the style is applied.
        operations.put(StyleIdentifiers.STYLE_PROPERTY_COLUMN_H_ALIGNMENT, new ColumnHAlignmentProperty(propColumnHAlign()));
        operations.put(StyleIdentifiers.STYLE_PROPERTY_ROW_V_ALIGNMENT, new RowVAlignmentProperty(propRowVAlign()));
    }

    public static final class ColumnHAlignmentProperty implements StyleOperation {
        private final NotNullProperty<HorizontalAlignment> hAlignment;

        private ColumnHAlignmentProperty(@NotNull NotNullProperty<HorizontalAlignment> hAlignment) {
            this.hAlignment = hAlignment;
        }

        @Override
        public void setValue(@NotNull Data data) {
            // A NIL value is skipped, leaving the current alignment as it is.
            if(!data.isNIL()) {
                // Otherwise the data is cast to Text and its string is mapped by
                // HorizontalAlignment.valueOf; data that is not Text throws ClassCastException at
                // the cast.
                hAlignment.set(HorizontalAlignment.valueOf(((Text)data).stringValue()));
            }
        }
    }

    public static final class RowVAlignmentProperty implements StyleOperation {
        private final NotNullProperty<VerticalAlignment> vAlignment;

        private RowVAlignmentProperty(@NotNull NotNullProperty<VerticalAlignment> vAlignment) {
            this.vAlignment = vAlignment;
        }

        @Override
        public void setValue(@NotNull Data data) {
            if(!data.isNIL()) {
                // Same conversion for the row's vertical alignment, using
                // VerticalAlignment.valueOf.
                vAlignment.set(VerticalAlignment.valueOf(((Text)data).stringValue()));
            }
        }
    }
}
