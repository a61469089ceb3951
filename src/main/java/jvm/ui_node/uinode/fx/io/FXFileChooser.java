/*
 * Wraps one reused JavaFX file chooser for open and save dialogs and returns the chosen file as a
 * FileURI. Each call first runs configureChooser, which sets the title and replaces the extension
 * filters, then shows the dialog. The result is passed to toFileURI.
 */
package jvm.ui_node.uinode.fx.io;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import ln.base_data.Data;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.uri.FileURI;
import ln.base_data.uri.URIPath;
import ln.ui_node.io.FileChooser;
import ln.ui_node.window.UIWindow;

import org.jetbrains.annotations.NotNull;

public class FXFileChooser implements FileChooser {

  @Override
  @NotNull
  public FileURI open(@NotNull UIWindow window,
      @NotNull Data title,
      @NotNull ExtensionFilter... filters) {
    // The dialog has an owner only if the UIWindow is itself a JavaFX Window. Cancelling the
    // dialog gives null, which toFileURI maps to FileURI.NIL.
    return toFileURI(configureChooser(window, title, filters).showOpenDialog(window instanceof javafx.stage.Window ? (javafx.stage.Window) window : null));
  }

  @Override
  @NotNull
  public FileURI save(@NotNull UIWindow window,
      @NotNull Data title,
      @NotNull ExtensionFilter... filters) {
    return toFileURI(configureChooser(window, title, filters).showSaveDialog(window instanceof javafx.stage.Window ? (javafx.stage.Window) window : null));
  }

  private javafx.stage.FileChooser configureChooser(
      UIWindow window,
      Data title,
      ExtensionFilter[] filters
  ) {
    fileChooser.setTitle(title.format((DataFormatContext) window.getDataFormatContext().get()).stringValue());
    // The chooser is shared by open and save, so filters from an earlier call must be removed
    // before the new ones are added.
    fileChooser.getExtensionFilters().clear();
    fileChooser.getExtensionFilters().addAll(
        toFXFilters(
            toFilterStream(filters)
        )
    );
    return fileChooser;
  }

  private Stream<ExtensionFilter> toFilterStream(ExtensionFilter[] filters) {
    // With no filters passed, the chooser still gets one entry, DEFAULT_EXTENSION_FILTER.
    return filters.length == 0
        ? Stream.of(DEFAULT_EXTENSION_FILTER)
        : Stream.of(filters);
  }

  private static javafx.stage.FileChooser.ExtensionFilter[] toFXFilters(Stream<ExtensionFilter> filterStream) {
    return filterStream
        .map(FXFileChooser::toFXFilter)
        .toArray(javafx.stage.FileChooser.ExtensionFilter[]::new);
  }

  @NotNull
  private static javafx.stage.FileChooser.ExtensionFilter toFXFilter(ExtensionFilter f) {
    // The filter's toString() becomes the description shown in the dialog, and its extensions are
    // passed through unchanged.
    return new javafx.stage.FileChooser.ExtensionFilter(f.toString(), f.getExtensions());
  }

  /**
   * A null file (cancelled) and an absolute path with no root both give FileURI.NIL; otherwise the
   * path is split by PathSegments.
   */
  private FileURI toFileURI(File selectedFile) {
    if (selectedFile == null) return FileURI.NIL;

    Path path = Paths.get(selectedFile.toURI()).toAbsolutePath();

    if (path.getRoot() == null) return FileURI.NIL;

    return FileURI.valueOf(
        URIPath.valueOf(
            PathSegments.toSegments(path)
        ));
  }

  private final javafx.stage.FileChooser fileChooser = new javafx.stage.FileChooser();

}
