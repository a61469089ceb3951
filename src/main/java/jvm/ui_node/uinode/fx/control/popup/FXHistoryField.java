/*
 * An input field that records each non-NIL value it receives in a history list of bounded size.
 * When the field gains focus and the history is not empty, the history appears in a popup below
 * the field. The popup is created on the first attach to a surface, because it needs the parent
 * window. The focus listener and the content's list and text listeners are registered on attach
 * and removed on detach.
 */
package jvm.ui_node.uinode.fx.control.popup;

import com.lucanet.binding.collection.list.W_ObservableList;

import jvm.ui_node.uinode.fx.control.input.FXInputField;

import ln.base_binding.ValueChangeListener;
import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.other.Bool;
import ln.base_data.other.UserDefinedDataType;
import ln.base_locale.BaseLocaleManager;
import ln.ui_data.Side;
import ln.ui_node.StyleService;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIHistoryField;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXHistoryField<T extends Data<T>> extends FXInputField<T> implements UIHistoryField<T> {
    /**
     * Stays null until the first onAttachToSurface. HistoryPopupContent reads it through a
     * supplier, so it sees the value assigned later.
     */
    private HistoryPopup<T> popup = null;
    private final W_ObservableList<T> history = W_ObservableList.of();
    private final HistoryPopupContent<T> content;

    private final ValueChangeListener<Bool> focusListener;

    public FXHistoryField(@Nullable UINodeOwner owner, @NotNull UserDefinedDataType<T> type, int capacity) {
        super(owner, type);
        // each value entered goes to the front of the history, which keeps the last ones up to its capacity
        propValue().addChangeListener((prop, oldV, newV) -> {
            if (!newV.isNIL()) {
                history.absent(newV).injectAt(0, newV);
                // Entries are trimmed from the end, so the oldest go first: with capacity 2, the
                // list [c, a, b] loses b and becomes [c, a].
                while (history.size() > capacity) {
                    history.extractAt(history.size() - 1);
                }
            }
        });

        UIWindow window = getUIWindow().get();
        DataFormatContext context = window == null ? BaseLocaleManager.getDataFormatContext() : window.getDataFormatContext().get();

        content = new HistoryPopupContent<>(getDisplayedText(), propValue(), history, () -> popup);

        // Shows the popup only on a false-to-true focus change while the history has entries.
        // Every other change, including losing focus, hides it. The popup is never null here,
        // because this listener is added only after createPopup has run.
        focusListener = (prop, oldV, newV) -> {
            if (oldV.isFalse() && newV.isTrue() && !history.isEmpty()) {
                popup.display(content.getContainer(), Side.BOTTOM);
            } else {
                popup.hide();
            }
        };
    }

    @Override
    public @NotNull W_ObservableList<T> getHistory() {
        return history;
    }

    @Override
    public void onAttachToSurface() {
        super.onAttachToSurface();
        // Must come before the focus listener is added, since that listener uses the popup without
        // a null check.
        createPopup();
        propFocused().addChangeListener(focusListener);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(this, content.getContainer());
        content.attach();
    }

    @Override
    public void onDetachFromSurface() {
        super.onDetachFromSurface();
        // The popup object is kept after detach, and createPopup reuses it on the next attach.
        propFocused().removeChangeListener(focusListener);
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(content.getContainer());
        content.detach();
    }

    private void createPopup() {
        if (popup == null) {
            // The popup is anchored to the parent window, so the field must already sit in one
            // when it is first attached.
            assert (getParentWindow() != null) : "ParentWindow of owner must not be null";
            popup = new HistoryPopup<>(getParentWindow(), this, content.getContainer());
        }
    }
}
