/*
 * Wraps a JavaFX WebView in a StackPane and exposes its state through the library's observable
 * properties. Setting the address property schedules a load on the FX application thread. That
 * load cancels any running load, applies the current JavaScript and context-menu flags, then loads
 * a FileURI or URI and rejects any other URIData type. While attached to a surface, the engine's
 * location is copied into the location property and the two flags are kept in sync through
 * PropertyBridge; detaching removes these links. The toolbox is created on first request and
 * reused after that.
 */
package jvm.ui_node.uinode.fx.control;

import com.lucanet.base.collection.JdkCollectionBridge;
import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.base_data.uri.FileURI;
import ln.base_data.uri.URI;
import ln.base_data.uri.URIData;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UIWebView;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXWebView extends StackPane implements FXNode, UIWebView {

    /**
     * Holds the engine's current location; it is written only by locationListener, and only while
     * the view is attached.
     */
    private final ObjectProperty<String> location = new SimpleObjectProperty<>("location");
    /**
     * Defaults are JavaScript off and context menu on; both are pushed into the WebView at every
     * load and synced while attached.
     */
    private final W_ObservableBoolean javascriptEnabled = W_ObservableBoolean.of(false);
    private final W_ObservableBoolean contextMenuEnabled = W_ObservableBoolean.of(true);

    /**
     * Setting this property is the only path that loads a page: each reported change hands the new
     * value to loadAddress.
     */
    private final NotNullProperty<URIData> address =
            new ChangeAwareNotNullProperty<URIData>(URI.NIL) {
                @Override
                protected void changed(@NotNull URIData oldValue, @NotNull URIData newValue) {
                    loadAddress(newValue);
                }
            };

    /**
     * Kept in a field so the very same listener instance can be removed again in
     * onDetachFromSurface.
     */
    private final ChangeListener<String> locationListener = (obs, oldVal, newVal) -> location.set(newVal);

    private final FXStyleOrganizer<FXWebView> styleOrganizer;

    private FXToolbox toolbox;

    private final WebView webView = new WebView();

    public FXWebView(UINodeOwner owner) {
        getChildren().add(webView);
        FXNode.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_WEB_VIEW);
    }

    @NotNull
    @Override
    public Symbol getSymbol() {
        return Symbol.FILE_16;
    }

    @NotNull
    @Override
    public NotNullProperty<URIData> propAddress() {
        return address;
    }

    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        return NodeUtilities.createNewChildrenListProperty(getChildrenUnmodifiable());
    }

    @NotNull
    @Override
    public ln.base_binding.ObservableValue<String> propLocation() {
        return location;
    }

    @NotNull
    @Override
    public W_ObservableBoolean propJavascriptEnabled() {
        return javascriptEnabled;
    }

    @NotNull
    @Override
    public W_ObservableBoolean propContextMenuEnabled() {
        return contextMenuEnabled;
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return JdkCollectionBridge.asYdkObjectIterable(getChildren());
    }

    @Override
    public void registerStyleOperations(@NotNull Map<Identifier, StyleOperation> map) {
        // nothing to do
    }

    @Nullable
    @Override
    public UIToolbox getToolbox() {
        return toolbox;
    }

    @NotNull
    @Override
    public UIToolbox createToolbox() {
        // Creates the toolbox once and returns the cached one on later calls; an
        // IllegalArgumentException from construction is rethrown unchanged.
        try {
            if (toolbox == null)
                toolbox = new FXToolbox(this);
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
        return toolbox;
    }

    @NotNull
    @Override
    public StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        // Engine location changes now flow into the location property, and the two boolean
        // properties are bridged to their JavaFX counterparts; onDetachFromSurface undoes each of
        // these links.
        webView.getEngine().locationProperty().addListener(locationListener);
        PropertyBridge.syncFXWithLN(webView.getEngine().javaScriptEnabledProperty(), javascriptEnabled);
        PropertyBridge.syncFXWithLN(webView.contextMenuEnabledProperty(), contextMenuEnabled);
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();
        webView.getEngine().locationProperty().removeListener(locationListener);
        PropertyBridge.unsyncFX(webView.getEngine().javaScriptEnabledProperty());
        PropertyBridge.unsyncFX(webView.contextMenuEnabledProperty());
    }

    @NotNull
    @Override
    public List<ValueRow> getSpecificValuesForInspection() {
        List<ValueRow> rows = new ArrayList<>();
        // Only the address is listed as a view-specific value for inspection.
        rows.add(new ValueRow("propAddress", propAddress()));
        return rows;
    }

    private void loadAddress(@NotNull URIData value) {
        // WebEngine must be used on the FX application thread, so the whole load is deferred
        // there; exceptions thrown inside reach that thread, not the code that set the address.
        Platform.runLater(() -> {

            try {
                // Clearing first stops an earlier, still running load from completing over the new
                // page.
                clearEngine();
                // Flags are reapplied on every load, so values changed while the view was detached
                // and unsynced still take effect.
                webView.getEngine().setJavaScriptEnabled(javascriptEnabled.isTrue());
                webView.setContextMenuEnabled(contextMenuEnabled.isTrue());
                // Dispatch by data type: a FileURI goes to loadFile and returns, a URI goes to
                // loadUri and returns, and any other type falls through to the
                // IllegalArgumentException below.
                if (value.getDataType().equals(FileURI.TYPE)) {
                    loadFile((FileURI) value);
                    return;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }

            try {
                if (value.getDataType().equals(URI.TYPE)) {
                    loadUri((URI) value);
                    return;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }

            // try nothing else than FileURI and URI...
            throw new IllegalArgumentException("Attempted to load unsupported URIData: " + value);
        });
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    private void clearEngine() {
        WebEngine engine = webView.getEngine();
        // Cancelling the load worker and then loading null leaves the engine idle with an empty
        // page.
        engine.getLoadWorker().cancel();
        engine.load(null);
    }

    private void loadFile(@NotNull FileURI uri) {
        // Joins scheme, a colon and the path string with nothing inserted, so scheme "file" and
        // path "/docs/a.html" give "file:/docs/a.html".
        String path = uri.getScheme() + ":" + uri.getPath().stringValue();
        webView.getEngine().load(path);
    }

    private void loadUri(@NotNull URI uri) {
        // The URI is handed to the engine in its URL-encoded form.
        webView.getEngine().load(uri.urlEncoded());
    }
}
