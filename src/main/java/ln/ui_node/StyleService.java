/*
 * Service handle that gives access to the style sheet manager for UI nodes and is looked up
 * through the VM service registry.
 */
package ln.ui_node;

import java.util.ServiceLoader;

import ln.base_lang.VM;
import ln.base_lang.VMService;
import ln.ui_node.styling.UINodeStyleSheetManager;

public interface StyleService extends VMService {
    static StyleService get() {
        // The supplier handed to the VM loads providers through ServiceLoader with this
        // interface's own class loader.
        return VM.getServiceThrowError(StyleService.class, () -> ServiceLoader.load(StyleService.class, StyleService.class.getClassLoader()));
    }

    UINodeStyleSheetManager getUINodeStyleSheetManager();
}
