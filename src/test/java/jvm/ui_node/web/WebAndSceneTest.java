/*
 * Tests that the factory's web view loads a page in a shown frame and reports its title and
 * location, and that its scene node shows one content node and swaps it for another. Each test
 * builds its nodes inside FX.call or FX.run on the FX thread and opens them through openFrame,
 * which keeps the frame in a field for closeFrame. The two web tests share load: it sets the
 * address, polls the engine until the expected page itself has loaded, and returns the page title
 * for the test to compare.
 */
package jvm.ui_node.web;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javafx.concurrent.Worker;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import ln.base_data.i18n.UIText;
import ln.base_data.other.UserDefinedDataType;
import ln.base_data.text.IdentifierPath;
import ln.base_data.text.Text;
import ln.base_data.text.URIPathSegment;
import ln.base_data.uri.FileURI;
import ln.base_data.uri.URI;
import ln.base_data.uri.URIData;
import ln.base_data.uri.URIPath;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.UIWebView;
import ln.ui_node.control.UILabel;
import ln.ui_node.theater.UIScene;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testsupport.FX;
import testsupport.Frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The web view and the scene (theater) of the factory, shown in a frame opened as the example does. */
class WebAndSceneTest {

    /**
     * Set by openFrame and closed by closeFrame after each test; closeFrame casts it without a
     * null check, so each test calls openFrame before it ends.
     */
    private UIFrame frame;

    /**
     * Runs only inside the tests' FX lambdas: Frames.frame builds the decorated frame around root,
     * and show displays it.
     */
    private void openFrame(UINode root) {
        frame = Frames.frame(root);
        frame.propTitle().set(Text.valueOf("web"));
        frame.show(IdentifierPath.valueOf("webAndSceneTest"));
    }

    @AfterEach
    void closeFrame() throws Exception {
        // The frame is closed on the FX thread, as JavaFX requires for stage changes.
        FX.run(() -> ((Stage) frame).close());
    }

    /** Shows a web view in a frame, loads the address and waits until the page is loaded; @return its title */
    private String load(URIData<?> address, String expectedLocation) throws Exception {
        // Creating the view, framing it and setting its address happen in one FX call, so the
        // address is set only after the view sits in a shown frame.
        UIWebView view = FX.call(() -> {
            UIWebView webView = UINodeService.get().getNodeFactory().newWebView(null);
            openFrame(webView);
            webView.propAddress().set(address);
            return webView;
        });
        // The UIWebView is treated as a Parent whose first child is the JavaFX WebView; its engine
        // is then read only inside FX.await and FX.call.
        WebView web = (WebView) ((javafx.scene.Parent) view).getChildrenUnmodifiable().get(0);
        // the view first clears its engine (a blank page), so wait for the load of the address itself, and its title
        FX.await(() -> web.getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED
                && expectedLocation.equals(web.getEngine().getLocation()) && web.getEngine().getTitle() != null);
        // FX.await gives up after about 20 seconds without failing, so these asserts are what fail
        // when the page never loaded; the width check shows that the view was laid out in the
        // frame's own scene.
        return FX.call(() -> {
            assertEquals(Worker.State.SUCCEEDED, web.getEngine().getLoadWorker().getState());
            // propLocation must report the same string the engine gives as its location.
            assertEquals(expectedLocation, view.propLocation().getValueAsObject());
            assertTrue(web.getWidth() > 0 && web.getScene() == ((Stage) frame).getScene());
            return web.getEngine().getTitle();
        });
    }

    @Test
    void aWebViewLoadsALocalHtmlFileAndReportsItsTitle(@TempDir Path dir) throws Exception {
        // The page goes into JUnit's temporary directory, which JUnit removes after the test.
        Path page = Files.writeString(dir.resolve("page.html"),
                "<html><head><title>Lokale Seite</title></head><body><h1>Hallo</h1></body></html>");
        // Splits the absolute path on slashes and drops empty pieces, so /tmp/x/page.html becomes
        // the segments tmp, x and page.html; this relies on a slash-separated path.
        URIPath path = URIPath.valueOf(Arrays.stream(page.toAbsolutePath().toString().split("/"))
                .filter(s -> !s.isEmpty()).map(URIPathSegment::valueOf).toArray(URIPathSegment[]::new));
        assertEquals("Lokale Seite", load(FileURI.valueOf(path), page.toUri().toString()));
    }

    @Test
    void aWebViewShowsHtmlTextGivenAsADataAddress() throws Exception {
        // The HTML is percent-encoded in the data address, and its title element holds Aus Text.
        String address = "data:text/html,%3Chtml%3E%3Chead%3E%3Ctitle%3EAus%20Text%3C/title%3E%3C/head%3E%3C/html%3E";
        // The raw string becomes a URI value through the user-defined type for URI.TYPE; the same
        // string is the expected location, so the engine must report the data address unchanged.
        assertEquals("Aus Text", load(UserDefinedDataType.valueOf(URI.TYPE).accept(Text.valueOf(address)), address));
    }

    @Test
    void aSceneShowsItsContentAndSwapsIt() throws Exception {
        FX.run(() -> {
            UIScene scene = UINodeService.get().getNodeFactory().newScene(null);
            UILabel first = UINodeService.get().getNodeFactory().newLabel(null);
            first.propText().set(UIText.DE("Erster Akt"));
            // The content is set before the frame opens, so the label enters the frame's scene
            // when it is shown.
            scene.propContent().set(first);
            openFrame(scene);
            // The factory's UILabel is itself a JavaFX Label, so it is cast rather than looked up.
            Node shown = (Node) first;
            assertSame(scene, shown.getParent());
            assertEquals("Erster Akt", ((Label) shown).getText());
            // A width above zero shows that the label was laid out in the frame's scene.
            assertTrue(shown.getScene() == ((Stage) frame).getScene() && ((Label) shown).getWidth() > 0);

            UILabel second = UINodeService.get().getNodeFactory().newLabel(null);
            second.propText().set(UIText.DE("Zweiter Akt"));
            // Setting new content must detach the old node: its parent becomes null, and the scene
            // keeps exactly one child, the new label.
            scene.propContent().set(second);
            assertNull(shown.getParent());
            assertEquals(1, scene.children().size());
            assertSame(second, scene.children().get(0));
        });
    }
}
