/*
 * Shows a JavaFX folder dialog and turns the chosen folder into a DirectoryURI. One JavaFX chooser
 * is kept and reused, so each call sets the title again from the window's format context.
 * Cancelling, or a path without a root, gives DirectoryURI.NIL.
 */
package jvm.ui_node.uinode.fx.io;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.uri.DirectoryURI;
import ln.base_data.uri.URIPath;
import ln.ui_node.io.DirectoryChooser;
import ln.ui_node.window.UIWindow;

public class FXDirectoryChooser implements DirectoryChooser {
    @Override
    public DirectoryURI choose(UIWindow window, Data dialogTitle) {
        directoryChooser.setTitle(dialogTitle.format((DataFormatContext) window.getDataFormatContext().get()).stringValue());

        // The dialog gets an owner only when the UIWindow is also a JavaFX Window; otherwise it
        // opens without an owner.
        File selectedDirectory = directoryChooser.showDialog(
            window instanceof javafx.stage.Window ? (javafx.stage.Window) window : null
        );

        if (selectedDirectory == null) {
            return DirectoryURI.NIL;
        }

        Path path = Paths.get(selectedDirectory.toURI()).toAbsolutePath();

        // PathSegments reads the root as the first segment, so a path without a root cannot be
        // converted.
        if (path.getRoot() == null) {
            return DirectoryURI.NIL;
        }

        return DirectoryURI.valueOf(URIPath.valueOf(PathSegments.toSegments(path)));
    }

    private final javafx.stage.DirectoryChooser directoryChooser = new javafx.stage.DirectoryChooser();
}
