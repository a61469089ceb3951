/*
 * Declares a dialog window with a modality and static factories that build it through the node
 * service's factory. The shorter create overloads fill in a null root and the decorated style,
 * then all reach the five-argument version, which creates the dialog and sets its title. Two
 * shared action identifiers name the commit and cancel actions of a dialog.
 */
package ln.ui_node.window.master;

import ln.base_binding.int32.IntProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIDialog extends UIMasterWindow {
    @NotNull
    static UIDialog create( @NotNull UIWindow parent, @NotNull Data title, @NotNull Modality modality ) {
        return create( parent, title, modality, null );
    }

    @NotNull
    static UIDialog create( @NotNull UIWindow parent, @NotNull Data title, @NotNull Modality modality, @Nullable UINode root ) {
        return create(parent, title, modality, MasterWindowDecorationType.DECORATED, root);
    }

    @NotNull
    static UIDialog create( @NotNull UIWindow parent, @NotNull Data title, @NotNull Modality modality, @NotNull MasterWindowDecorationType decorationType, @Nullable UINode root ) {
        // The title is set after creation because the factory call takes no title.
        UIDialog dialog = UINodeService.get().getNodeFactory().newDialog( parent, modality, decorationType, root );
        dialog.propTitle().set( title );
        return dialog;
    }

    void toFront();

    void display();

    void hide();

    /**
     * Displays the dialog and waits until closing.
     */
    void displayAndWait();

    void setAllowResize( boolean allowResize );

    IntProperty propMinWidth();

    IntProperty propMinHeight();

    void addAction(@NotNull Action action);

    /**
     * Chooses whether the dialog blocks the whole application, only its parent window, or nothing.
     */
    enum Modality {APP_MODAL, OWNER_MODAL, NOT_MODAL}

    /* dialog actions */

    ActionIdentifier DIALOG_COMMIT = new ActionIdentifier( Identifier.valueOf( "CommitDialog" ), UIText.DE( "Dialog bestätigen" ) );
    ActionIdentifier DIALOG_CANCEL = new ActionIdentifier( Identifier.valueOf( "CancelDialog" ), UIText.DE( "Dialog abbrechen" ) );
}
