package jvm.ui_node.fx.widgets.base;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import jvm.ui_node.uinode.fx.control.FXControl;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_data.text.Identifier;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the custom JavaFX controls of the toolkit: a region whose look and layout come from an {@link LNSkin}.
 * <p>
 * The skin is created by {@link #createSkin()} when it is first needed. It is active (see
 * {@link LNSkin#activateSkin()}) while the control is attached to a surface. Unlike a JavaFX {@code Control}, the
 * skin can be looked up with a subclass-specific type ({@link #getSkin()} may be overridden).
 */
public abstract class LNControl extends Region implements FXControl {

    private final ObjectProperty<LNSkin<?>> skin = new SimpleObjectProperty<>(this, "skin");
    private final StyleOrganizer<LNControl> styleOrganizer;
    private FXToolbox toolbox;
    private boolean attached;

    protected LNControl(@Nullable UINodeOwner owner, @NotNull Identifier elementType) {
        FXControl.installDefaults(this, owner);
        styleOrganizer = new FXStyleOrganizer<>(this, elementType);
        skin.addListener((observable, oldSkin, newSkin) -> {
            if (oldSkin != null) {
                if (attached) {
                    oldSkin.deactivateSkin();
                }
                oldSkin.dispose();
            }
            if (newSkin != null) {
                skinCreated();
                if (attached) {
                    newSkin.activateSkin();
                }
            }
            requestLayout();
        });
        // the skin is made before the first layout of the control in a scene
        sceneProperty().addListener((observable, oldScene, newScene) -> {
            if (newScene != null) {
                getSkin();
            }
        });
    }

    /**
     * @return a new skin for this control
     */
    protected abstract @NotNull LNSkin createSkin();

    /**
     * Called after a new skin was set; {@link #getSkin()} returns it.
     */
    protected void skinCreated() {
    }

    /**
     * @return the skin of this control, created by {@link #createSkin()} on first use
     */
    @SuppressWarnings("unchecked")
    public <T extends LNSkin<?>> T getSkin() {
        if (skin.get() == null) {
            skin.set(createSkin());
        }
        return (T) skin.get();
    }

    public final void setSkin(@Nullable LNSkin<?> value) {
        skin.set(value);
    }

    public final @NotNull ObjectProperty<LNSkin<?>> skinProperty() {
        return skin;
    }

    /**
     * The children are those of the skin: public so that the skin and tree walkers can reach them.
     */
    @Override
    public @NotNull ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();
        LNSkin<?> current = getSkin(); // made before attached is set: a skin made here is activated once, below
        attached = true;
        current.activateSkin();
    }

    @Override
    public void onDetachFromSurface() {
        attached = false;
        if (skin.get() != null) {
            skin.get().deactivateSkin();
        }
        uninstall();
        uninstallToolbox();
    }

    @Override
    public @NotNull StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    @Override
    public @NotNull UIToolbox createToolbox() {
        if (toolbox == null) {
            toolbox = new FXToolbox(this);
        }
        return toolbox;
    }

    // layout: delegated to the skin ----------------------------------------------------------------------------------

    @Override
    protected double computeMinWidth(double height) {
        return getSkin().computeMinWidth(height, snappedTopInset(), snappedRightInset(), snappedBottomInset(), snappedLeftInset());
    }

    @Override
    protected double computeMinHeight(double width) {
        return getSkin().computeMinHeight(width, snappedTopInset(), snappedRightInset(), snappedBottomInset(), snappedLeftInset());
    }

    @Override
    protected double computePrefWidth(double height) {
        return getSkin().computePrefWidth(height, snappedTopInset(), snappedRightInset(), snappedBottomInset(), snappedLeftInset());
    }

    @Override
    protected double computePrefHeight(double width) {
        return getSkin().computePrefHeight(width, snappedTopInset(), snappedRightInset(), snappedBottomInset(), snappedLeftInset());
    }

    @Override
    protected double computeMaxWidth(double height) {
        return getSkin().computeMaxWidth(height, snappedTopInset(), snappedRightInset(), snappedBottomInset(), snappedLeftInset());
    }

    @Override
    protected double computeMaxHeight(double width) {
        return getSkin().computeMaxHeight(width, snappedTopInset(), snappedRightInset(), snappedBottomInset(), snappedLeftInset());
    }

    @Override
    public double getBaselineOffset() {
        return getSkin().computeBaselineOffset(snappedTopInset(), snappedRightInset(), snappedBottomInset(), snappedLeftInset());
    }

    @Override
    protected void layoutChildren() {
        double x = snappedLeftInset();
        double y = snappedTopInset();
        double w = snapSizeX(getWidth()) - x - snappedRightInset();
        double h = snapSizeY(getHeight()) - y - snappedBottomInset();
        getSkin().layoutChildren(x, y, w, h);
    }
}
