package ln.ui_node.effects;

/**
 * Marker interface for UINode effects.
 */
public interface UINodeEffect {
    
    
    
}
