// Stand-in for the maker's ln.ui_clipboard library: only the members this project calls.
package ln.ui_clipboard.api.ui;

/** Shows the component being dragged while a drag and drop is under way. */
public interface ComponentDragboard {
}
