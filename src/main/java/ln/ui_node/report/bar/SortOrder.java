package ln.ui_node.report.bar;

/**
 * An enumeration of possible orders when sorting categories by their record's value sum.
 */
public enum SortOrder {
    ASCENDING,
    DESCENDING
}
