/*
 * A JavaFX ImageView that acts as an image UI node, keeping its image, fit size and baseline in
 * observable properties and mirroring them onto the FX node. Setting the image data starts an
 * asynchronous load through FXImageLoader, and a loaded result is shown only if its image is still
 * the current one. Attaching to a surface installs the node and its toolbox and binds the FX fit
 * width and height to the int properties; detaching undoes all three steps. The margin style
 * operation feeds a private property that writes a layout margin into the node's value store.
 */
package jvm.ui_node.uinode.fx;

import com.lucanet.base.collection.iterate.ObjectIterable;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.image.ImageView;

import jvm.ui_node.uinode.fx.binding.numbers.PropertyBridge;
import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;
import jvm.ui_svg.FXImageLoader;

import ln.base_binding.ObservableValue;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.int32.SimpleIntProperty;
import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_data.other.Image;
import ln.base_data.other.Symbol;
import ln.base_data.text.Identifier;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.geom.Margin;
import ln.ui_layout.LayoutMargin;
import ln.ui_node.UIImageView;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node._impl.UINodeUtil;
import ln.ui_node._impl.property.KeyHolder;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOperation;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXImageView extends ImageView implements UIImageView, FXNode {

    private final StyleOrganizer<FXImageView> styleOrganizer;
    private FXToolbox toolbox;

    public FXImageView(final @Nullable UINodeOwner owner){
        styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_IMAGE);

        FXNode.installDefaults(this, owner);

        // The FX fit width and height still have their default of 0 here, so X and Y both start at
        // 0.
        setX(getFitWidth() / 2.0f);
        setY(getFitHeight() / 2.0f);
    }

    @Override
    public @NotNull Symbol getSymbol() {
        return Symbol.IMAGE_16;
    }

    /**
     * Both fit sizes start at 0 and reach the FX node only while it is attached.
     */
    private final IntProperty fitHeight = new SimpleIntProperty(0);
    private final IntProperty fitWidth = new SimpleIntProperty(0);
    /**
     * The value -1 means no custom baseline; see getBaselineOffset.
     */
    private final IntProperty customBaseline = new SimpleIntProperty(-1);
    /**
     * Starts at Image.NIL, which shows no image; each change either clears the FX image or loads
     * the new one.
     */
    private final NotNullProperty<Image> imageData = new ChangeAwareNotNullProperty<Image>(Image.NIL) {
        @Override
        protected void changed(@NotNull Image previous, @NotNull Image current) {
            if(current.isNIL()) {
                setImage(null);
            } else {
                // The callback receives the image that was requested and the loaded result, so a
                // slow load for an older image cannot overwrite a newer one.
                FXImageLoader.getInstance().load(current, (old, light) -> {
                    // only apply the loaded image if it is still the current one
                    if (EqualsAndHashCodeUtil.equals(old, get())) {
                        setImage((javafx.scene.image.Image) light);
                    }
                });
            }
        }
    };

    /**
     * An image view is a leaf: it has no child UI nodes and no child FX nodes.
     */
    @Override
    public R_ObservableList<UINode> createObservableChildrenListSet() {
        return W_ObservableList.of();
    }

    @Override
    public ObjectIterable<Node> childrenAsIterable() {
        return ObjectIterable.of();
    }

    @Override
    public @NotNull NotNullProperty<Image> propImageData() {
        return imageData;
    }

    @Override
    public @NotNull IntProperty propFitHeight() {
        return fitHeight;
    }

    @Override
    public @NotNull IntProperty propFitWidth() {
        return fitWidth;
    }

    @Override
    public @Nullable UIToolbox getToolbox() {
        return toolbox;
    }

    /**
     * Creates the toolbox lazily and keeps it, so repeated calls return the same instance;
     * getToolbox returns null until this is first called.
     */
    @Override
    public @NotNull UIToolbox createToolbox() {
        if(toolbox == null){
            toolbox = new FXToolbox(this);
        }

        return toolbox;
    }

    @Override
    public void onAttachToSurface() {
        install();
        installToolbox();

        // While attached, the FX fit sizes follow the int properties, so writes must go through
        // propFitWidth and propFitHeight.
        PropertyBridge.bindFXToLN(fitWidthProperty(), fitWidth);
        PropertyBridge.bindFXToLN(fitHeightProperty(), fitHeight);
    }

    @Override
    public void onDetachFromSurface() {
        uninstall();
        uninstallToolbox();

        // After unbinding, the FX fit sizes keep their last bound values but no longer follow the
        // int properties.
        fitWidthProperty().unbind();
        fitHeightProperty().unbind();
    }

    @Override
    public @NotNull StyleOrganizer<?> getStyleOrganizer() {
        return styleOrganizer;
    }

    private static final class MarginProperty extends ChangeAwareObjectProperty<Margin> {

        private final FXImageView owner;

        private MarginProperty(final FXImageView owner, final Margin obj) {
            super(obj);
            this.owner = owner;
        }

        @Override
        protected void changed(final Margin old, final Margin margin) {
            final LayoutMargin innerLayoutMargin;
            // A NIL margin clears the layout margin; any other margin is copied in top, right,
            // bottom, left order.
            if(margin.isNIL()){
                innerLayoutMargin = LayoutMargin.EMPTY;
            } else {
                innerLayoutMargin = LayoutMargin.valueOf(margin.top, margin.right, margin.bottom, margin.left);
            }
            // Stores the margin under the layout-margin key and passes requestLayout to putValue
            // as the follow-up action.
            UINodeUtil.putValue(owner, KeyHolder.Layout.LAYOUT_MARGIN, innerLayoutMargin, owner::requestLayout);
        }
    }

    private final MarginProperty marginProperty = new MarginProperty(this, Margin.NONE);

    @Override
    public void registerStyleOperations(final @NotNull Map<Identifier, StyleOperation> map) {
        // The style data is cast to Margin, so data of any other type fails with a
        // ClassCastException.
        map.put(StyleIdentifiers.STYLE_PROPERTY_MARGIN, data -> this.marginProperty.set((Margin) data));
    }

    @Override
    public double getBaselineOffset() {
        // The int value is widened to double. For example, -1 with an image 50 high gives 40,
        // while 12 gives 12. Any other negative value is returned unchanged.
        final double custom = customBaseline.get();
        // -1 means no custom baseline: fall back to 80% of the image height
        if(Double.compare(custom, -1) == 0) {
            return propImageData().get().getHeight() * 0.8;
        } else {
            return custom;
        }
    }

    @Override
    public @NotNull IntProperty propCustomBaseline() {
        return customBaseline;
    }

    @Override
    public @NotNull List<ValueRow> getSpecificValuesForInspection() {
        List<ValueRow> list = new ArrayList<>();

        list.add(new ValueRow("propImageData", propImageData()));
        // The cast to the raw ObservableValue type lets the int property fit the row constructor.
        list.add(new ValueRow("propCustomBaseline", (ObservableValue) propCustomBaseline()));

        return list;
    }

    /**
     * The image view never takes focus.
     */
    @Override
    public boolean tryRequestFocus() {
        return false;
    }
}
