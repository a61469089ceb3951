/*
 * Builds the keyboard-driven editing actions for the text area, input field and password field
 * controls of this package. Each action is bound to one ActionIdentifier and one control. The
 * three createActions overloads share the generic caret, selection, delete and clipboard actions
 * and add control-specific ones, returning each set as an RList built with IList.of. Most actions
 * extend ControlAction, whose doExecute turns the skin's caret animation off, runs the subclass's
 * doExecuteAction and then turns it back on. The commit and cancel actions extend
 * NonConsumingAbstractAction instead and call the field's own commit, cancel and focus methods
 * directly.
 */
package jvm.ui_node.uinode.fx.control.input;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import javafx.scene.control.TextArea;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.skin.TextAreaSkin;
import javafx.scene.control.skin.TextInputControlSkin;

import jvm.ui_node.fx.widgets.skin.LNTextAreaSkin;
import jvm.ui_node.fx.widgets.skin.LNTextInputControlSkin;

import ln.ui_focus.FocusManager;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node.control.UIInputField;
import ln.ui_node.control.UIPasswordField;
import ln.ui_node.control.UITextArea;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.event.NonConsumingAbstractAction;
import ln.ui_node.styling.TagIdentifiers;
import ln.ui_node.window.UIWindow;

import lombok.val;

import org.jetbrains.annotations.NotNull;

/**
 * Static holder only: the private constructor blocks instantiation, and every action class is
 * nested and private, so outside code reaches the actions only through the lists returned by
 * createActions.
 */
@SuppressWarnings("WeakerAccess")
class InputActions {


    private InputActions() {
        //empty
    }


    /**
     * Builds the text area set: the shared caret, selection, delete and clipboard actions keyed by
     * UIInputField identifiers, then line, paragraph, line start and end, page and focus-traversal
     * actions keyed by UITextArea identifiers. The two booleans choose direction and mode per
     * class. For LineHomeAction and LineEndAction, a first flag of true targets the start or end
     * of the whole text, and false targets the current line. Only a forward focus-traversal action
     * is registered here.
     */
    @NotNull
    static RList<Action> createActions(@NotNull final FXTextArea textControl) {
        return IList.of(
                //input control
                new CharMoveAction(textControl, UIInputField.INPUT_NEXT_CHAR, true, false),
                new CharMoveAction(textControl, UIInputField.INPUT_PREVIOUS_CHAR, false, false),
                new CharMoveAction(textControl, UIInputField.INPUT_NEXT_WORD, true, true),
                new CharMoveAction(textControl, UIInputField.INPUT_PREVIOUS_WORD, false, true),
                new SelectAllAction(textControl),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_NEXT_CHAR, true, false),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_PREVIOUS_CHAR, false, false),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_NEXT_WORD, true, true),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_PREVIOUS_WORD, false, true),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_PREVIOUS_CHAR, true, false),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_NEXT_CHAR, false, false),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_PREVIOUS_WORD, true, true),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_NEXT_WORD, false, true),
                new CutAction(textControl),
                new CopyAction(textControl),
                new PasteAction(textControl),
                //text area specific
                new LineMoveAction(textControl, UITextArea.INPUT_AREA_NEXT_LINE, true, false),
                new LineMoveAction(textControl, UITextArea.INPUT_AREA_PREVIOUS_LINE, false, false),
                new LineMoveAction(textControl, UITextArea.INPUT_AREA_SELECT_PREVIOUS_LINE, false, true),
                new LineMoveAction(textControl, UITextArea.INPUT_AREA_SELECT_NEXT_LINE, true, true),
                new ParagraphMoveAction(textControl, UITextArea.INPUT_AREA_PREVIOUS_PARAGRAPH, false, false),
                new ParagraphMoveAction(textControl, UITextArea.INPUT_AREA_NEXT_PARAGRAPH, true, false),
                new ParagraphMoveAction(textControl, UITextArea.INPUT_AREA_SELECT_TO_PREVIOUS_PARAGRAPH, false, true),
                new ParagraphMoveAction(textControl, UITextArea.INPUT_AREA_SELECT_TO_NEXT_PARAGRAPH, true, true),
                new LineHomeAction(textControl, UITextArea.INPUT_AREA_LINE_START, false, false),
                new LineHomeAction(textControl, UITextArea.INPUT_AREA_HOME, true, false),
                new LineHomeAction(textControl, UITextArea.INPUT_AREA_SELECT_LINE_START, false, true),
                new LineHomeAction(textControl, UITextArea.INPUT_AREA_SELECT_HOME, true, true),
                new LineEndAction(textControl, UITextArea.INPUT_AREA_LINE_END, false, false),
                new LineEndAction(textControl, UITextArea.INPUT_AREA_END, true, false),
                new LineEndAction(textControl, UITextArea.INPUT_AREA_SELECT_LINE_END, false, true),
                new LineEndAction(textControl, UITextArea.INPUT_AREA_SELECT_END, true, true),
                new PageMoveAction(textControl, UITextArea.INPUT_AREA_NEXT_PAGE, true, false),
                new PageMoveAction(textControl, UITextArea.INPUT_AREA_SELECT_NEXT_PAGE, true, true),
                new PageMoveAction(textControl, UITextArea.INPUT_AREA_PREVIOUS_PAGE, false, false),
                new PageMoveAction(textControl, UITextArea.INPUT_AREA_SELECT_PREVIOUS_PAGE, false, true),
                new FocusTraverseAction(textControl, UITextArea.INPUT_AREA_TRAVERSE_NEXT, true)
        );
    }


    /**
     * Builds the input field set: the same shared block as the text area overload, followed by
     * commit, cancel and the four start and end moves. In FieldHomeEndAction the first flag picks
     * the start over the end, and the second extends the selection instead of moving the caret.
     */
    @NotNull
    static RList<Action> createActions(@NotNull final FXInputField<?> textControl) {
        return IList.of(
                //input control
                new CharMoveAction(textControl, UIInputField.INPUT_NEXT_CHAR, true, false),
                new CharMoveAction(textControl, UIInputField.INPUT_PREVIOUS_CHAR, false, false),
                new CharMoveAction(textControl, UIInputField.INPUT_NEXT_WORD, true, true),
                new CharMoveAction(textControl, UIInputField.INPUT_PREVIOUS_WORD, false, true),
                new SelectAllAction(textControl),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_NEXT_CHAR, true, false),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_PREVIOUS_CHAR, false, false),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_NEXT_WORD, true, true),
                new SelectMoveAction(textControl, UIInputField.INPUT_SELECT_PREVIOUS_WORD, false, true),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_PREVIOUS_CHAR, true, false),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_NEXT_CHAR, false, false),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_PREVIOUS_WORD, true, true),
                new DeleteAction(textControl, UIInputField.INPUT_DELETE_NEXT_WORD, false, true),
                new CutAction(textControl),
                new CopyAction(textControl),
                new PasteAction(textControl),
                //field specific
                new FieldCommitAction(textControl),
                new FieldCancelAction(textControl),
                new FieldHomeEndAction(textControl, UIInputField.INPUT_FIELD_START, true, false),
                new FieldHomeEndAction(textControl, UIInputField.INPUT_FIELD_END, false, false),
                new FieldHomeEndAction(textControl, UIInputField.INPUT_FIELD_SELECT_TO_START, true, true),
                new FieldHomeEndAction(textControl, UIInputField.INPUT_FIELD_SELECT_TO_END, false, true)
        );
    }


    /**
     * Builds a reduced set for password fields: character-wise moves, start and end moves, select
     * all, character selection and deletion, commit and paste. No word-wise moves or deletes, cut
     * or copy are registered for this control. Commit uses PasswordCommitAction rather than
     * FieldCommitAction.
     */
    @NotNull
    static RList<Action> createActions(@NotNull final FXPasswordField passwordField) {
        return IList.of(
                //input control
                new CharMoveAction(passwordField, UIInputField.INPUT_NEXT_CHAR, true, false),
                new CharMoveAction(passwordField, UIInputField.INPUT_PREVIOUS_CHAR, false, false),
                new FieldHomeEndAction(passwordField, UIInputField.INPUT_FIELD_START, true, false),
                new FieldHomeEndAction(passwordField, UIInputField.INPUT_FIELD_END, false, false),
                new SelectAllAction(passwordField),
                new SelectMoveAction(passwordField, UIInputField.INPUT_SELECT_NEXT_CHAR, true, false),
                new SelectMoveAction(passwordField, UIInputField.INPUT_SELECT_PREVIOUS_CHAR, false, false),
                new FieldHomeEndAction(passwordField, UIInputField.INPUT_FIELD_SELECT_TO_START, true, true),
                new FieldHomeEndAction(passwordField, UIInputField.INPUT_FIELD_SELECT_TO_END, false, true),
                new DeleteAction(passwordField, UIInputField.INPUT_DELETE_PREVIOUS_CHAR, true, false),
                new DeleteAction(passwordField, UIInputField.INPUT_DELETE_NEXT_CHAR, false, false),
                //password field specific
                new PasswordCommitAction(passwordField),
                new PasteAction(passwordField)
        );
    }


    /**
     * Base of every action that moves the caret or edits inside a TextInputControl. The control is
     * fixed at construction, and subclasses implement only doExecuteAction.
     */
    private abstract static class ControlAction extends AbstractAction {
        protected final TextInputControl control;


        ControlAction(@NotNull TextInputControl control, @NotNull ActionIdentifier identifier) {
            super(identifier);
            this.control = control;
        }


        /**
         * Final, so every subclass runs inside the same bracket: the caret stops blinking while
         * the action changes the text or the caret, then animation resumes. The cast requires the
         * control's skin to be a TextInputControlSkin at execution time.
         */
        @Override
        protected final void doExecute(@NotNull ActionContext context) {
            val skin = (TextInputControlSkin) control.getSkin();
            skin.setCaretAnimating(false);//disable caret animating while the action runs
            doExecuteAction(context);
            skin.setCaretAnimating(true);
        }


        abstract void doExecuteAction(ActionContext context);
    }


    /**
     * Commits the password field's value, then hands focus to the next node through UINodeUtil. It
     * has no caret-animation bracket because it does not extend ControlAction.
     */
    private static final class PasswordCommitAction extends NonConsumingAbstractAction {
        private final FXPasswordField passwordField;

        private PasswordCommitAction(@NotNull FXPasswordField passwordField) {
            super(UIPasswordField.PASSWORD_FIELD_COMMIT);
            this.passwordField = passwordField;
        }


        @Override
        protected void doExecute(@NotNull final ActionContext context) {
            passwordField.commitValue();
            UINodeUtil.focusNext(passwordField);
        }
    }


    /**
     * Commits the input field's text first, so the value is stored before any focus change
     * happens.
     */
    private static final class FieldCommitAction extends NonConsumingAbstractAction {
        private final FXInputField inputField;

        private FieldCommitAction(@NotNull FXInputField inputField) {
            super(UIInputField.INPUT_FIELD_COMMIT);
            this.inputField = inputField;
        }


        @Override
        protected void doExecute(@NotNull final ActionContext context) {
            inputField.commitText();
            if (!inputField.getTags().contains(TagIdentifiers.TAG_IN_CELL)) {//focus is not moved for a field inside a cell
                UINodeUtil.focusNext(inputField);
            }
        }
    }


    /**
     * Cancels editing on an input field. updateText runs first and cancelEdit second.
     */
    private static final class FieldCancelAction extends NonConsumingAbstractAction {
        private final FXInputField inputField;

        private FieldCancelAction(@NotNull FXInputField inputField) {
            super(UIInputField.INPUT_FIELD_CANCEL);
            this.inputField = inputField;
        }


        @Override
        protected void doExecute(@NotNull final ActionContext context) {
            inputField.updateText();
            inputField.cancelEdit();
        }
    }


    /**
     * Moves the caret without selecting. word chooses whole-word moves with nextWord and
     * previousWord over single-character forward and backward, and forward sets the direction.
     */
    private final static class CharMoveAction extends ControlAction {
        private final boolean forward;
        private final boolean word;


        private CharMoveAction(@NotNull TextInputControl control, @NotNull ActionIdentifier identifier, boolean forward, boolean word) {
            super(control, identifier);
            this.forward = forward;
            this.word = word;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            if (word) {
                if (forward) {
                    control.nextWord();
                } else {
                    control.previousWord();
                }
            } else {
                if (forward) {
                    control.forward();
                } else {
                    control.backward();
                }
            }
        }
    }


    /**
     * Moves the caret one line up or down through the skin's moveCaret, extending the selection
     * when extend is true. The control's skin must be an LNTextAreaSkin, or the cast fails.
     */
    private final static class LineMoveAction extends ControlAction {
        private final boolean down;
        private final boolean extend;


        private LineMoveAction(@NotNull TextInputControl control, @NotNull ActionIdentifier identifier, boolean down, boolean extend) {
            super(control, identifier);
            this.down = down;
            this.extend = extend;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            val skin = ((LNTextAreaSkin) control.getSkin());
            if (down) {
                skin.moveCaret(TextInputControlSkin.TextUnit.LINE, TextInputControlSkin.Direction.DOWN, extend);
            } else {
                skin.moveCaret(TextInputControlSkin.TextUnit.LINE, TextInputControlSkin.Direction.UP, extend);
            }
        }
    }


    /**
     * Works like LineMoveAction but in paragraph units; the skin's moveCaret decides where each
     * paragraph starts and ends. It uses the same LNTextAreaSkin cast.
     */
    private static final class ParagraphMoveAction extends ControlAction {
        private final boolean down;
        private final boolean extend;

        private static final String osName = System.getProperty("os.name");


        private ParagraphMoveAction(@NotNull TextInputControl control, @NotNull ActionIdentifier identifier, boolean down, boolean extend) {
            super(control, identifier);
            this.down = down;
            this.extend = extend;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            val skin = ((LNTextAreaSkin) control.getSkin());
            if (down) {
                skin.moveCaret(TextInputControlSkin.TextUnit.PARAGRAPH, TextInputControlSkin.Direction.DOWN, extend);
            } else {
                skin.moveCaret(TextInputControlSkin.TextUnit.PARAGRAPH, TextInputControlSkin.Direction.UP, extend);
            }
        }
    }


    /**
     * Jumps to the start or end of the whole text with home and end. When select is true it
     * extends the selection there with selectHome and selectEnd instead.
     */
    private final static class FieldHomeEndAction extends ControlAction {
        private final boolean toStart;
        private final boolean select;


        private FieldHomeEndAction(@NotNull TextInputControl control, @NotNull ActionIdentifier identifier, boolean toStart, boolean select) {
            super(control, identifier);
            this.toStart = toStart;
            this.select = select;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            if (toStart) {
                if (select) {
                    control.selectHome();
                } else {
                    control.home();
                }
            } else {
                if (select) {
                    control.selectEnd();
                } else {
                    control.end();
                }
            }
        }
    }


    /**
     * Character deletes go through the skin's deleteChar, passing previous as the direction. Word
     * deletes are done here by moving the caret one word and removing the text between the old and
     * new caret positions.
     */
    private final static class DeleteAction extends ControlAction {
        private final boolean previous;
        private final boolean word;


        private DeleteAction(@NotNull TextInputControl control, @NotNull ActionIdentifier identifier, boolean previous, boolean word) {
            super(control, identifier);
            this.previous = previous;
            this.word = word;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            if (word) {
                if (previous) {
                    deleteWordBackward();
                } else {
                    deleteWordForward();
                }
            } else {
                // This cast also runs for password fields, since their set includes character
                // deletes, so every control given a DeleteAction needs an LNTextInputControlSkin.
                val skin = ((LNTextInputControlSkin) control.getSkin());
                skin.deleteChar(previous);
            }
        }


        /**
         * Example: text "foo bar" with the caret at 7. previousWord moves the caret to 4, and
         * replaceText(4, 7, "") removes "bar", leaving "foo ". At caret 0 nothing lies before the
         * caret, so the text and the caret stay untouched.
         */
        private void deleteWordBackward() {
            val oldCaretPosition = control.getCaretPosition();
            if (oldCaretPosition > 0) {
                control.previousWord();
                val newCaretPosition = control.getCaretPosition();
                // After a backward move the new position is not past the old one, so the new caret
                // gives the start of the range and the old caret the end.
                control.replaceText(newCaretPosition, oldCaretPosition, "");
            }
        }


        /**
         * Mirrors deleteWordBackward: the removed range runs from the old caret to wherever
         * nextWord stops. A caret already at getLength() deletes nothing and does not move.
         */
        private void deleteWordForward() {
            val oldCaretPosition = control.getCaretPosition();
            if (oldCaretPosition < control.getLength()) {
                control.nextWord();
                val newCaretPosition = control.getCaretPosition();
                control.replaceText(oldCaretPosition, newCaretPosition, "");
            }
        }
    }


    /**
     * Delegates to TextInputControl.cut, which copies the selection to the system clipboard and
     * removes it from the text.
     */
    private final static class CutAction extends ControlAction {
        private CutAction(@NotNull TextInputControl control) {
            super(control, UIInputField.INPUT_CUT);
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            control.cut();
        }
    }


    /**
     * Delegates to TextInputControl.copy, which puts the selected text on the system clipboard and
     * leaves the text unchanged.
     */
    private final static class CopyAction extends ControlAction {
        private CopyAction(@NotNull TextInputControl control) {
            super(control, UIInputField.INPUT_COPY);
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            control.copy();
        }
    }


    /**
     * Delegates to TextInputControl.paste, which replaces the selection with the clipboard's text,
     * or inserts it at the caret when nothing is selected.
     */
    private final static class PasteAction extends ControlAction {
        private PasteAction(@NotNull TextInputControl control) {
            super(control, UIInputField.INPUT_PASTE);
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            control.paste();
        }
    }


    /**
     * Extends the selection by one character or one word in the chosen direction. Unlike
     * CharMoveAction, the anchor stays put, so the text covered by the move stays selected.
     */
    private final static class SelectMoveAction extends ControlAction {
        private final boolean forward;
        private final boolean word;


        private SelectMoveAction(@NotNull TextInputControl control, @NotNull ActionIdentifier identifier, boolean forward, boolean word) {
            super(control, identifier);
            this.forward = forward;
            this.word = word;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            if (forward) {
                if (word) {
                    control.selectNextWord();
                } else {
                    control.selectForward();
                }
            } else {
                if (word) {
                    control.selectPreviousWord();
                } else {
                    control.selectBackward();
                }
            }
        }
    }


    /**
     * Selects the control's entire text through selectAll.
     */
    private final static class SelectAllAction extends ControlAction {
        private SelectAllAction(@NotNull TextInputControl control) {
            super(control, UIInputField.INPUT_SELECT_ALL);
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            control.selectAll();
        }
    }


    /**
     * With toStart true it goes to the start of the whole text, using home, or selectHome when
     * extend is true. With toStart false it moves to the beginning of the current line through the
     * TextAreaSkin. The constructor takes a TextArea, so this action cannot be built for plain
     * fields.
     */
    private final static class LineHomeAction extends ControlAction {
        private final boolean toStart;
        private final boolean extend;

        private LineHomeAction(@NotNull TextArea area, @NotNull ActionIdentifier identifier, boolean toStart, boolean extend) {
            super(area, identifier);
            this.toStart = toStart;
            this.extend = extend;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            if (toStart) {
                if (extend) {
                    control.selectHome();
                } else {
                    control.home();
                }
            } else {
                val skin = ((TextAreaSkin) control.getSkin());
                skin.moveCaret(TextInputControlSkin.TextUnit.LINE, TextInputControlSkin.Direction.BEGINNING, extend);
            }
        }
    }


    /**
     * Mirror of LineHomeAction: toEnd true goes to the end of the whole text with end or
     * selectEnd, and false moves to the end of the current line through the TextAreaSkin,
     * extending the selection when extend is true.
     */
    private final static class LineEndAction extends ControlAction {
        private final boolean toEnd;
        private final boolean extend;

        private LineEndAction(@NotNull TextArea area, @NotNull ActionIdentifier identifier, boolean toEnd, boolean extend) {
            super(area, identifier);
            this.toEnd = toEnd;
            this.extend = extend;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            if (toEnd) {
                if (extend) {
                    control.selectEnd();
                } else {
                    control.end();
                }
            } else {
                val skin = ((TextAreaSkin) control.getSkin());
                skin.moveCaret(TextInputControlSkin.TextUnit.LINE, TextInputControlSkin.Direction.END, extend);
            }
        }
    }


    /**
     * Moves the caret one page up or down through the TextAreaSkin, extending the selection when
     * extend is true. How far a page reaches is left to the skin.
     */
    private final static class PageMoveAction extends ControlAction {
        private final boolean down;
        private final boolean extend;

        private PageMoveAction(@NotNull TextArea area, @NotNull ActionIdentifier identifier, boolean down, boolean extend) {
            super(area, identifier);
            this.down = down;
            this.extend = extend;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            val skin = ((TextAreaSkin) control.getSkin());
            if (down) {
                skin.moveCaret(TextInputControlSkin.TextUnit.PAGE, TextInputControlSkin.Direction.DOWN, extend);
            } else {
                skin.moveCaret(TextInputControlSkin.TextUnit.PAGE, TextInputControlSkin.Direction.UP, extend);
            }
        }
    }


    /**
     * Moves focus to the next or previous node through the window's FocusManager and changes no
     * text. textArea is kept typed as FXTextArea so its window can be looked up.
     */
    private final static class FocusTraverseAction extends ControlAction {
        private final boolean forward;
        private final FXTextArea textArea;

        private FocusTraverseAction(@NotNull FXTextArea textArea, @NotNull ActionIdentifier identifier, boolean forward) {
            super(textArea, identifier);
            this.forward = forward;
            this.textArea = textArea;
        }


        @Override
        public void doExecuteAction(@NotNull ActionContext context) {
            // The assert states that the text area must be attached to a window when the action
            // fires, because the FocusManager is taken from that window.
            UIWindow window = textArea.getUIWindow().get();
            assert window != null;
            FocusManager focusManager = window.getFocusManager();
            if (forward) {
                focusManager.focusNext();
            } else {
                focusManager.focusPrevious();
            }
        }
    }

}
