/*
 * Web content node. Its address can be set, its current location can only be observed, and
 * JavaScript and the context menu can each be toggled through observable booleans.
 */
package ln.ui_node;

import ln.base_binding.ObservableValue;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.uri.URIData;

import org.jetbrains.annotations.NotNull;

public interface UIWebView extends UINode {

    // -- props

    @NotNull
    NotNullProperty<URIData> propAddress();

    // Observable but not settable.
    @NotNull
    ObservableValue<String> propLocation();

    /**
     * Writable observable flags, unlike propLocation, which can only be read.
     */
    @NotNull
    W_ObservableBoolean propJavascriptEnabled();

    @NotNull
    W_ObservableBoolean propContextMenuEnabled();

}
