/*
 * Declares an accordion pane whose children are AccordionPaneTab entries, each a content node with
 * its own label property, and whose selection follows the displayed-container and displayed-index
 * contract of UISelectablePane. The action identifiers name its focus and expand commands, and
 * create obtains an instance from the node factory of the UINodeService.
 */
package ln.ui_node.pane;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.Data;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Identifier;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionIdentifier;

import org.jetbrains.annotations.NotNull;

public interface UIAccordion
        extends UIPane, UIContainer<UIAccordion.AccordionPaneTab>, UISelectablePane<UIAccordion.AccordionPaneTab>
{
    /**
     * Each action identifier pairs an Identifier key with a German display text built through
     * UIText.DE.
     */
    ActionIdentifier ACCORDION_FOCUS_PREVIOUS_TITLE = new ActionIdentifier(
            Identifier.valueOf("accordionFocusPreviousTitle"),
            UIText.DE("Vorherigen Titel fokussieren")
    );
    ActionIdentifier ACCORDION_FOCUS_NEXT_TITLE = new ActionIdentifier(
            Identifier.valueOf("accordionFocusNextTitle"),
            UIText.DE("Nächsten Titel fokussieren")
    );
    ActionIdentifier ACCORDION_EXPAND_FIRST_TITLE = new ActionIdentifier(
            Identifier.valueOf("accordionExpandFirstTitle"),
            UIText.DE("Ersten Titel öffnen")
    );
    ActionIdentifier ACCORDION_EXPAND_LAST_TITLE = new ActionIdentifier(
            Identifier.valueOf("accordionExpandLastTitle"),
            UIText.DE("Letzten Titel öffnen")
    );
    ActionIdentifier ACCORDION_EXPAND_PREVIOUS_TITLE = new ActionIdentifier(
            Identifier.valueOf("accordionExpandPreviousTitle"),
            UIText.DE("Vorherigen Titel öffnen")
    );
    ActionIdentifier ACCORDION_EXPAND_NEXT_TITLE = new ActionIdentifier(
            Identifier.valueOf("accordionExpandNextTitle"),
            UIText.DE("Nächsten Titel öffnen")
    );
    /**
     * Per their text, these variants differ from the plain expand actions in that focus moves
     * inside the opened titled pane.
     */
    ActionIdentifier ACCORDION_EXPAND_PREVIOUS_TITLE_WITH_INNER_FOCUS = new ActionIdentifier(
            Identifier.valueOf("accordionExpandPreviousTitleWithInnerFocus"),
            UIText.DE("Vorherigen Titel öffnen (Fokus innerhalb des TitledPanes)")
    );
    ActionIdentifier ACCORDION_EXPAND_NEXT_TITLE_WITH_INNER_FOCUS = new ActionIdentifier(
            Identifier.valueOf("accordionExpandNextTitleWithInnerFocus"),
            UIText.DE("Nächsten Titel öffnen (Fokus innerhalb des TitledPanes)")
    );

    @NotNull
    public static UIAccordion create() {
        // Passing null gives the factory no owner for the new accordion; UIStackPane.create is the
        // variant that takes one.
        return UINodeService.get().getNodeFactory().newAccordion(null);
    }

    /**
     * Holds a tab's content and label property as given; the fields are package-visible and not
     * final, so code in this package can replace them.
     */
    public static class AccordionPaneTab {
        UINode content;
        NotNullProperty<Data> labelProperty;

        public AccordionPaneTab(@NotNull UINode content, @NotNull NotNullProperty<Data> labelProperty) {
            this.content = content;
            this.labelProperty = labelProperty;
        }

        public @NotNull UINode getContent() {
            return this.content;
        }

        public @NotNull NotNullProperty<Data> getLabelProperty() {
            return this.labelProperty;
        }
    }
}
