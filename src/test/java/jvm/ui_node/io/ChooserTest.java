/*
 * Tests the platform file and directory choosers without a dialog ever showing. Each call to open,
 * save or choose is expected to throw, and the test then reads, by reflection on a private field,
 * the dialog object the chooser set up. The service hands back the same chooser on each call, so
 * the field holds whatever the latest call configured; the save test uses this to see earlier
 * filters replaced. The URI test calls the private conversion method directly, once with a file on
 * disk and once with null.
 */
package jvm.ui_node.io;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.stage.FileChooser.ExtensionFilter;

import jvm.ui_node.uinode.fx.io.FXFileChooser;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.text.IdentifierPath;
import ln.base_data.text.URIPathSegment;
import ln.base_data.uri.FileURI;
import ln.ui_node.UIApplication;
import ln.ui_node.UINodeService;
import ln.ui_node.io.DirectoryChooser;
import ln.ui_node.io.FileChooser;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The choosers hand their dialog to the platform; headless Monocle refuses to show one (UnsupportedOperationException),
 * so these tests check what the chooser set up for the dialog and how a chosen file becomes the returned URI.
 */
class ChooserTest {

    /**
     * Owner window for the dialogs: a frame with an empty label as its root, shown before a
     * chooser is asked to open over it.
     */
    private static UIFrame frame() {
        UIFrame frame = UINodeService.get().getNodeFactory().newFrame(
                new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE)),
                MasterWindowDecorationType.DECORATED);
        frame.propRoot().set(UINodeService.get().getNodeFactory().newLabel(null));
        frame.show(IdentifierPath.valueOf("chooser"));
        return frame;
    }

    private static javafx.stage.FileChooser dialogOf(FileChooser chooser) throws Exception {
        // Reads the private field declared on FXFileChooser; for a chooser of another class,
        // field.get throws IllegalArgumentException.
        Field field = FXFileChooser.class.getDeclaredField("fileChooser");
        field.setAccessible(true);
        return (javafx.stage.FileChooser) field.get(chooser);
    }

    private static FileURI toFileURI(FileChooser chooser, File file) throws Exception {
        // Calls the private conversion directly, since no dialog returns a file here; an exception
        // it throws arrives wrapped in InvocationTargetException.
        Method method = FXFileChooser.class.getDeclaredMethod("toFileURI", File.class);
        method.setAccessible(true);
        return (FileURI) method.invoke(chooser, file);
    }

    @Test
    void theFileChooserOpensItsDialogWithTheCallersTitleAndFilters() throws Exception {
        FX.run(() -> {
            UIFrame frame = frame();
            FileChooser chooser = UINodeService.get().getFileChooser();
            // Both calls give the same instance, which is why the field read below sees this
            // call's dialog.
            assertSame(chooser, UINodeService.get().getFileChooser());
            assertThrows(UnsupportedOperationException.class, () -> chooser.open(frame, UIText.DE("Bild öffnen"),
                    new FileChooser.ExtensionFilter(UIText.DE("Bilder"), "*.png", "*.jpg"),
                    new FileChooser.ExtensionFilter(UIText.DE("Texte"), "*.txt")));
            javafx.stage.FileChooser dialog = dialogOf(chooser);
            assertEquals("Bild öffnen", dialog.getTitle());
            // Filters keep the order of the arguments, and each keeps its own patterns.
            assertEquals(List.of("Bilder", "Texte"), dialog.getExtensionFilters().stream().map(ExtensionFilter::getDescription).toList());
            assertEquals(List.of("*.png", "*.jpg"), dialog.getExtensionFilters().get(0).getExtensions());
            frame.hide();
        });
    }

    @Test
    void withoutFiltersTheSaveDialogOffersAllFilesInsteadOfTheFormerFilters() throws Exception {
        FX.run(() -> {
            UIFrame frame = frame();
            FileChooser chooser = UINodeService.get().getFileChooser();
            // Opens first with a text filter, so the save below has earlier filters it must drop.
            assertThrows(UnsupportedOperationException.class, () -> chooser.open(frame, UIText.DE("Öffnen"),
                    new FileChooser.ExtensionFilter(UIText.DE("Texte"), "*.txt")));
            assertThrows(UnsupportedOperationException.class, () -> chooser.save(frame, UIText.DE("Speichern")));
            javafx.stage.FileChooser dialog = dialogOf(chooser);
            assertEquals("Speichern", dialog.getTitle());
            // Exactly one filter remains, the catch-all with pattern *.*, and not the Texte filter
            // left by open.
            assertEquals(1, dialog.getExtensionFilters().size());
            assertEquals("Alle Dateien", dialog.getExtensionFilters().get(0).getDescription());
            assertEquals(List.of("*.*"), dialog.getExtensionFilters().get(0).getExtensions());
            frame.hide();
        });
    }

    @Test
    void aChosenFileBecomesAFileURIOfItsAbsolutePathAndNoChoiceBecomesNIL(@TempDir Path dir) throws Exception {
        // The space in the name checks that it stays a single path segment.
        Path file = Files.createFile(dir.resolve("Brief 1.txt"));
        FileChooser chooser = UINodeService.get().getFileChooser();
        FileURI uri = toFileURI(chooser, file.toFile());
        assertEquals(file.toAbsolutePath().toString(), uri.getPath().stringValue());
        assertEquals(URIPathSegment.valueOf("Brief 1.txt"), uri.getPath().getSegments().get(uri.getPath().getSegments().size() - 1));
        // The file path has one name more than dir, and the URI one segment more than that; for a
        // dir of 3 names the URI has 5 segments.
        assertEquals(dir.getNameCount() + 2, uri.getPath().getSegments().size());
        // A null file, which a JavaFX dialog returns when nothing is chosen, becomes the NIL URI.
        assertTrue(toFileURI(chooser, null).isNIL());
    }

    @Test
    void theDirectoryChooserOpensItsDialogWithTheCallersTitle() throws Exception {
        FX.run(() -> {
            UIFrame frame = frame();
            DirectoryChooser chooser = UINodeService.get().getDirectoryChooser();
            assertSame(chooser, UINodeService.get().getDirectoryChooser());
            assertThrows(UnsupportedOperationException.class, () -> chooser.choose(frame, UIText.DE("Ordner wählen")));
            // Looks the field up on the chooser's runtime class rather than on a named
            // implementation class.
            Field field = chooser.getClass().getDeclaredField("directoryChooser");
            field.setAccessible(true);
            assertEquals("Ordner wählen", ((javafx.stage.DirectoryChooser) field.get(chooser)).getTitle());
            frame.hide();
        });
    }
}
