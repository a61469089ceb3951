package jvm.ui_node.uinode.fx.sub.wrapper;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;

import jvm.ui_node.uinode.fx.styling.NodeStyleOrganizer;

import ln.base_data.text.Identifier;
import ln.ui_node.StyleService;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract style wrapper
 */
public abstract class AbstractStyleWrapper<T extends Node> implements StyleWrapper {

    /**
     * Related control
     */
    private final T control;

    /**
     * Style organizer
     */
    private final NodeStyleOrganizer<T, AbstractStyleWrapper> styleOrganizer;

    /**
     * Scene changed listener
     */
    private final ChangeListener<Scene> sceneListener = (o, old, current) -> onSceneChanged(o, old, current);

    /**
     * Styleable UI node
     */
    private StyleableUINode node;

    /**
     * Activated
     */
    private boolean activated;

    /**
     * Constructor
     */
    protected AbstractStyleWrapper(@NotNull final T control, @NotNull final Identifier elementType, final StyleableUINode node) {
        this.control = control;
        this.styleOrganizer = new NodeStyleOrganizer<>(control, this, elementType);
        this.node = node;
    }

    /** {@inheritDoc} */
    @Override
    public @NotNull Identifier getIdentifier() {
        return node.getIdentifier();
    }

    @Override
    public void addListener() {
        getControl().sceneProperty().addListener(sceneListener);
    }

    @Override
    public void removeListener() {
        getControl().sceneProperty().removeListener(sceneListener);
    }

    /**
     * @return String representation
     */
    @Override
    public final String toString() {
        return "StyleWrapper [" + getControl().getStyleClass() + " -> " +
                getElementType().getIdentifier().stringValue() + "(" + styleOrganizer.getTagString() + ")]";
    }

    @Override
    public @NotNull
    final NodeStyleOrganizer getStyleOrganizer() {
        return styleOrganizer;
    }

    /**
     * @return {@code true} if activated, false otherwise
     */
    @Override
    public final boolean isActivated() {
        return activated;
    }

    /**
     * Install style handler and call {@link AbstractStyleWrapper#doInstall()}
     */
    @Override
    public final void install() {
        if (!isActivated()) {
            StyleWrapper.super.install();
            // install node
            doInstall();
            activated = true;
        }
    }

    /**
     * Uninstall style handler and call {@link AbstractStyleWrapper#doUninstall()}
     */
    @Override
    public final void uninstall() {
        if (isActivated()) {
            activated = false;
            // uninstall node
            doUninstall();
            // uninstall style handler
            StyleWrapper.super.uninstall();
            // remove from style manager
            StyleService.get().getUINodeStyleSheetManager().getDocumentModel().removeStyleableUINode(this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void reactivate(@NotNull final StyleableUINode node) {
        StyleService.get().getUINodeStyleSheetManager().getDocumentModel().addStyleableUINode(node, this);
        install();
    }

    //*** NODE HANDLING *****************************************************************************************************************

    /**
     * Called any time {@link #install()} is called while {@link #isActivated()} is false
     */
    protected void doInstall() {
    }

    /**
     * Called any time {@link #uninstall()} is called while {@link #isActivated()} is true
     */
    protected void doUninstall() {
    }

    //*** INTERNAL HANDLING *************************************************************************************************************

    /**
     * Scene changed listener callback
     */
    private void onSceneChanged(final ObservableValue observable, final Scene old, final Scene current) {
        if (current == null) {
            uninstall();
        } else if (!isActivated()) {
            reactivate(node);
        }
    }

    /**
     * @return Control
     */
    protected final T getControl() {
        return control;
    }
}
