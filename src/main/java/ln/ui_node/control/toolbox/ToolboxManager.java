package ln.ui_node.control.toolbox;

import com.lucanet.base.collection.map.WMap;

import java.util.Iterator;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_util.IteratorUtil;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ToolboxManager<T extends ManagedToolbox> {
    private static final int START_FADING_TIME_IN_MS = 200;
    protected static final int STOP_FADING_TIME_IN_MS = 1000;
    private static final int LIMITED_SHOW_TIME_IN_MS = 1000;
    protected static final int UNLIMITED_TIME = -1;

    static final boolean DEBUG_MODE = false;

    private final WMap<T, VisibilityChain> chains = WMap.of();

    /**
     * The manager supports one primary toolbox (no fading) and all other toolboxes will fade.
     */
    private final ObjectProperty<T> primaryToolbox = new SimpleObjectProperty<>(null);

    /**
     * The possible states for showing or hiding a toolbox.
     */
    public enum VisibleRequest {
        IMMEDIATELY_NOT_VISIBLE, FADE_OUT_NOT_VISIBLE, FADE_IN_VISIBLE, FADE_IN_VISIBLE_TIME_LIMITED
    }

    public enum ShowTime {
        LIMITED, UNLIMITED
    }

    protected enum Fade {
        WITH, WITHOUT
    }

    public enum ToolboxArrangementType {
        /**
         * The toolbox is placed outside the node to the right.
         */
        OUTER_RIGHT,
        /**
         * The toolbox is placed inside the top-right corner of the node.
         */
        INNER_TOP_RIGHT
    }

    protected ToolboxManager() {

    }

    /**
     * The {@link VisibilityChain VisibilityChain} will be activated in this step.
     * <p>
     * ATTENTION: When a {@link ManagedToolbox} is canceled, it must be deregistered to release the attached
     * {@link VisibilityChain VisibilityChain}.
     *
     * @param toolbox the {@link ManagedToolbox} to register
     */
    public void register(@NotNull T toolbox) {
        VisibilityChain chain = createVisibilityChain(toolbox);

        chain.bind();

        chains.inject(toolbox, chain);
    }

    public void deregister(@NotNull T toolbox) {
        stopShowing(toolbox, STOP_FADING_TIME_IN_MS, Fade.WITHOUT);

        if (chains.containsKey(toolbox)) {
            chains.extractReturningValue(toolbox).unbind();
        } else {
            throw new IllegalArgumentException("The ManagedToolbox" + toolbox + " was not registered!");
        }
    }

    /**
     * {@link UIToolbox UIToolboxes} can be nested.<br>
     * This function asks whether the primary toolbox is one of the visible toolboxes nested below the owner
     * of the given toolbox.
     *
     * @param toolbox the toolbox to check for
     * @return true, when yes
     */
    public boolean isOneChildPrimaryToolbox(@NotNull ManagedToolbox toolbox) {
        ManagedToolbox localPrimaryToolbox = primaryToolbox.get();
        return new IteratorUtil.FilterIterator<UIToolbox>(iterateVisibleToolboxes(toolbox.getToolboxOwner())) {
            @Override
            public boolean accept(UIToolbox uiToolbox) {
                return localPrimaryToolbox == uiToolbox;
            }
        }.hasNext();
    }

    public abstract ToolboxArrangement createToolboxArrangement(ToolboxArrangementType type);

    protected void recalculateVisibility(@NotNull ManagedToolbox toolbox) {

        final VisibleRequest visibility = (chains.containsKey(toolbox)) ?
                (chains.get(toolbox).calculateVisibility())
                : (VisibleRequest.IMMEDIATELY_NOT_VISIBLE);
        switch (visibility) {
            case IMMEDIATELY_NOT_VISIBLE:
                hide((T) toolbox, Fade.WITHOUT);
                break;
            case FADE_OUT_NOT_VISIBLE:
                hide((T) toolbox, Fade.WITH);
                break;
            case FADE_IN_VISIBLE:
                show((T) toolbox, ShowTime.UNLIMITED);
                toolbox.reanchor("recalculateVisibility->FADE_IN_VISIBLE");
                break;
            case FADE_IN_VISIBLE_TIME_LIMITED:
                show((T) toolbox, ShowTime.LIMITED);
                toolbox.reanchor("recalculateVisibility->FADE_IN_VISIBLE_TIME_LIMITED");
                break;
            default:
                throw new UnsupportedOperationException("snh: " + visibility);
        }

        // Travel up in the tree and recalculate the parents (this reflects the nested toolbox situation)
        ManagedToolbox parentToolbox = (ManagedToolbox) findParentToolbox(toolbox.getToolboxOwner());
        if (parentToolbox != null) {
            recalculateVisibility(parentToolbox);
        }
    }

    /**
     * @param toolbox the toolbox to construct the visibility chain for
     * @return the chain
     */
    protected abstract VisibilityChain createVisibilityChain(@NotNull T toolbox);

    protected abstract void stopShowing(T toolbox, int stopFadingTimeInMs, Fade fade);

    protected abstract void startShowing(T toolbox, int startFadingTimeInMs, int showTimeInMs);

    private void hide(T toolbox, Fade fade) {
        assert UINodeService.get().isUIThread();
        if (toolbox == primaryToolbox.get()) {
            primaryToolbox.set(null);
        }
        stopShowing(toolbox, STOP_FADING_TIME_IN_MS, fade);
    }

    private void show(T toolbox, ShowTime showTime) {
        assert UINodeService.get().isUIThread();
        primaryToolbox.set(toolbox);
        int timeInMs = (showTime == ShowTime.LIMITED) ? (LIMITED_SHOW_TIME_IN_MS) : (UNLIMITED_TIME);

        startShowing(toolbox, START_FADING_TIME_IN_MS, timeInMs);

        // Hide the other toolboxes
        hideOtherToolboxes();
    }

    private void hideOtherToolboxes() {
        // Fade out all other toolboxes which are visible.
        ManagedToolbox localPrimaryToolbox = primaryToolbox.get();
        for (ManagedToolbox toolbox : chains.keys()) {
            if (localPrimaryToolbox != toolbox && toolbox.isVisible()) {
                stopShowing((T) toolbox, START_FADING_TIME_IN_MS, Fade.WITH);
            }
        }
    }


    private UIToolbox findParentToolbox(UINode owner) {
        UINode parent = (UINode) owner.getUIParent().getValueAsObject();
        while (true) {
            if (parent == null) {
                return null;
            } else if (parent.hasToolbox()) {
                return parent.getToolbox();
            } else {
                parent = (UINode) parent.getUIParent().getValueAsObject();
            }
        }
    }

    private Iterator<UIToolbox> iterateVisibleToolboxes(UINode rootOwner) {
        return new IteratorUtil.TypeFilterIterator<UIToolbox, UINode>(
                IteratorUtil.getTreeIterator(rootOwner, node -> node.children().iterator())) {
            @Override
            public UIToolbox filter(UINode object) {
                return (object != rootOwner && object.hasToolbox() && object.getToolbox().propVisible().isTrue()) ? (object.getToolbox()) : (null);
            }
        };
    }

    public interface VisibilityChain {
        void bind();

        void unbind();

        /**
         * Calculates and returns the visibility of a toolbox by applying all conditions in the chain.
         *
         * @return the calculated visibility
         */
        @NotNull VisibleRequest calculateVisibility();

        @Nullable VisibilityChain getNext();
    }
}
