/*
 * Static helpers that connect JavaFX scene-graph nodes with the UINode and FXNode layer. They
 * apply margins, mirror a node's children as a UINode list, measure a descendant's offset inside
 * an ancestor, and render a node to PNG image data. The lookups start at a node and climb one
 * parent at a time to find the enclosing FXNode, the FXScene or the chain of FXNodes above it.
 */
package jvm.ui_node.uinode.fx.util;

import com.lucanet.binding.collection.list.W_ObservableList;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;

import javax.imageio.ImageIO;

import jvm.ui_node.fx.widgets.selectionpopup.PopupContent;
import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.theater.FXScene;
import jvm.ui_node.uinode.fx.transform.FXTransformFacade;

import ln.base_data.other.Binary;
import ln.base_data.other.Image;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.Orientation;
import ln.ui_data.geom.Margin;
import ln.ui_node.UINode;
import ln.ui_node.event.UINodePath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NodeUtilities {

    /**
     * Not instantiable; every member is static.
     */
    private NodeUtilities() {
        throw new IllegalAccessError("Constructor of NodeUtilities should not be called.");
    }

    /**
     * Converts the margin to FX insets and calls the setter only when they differ from what the
     * getter returns, so an unchanged margin causes no write.
     */
    public static void setMargin(Node $this, Margin margin, Function<Node, Insets> getter, BiConsumer<Node, Insets> setter) {
        Insets insets = FXTransformFacade.toFXInsets(margin);
        if (!EqualsAndHashCodeUtil.equals(getter.apply($this), insets)) {
            setter.accept($this, insets);
        }
    }

    public static W_ObservableList<UINode> createNewChildrenListProperty(ObservableList<Node> fxChildren) {
        // Seeds the list with the UINodes already among the children; children of other node types
        // are skipped.
        W_ObservableList<UINode> uiChildrenProperty = W_ObservableList.of();
        fxChildren.stream().filter(p -> p instanceof UINode).map(p -> (UINode) p).forEach(uiChildrenProperty::inject);
        fxChildren.addListener((ListChangeListener<Node>) c -> {
            while (c.next()) {
                // An addition or a reordering rebuilds the whole list from the current children,
                // so the UINodes keep the same order as in the FX list.
                if (c.wasPermutated() || c.wasAdded()) {
                    uiChildrenProperty.clear();
                    c.getList().stream().filter(p -> p instanceof UINode).map(p -> (UINode) p).forEach(uiChildrenProperty::inject);
                }
                // Removed children are extracted one by one; this listener is never removed, so
                // the returned list keeps following fxChildren.
                if (c.wasRemoved()) {
                    c.getRemoved().stream().filter(p -> p instanceof UINode).map(p -> (UINode) p).forEach(uiChildrenProperty::extract);
                }
            }
        });
        return uiChildrenProperty;
    }

    /**
     * Sums the min X, or the min Y for VERTICAL, of each node's bounds in its parent, from the
     * child up to the direct child of parentNode. For example, a child at y=10 inside a box at y=5
     * inside parentNode gives 15 for VERTICAL; if parentNode is the child's own parent, the
     * child's own offset is returned.
     */
    public static double calcChildPositionInParent(@NotNull final Node child, @NotNull final Node parentNode, @NotNull final Orientation orientation) {
        assert child.getParent() != null;
        double shiftValue = -1;
        // go from child up to but exclusive parentNode and accumulate the shiftValue
        Node part = child;
        while (part.getParent() != null) {
            double minX = orientation == Orientation.VERTICAL ? part.getBoundsInParent().getMinY() : part.getBoundsInParent().getMinX();
            // On the first pass the -1 start value is replaced rather than added to.
            shiftValue = part == child ? minX : minX + shiftValue;
            if (part.getParent() == parentNode) return shiftValue;
            part = part.getParent();
        }
        // The loop reached the top of the scene graph without meeting parentNode.
        throw new IllegalStateException("snh: parent fxnode '" + parentNode + "' is not ancestor of child '" + child + "'!");
    }

    /**
     * Starts at the nearest FXNode of fxVisual and adds each enclosing FXNode as a parent,
     * stopping at the top of the scene or at a parent whose id is $rootStackPane, which is left
     * out of the path; the casts rely on each FXNode being a Node.
     */
    public static UINodePath buildUINodePath(@NotNull Node fxVisual) {
        FXNode fxNode = findFXNode(fxVisual);
        UINodePath path = new UINodePath(fxNode);

        while (((Node) fxNode).getParent() != null && !EqualsAndHashCodeUtil.equals(((Node) fxNode).getParent().getId(), "$rootStackPane")) {
            fxNode = findFXNode(((Node) fxNode).getParent());
            path.addParentNode(fxNode);
        }

        return path;
    }

    /**
     * Returns the node itself if it is an FXNode, or the FX node parent of a PopupContent, which
     * leaves the popup's own hierarchy; otherwise it recurses to the parent, and running off the
     * top throws.
     */
    public static FXNode findFXNode(Node $this) {
        if ($this == null) throw new IllegalStateException("no fx visual found in node hierarchy!");
        if ($this instanceof FXNode) return ((FXNode) $this);
        if ($this instanceof PopupContent) return ((PopupContent) $this).getFXNodeParent();
        return findFXNode($this.getParent());
    }

    @Nullable
    public static FXScene findScene(UINode $this) {
        if ($this == null) return null;
        if ($this instanceof FXScene) return ((FXScene) $this);
        // Climbs UI parents, not FX parents, and returns null once the chain ends without reaching
        // an FXScene.
        return findScene((UINode) $this.getUIParent().getValueAsObject());
    }

    @NotNull
    public static Image createSnapshotImage(@NotNull Node $this, @Nullable SnapshotParameters parms) {
        try {

            // Null parameters make JavaFX use default snapshot settings; the snapshot is taken
            // synchronously, must run on the FX application thread, and is converted to an AWT
            // image so ImageIO can encode it.
            BufferedImage bufferedImage = SwingFXUtils.fromFXImage($this.snapshot(parms, null), null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(bufferedImage, "png", baos);

            return Image.valueOf(Binary.valueOf(baos.toByteArray()));
        } catch (IOException e) {
            // An encoding failure is only printed, so the caller gets Image.NIL instead of an
            // exception.
            e.printStackTrace();
        }

        return Image.NIL;
    }

}
