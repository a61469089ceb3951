/*
 * Defines a window: its shared context of application and data format context, focus handling,
 * visibility, enable state, root node, and screen position and size. Default methods search the
 * root node's tree for the first node that matches an owner or an identifier and request focus on
 * it. A nested dummy implementation builds its context from the JVM's user.language and
 * user.country properties and a dummy application. It returns no parent, reports the primary
 * screen's visual bounds as its position and size, and throws UnsupportedOperationException from
 * every other operation.
 */
package ln.ui_node.window;

import java.util.Iterator;
import java.util.function.Predicate;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.ObservableObject;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DataFormatContext;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.locale.LanguageTag;
import ln.base_data.other.CountryCode;
import ln.base_data.other.LanguageCode;
import ln.base_data.text.Identifier;
import ln.base_data.text.Name;
import ln.base_data.time.point.formats.DateFormats;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.base_util.IteratorUtil;
import ln.base_util.Tree;
import ln.ui_focus.FocusManager;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionIdentifier;
import ln.ui_node.inspection.UINodeIndicator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UIWindow {

    /**
     * Only the context, data format context, application, parent and position and size getters
     * return values. Because propRoot throws here, requestFocusFor on this window throws as well.
     */
    final class DummyWindow implements UIWindow {

        private final UIWindowContext windowContext;

        private DummyWindow() {
            // The data format context is computed once, here, from the system properties and
            // wrapped in a new SimpleNotNullProperty.
            this.windowContext = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNullProperty<>(createDataFormatContext()));
        }

        private DataFormatContext createDataFormatContext() {
            String language = System.getProperties().getProperty("user.language");
            String region = System.getProperties().getProperty("user.country");

            // The tag's name joins the two properties with an underscore; for example, language en
            // and country GB give en_GB.
            LanguageTag languageTag = LanguageTag.valueOf(
                    LanguageCode.valueOf(language), CountryCode.valueOf(region),
                    Name.valueOf(language + "_" + region));

            // The dictionary is loaded for that tag, but the date format is fixed to DD_MM_YYYY
            // whatever the locale is.
            return DefaultDataFormatContext.of(languageTag,
                    DefaultDataFormatContext.loadDictionary(languageTag), DateFormats.DD_MM_YYYY);
        }


        @Override
        public @NotNull UIWindowContext getWindowContext() {
            return windowContext;
        }

        @Override
        public @NotNull ObservableNotNull<DataFormatContext> getDataFormatContext() {
            return windowContext.getDataFormatContext();
        }


        @Override
        public @NotNull UIApplication getApplication() {
            return windowContext.getApplication();
        }

        @Override
        public @Nullable UIParentWindow getParent() {
            // The dummy window never has a parent window.
            return null;
        }

        @Override
        public @NotNull EventHandler<KeyEvent> getEventHandler() {
            throw new UnsupportedOperationException("implement getEventHandler!");
        }

        @Override
        public void pack() {
            throw new UnsupportedOperationException();
        }

        @Override
        public @NotNull FocusManager getFocusManager() {
            throw new UnsupportedOperationException();
        }

        @Override
        public @NotNull ObservableObject<UINode> getFocusOwner() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isShowing() {
            throw new UnsupportedOperationException();
        }

        @Override
        public R_ObservableBoolean getShowing() {
            throw new UnsupportedOperationException();
        }

        @Override
        public @NotNull R_ObservableBoolean propFocused() {
            throw new UnsupportedOperationException();
        }

        @Override
        public @NotNull W_ObservableBoolean propEnable() {
            throw new UnsupportedOperationException();
        }

        @Override
        public @Nullable UINodeIndicator getInspectionPane() {
            throw new UnsupportedOperationException();
        }

        @Override
        public @NotNull ObjectProperty<UINode> propRoot() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void dataFormatContextChanged() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setXCoordinate(int xCoordinate) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getXCoordinate() {
            // Position and size are all read anew on each call from the primary screen's visual
            // bounds, so the dummy window reports itself as covering that area.
            return UINodeService.get().getVisualBoundsOfPrimaryScreen().x;
        }

        @Override
        public void setYCoordinate(int yCoordinate) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getYCoordinate() {
            return UINodeService.get().getVisualBoundsOfPrimaryScreen().y;
        }

        @Override
        public int getWindowHeight() {
            return UINodeService.get().getVisualBoundsOfPrimaryScreen().height;
        }

        @Override
        public int getWindowWidth() {
            return UINodeService.get().getVisualBoundsOfPrimaryScreen().width;
        }

    }



    /**
     * Handles window wide key events.
     *
     * @return Never null.
     */
    @NotNull EventHandler<KeyEvent> getEventHandler();

    /**
     * Each call builds a new DummyWindow, and with it a new window context.
     */
    static @NotNull UIWindow createDummyWindow() {
        return new DummyWindow();
    }



    @NotNull UIWindowContext getWindowContext();

    @NotNull ObservableNotNull<DataFormatContext> getDataFormatContext();

    /**
     * Returns the {@link UIApplication} of this {@link UIWindow}.
     */
    @NotNull UIApplication getApplication();

    /**
     * Returns the {@link UIParentWindow} of this window if it has a parent,
     * otherwise {@code null}.
     */
    @Nullable UIParentWindow getParent();

    /**
     * Resize to prefSize
     */
    void pack();



    /**
     * Returns the {@link FocusManager} of this {@link UIWindow}.
     */
    @NotNull FocusManager getFocusManager();

    /**
     * Returns the {@link UINode} of this {@link UIWindow} which owns the focus.
     */
    @NotNull ObservableObject<UINode> getFocusOwner();


    boolean isShowing();
    R_ObservableBoolean getShowing();

    @NotNull R_ObservableBoolean propFocused();

    @NotNull W_ObservableBoolean propEnable();

    @Nullable UINodeIndicator getInspectionPane();

    @NotNull ObjectProperty<UINode> propRoot();

    /**
     * Informs all underlying Components that the data format context has changed.
     */
    void dataFormatContextChanged();


    /**
     * Sets the x coordinate of this window.
     *
     * @param xCoordinate The new x coordinate
     */
    void setXCoordinate(int xCoordinate);
    int getXCoordinate();



    /**
     * Sets the y coordinate of this window.
     *
     * @param yCoordinate The new y coordinate
     */
    void setYCoordinate(int yCoordinate);
    int getYCoordinate();



    int getWindowHeight();

    int getWindowWidth();

    /**
     * Focuses the first node, in tree order, whose owner matches the given owner. The comparison
     * uses EqualsAndHashCodeUtil.equals rather than calling equals on the node's owner.
     */
    default void requestFocusFor(@NotNull UINodeOwner owner) {
        focusFirstMatch(node -> EqualsAndHashCodeUtil.equals(node.getOwner(), owner));
    }

    /**
     * Runs the same search, matching nodes whose identifier equals the given one.
     */
    default void requestFocusFor(@NotNull Identifier identifier) {
        focusFirstMatch(node -> node.getIdentifier().equals(identifier));
    }


    /**
     * Walks the tree below propRoot in the order that IteratorUtil.getTreeIterator yields, taking
     * each node's children from children(). Only the first match gets requestFocus; when no node
     * matches, nothing happens.
     */
    private void focusFirstMatch(@NotNull Predicate<UINode> predicate) {
        @Nullable UINode root = propRoot().get();
        // A null root means there is nothing to search, so the method returns without any effect.
        if(root != null) {
            UINode finalRoot = root;

            // The anonymous Tree adapts the node hierarchy for the generic iterator: the captured
            // root is the start and children() supplies each level.
            Iterator<UINode> treeIterator = IteratorUtil.getTreeIterator(new Tree<>() {
                @Override
                public UINode getRoot() {
                    return finalRoot;
                }

                @Override
                public Iterator<UINode> getChildren(@NotNull UINode node) {
                    return node.children().iterator();
                }
            });

            while (treeIterator.hasNext()) {
                UINode node = treeIterator.next();
                if(predicate.test(node)) {
                    node.requestFocus();
                    // Stops at the first match, so at most one node is asked for focus.
                    break;
                }
            }
        }
    }



    /**
     * Action identifiers for moving focus to the next or the previous component, with their German
     * display texts given through UIText.DE.
     */
    ActionIdentifier SCENE_FOCUS_NEXT = new ActionIdentifier(
            Identifier.valueOf("sceneFocusNext"),
            UIText.DE("Nächste Komponente fokussieren"));

    ActionIdentifier SCENE_FOCUS_PREVIOUS = new ActionIdentifier(
            Identifier.valueOf("sceneFocusPrevious"),
            UIText.DE("Vorherige Komponente fokussieren"));

}
