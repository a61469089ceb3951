/*
 * Picks a directory for a given window and title and returns its URI.
 */
package ln.ui_node.io;

import ln.base_data.Data;
import ln.base_data.uri.DirectoryURI;
import ln.ui_node.window.UIWindow;

public interface DirectoryChooser {

    DirectoryURI choose(UIWindow window, Data title);

}
