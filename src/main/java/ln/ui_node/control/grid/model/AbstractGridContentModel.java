/*
 * Keeps separate row and column listener lists for a grid content model. Subclasses supply the
 * counts and cell properties, and call rowContentChanged or columnContentChanged after changing
 * their data.
 */
package ln.ui_node.control.grid.model;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractGridContentModel implements GridContentModel {

    /**
     * Lists keep registration order and allow duplicates, so a listener added twice is notified
     * twice and needs two removals.
     */
    private final List<ContentChangeListener> rowListeners    = new ArrayList<>();
    private final List<ContentChangeListener> columnListeners = new ArrayList<>();

    public final void addRowListener( @NotNull ContentChangeListener listener ) {
        rowListeners.add( listener );
    }

    public final void removeRowListener( @NotNull ContentChangeListener listener ) {
        rowListeners.remove( listener );
    }

    public final void addColumnListener( @NotNull ContentChangeListener listener ) {
        columnListeners.add( listener );
    }

    public final void removeColumnListener( @NotNull ContentChangeListener listener ) {
        columnListeners.remove( listener );
    }

    @Override
    public void activate() { }

    @Override
    public void deactivate() { }

    protected final void rowContentChanged( ContentChange change ) {
        // ArrayList.forEach throws ConcurrentModificationException if a listener adds or removes a
        // row listener from inside its callback.
        rowListeners.forEach( l -> l.onChange( change ) );
    }

    protected final void columnContentChanged( ContentChange change ) {
        columnListeners.forEach( l -> l.onChange( change ) );
    }
}
