/*
 * Maps each selection mode to a factory for its GridSelectionModel, so a grid picks a mode and
 * calls createSelectionModel with its content and spanning models.
 */
package ln.ui_node.control.grid.model;

import ln.ui_node.control.grid.selection.MultiSelectionModel;
import ln.ui_node.control.grid.selection.SingleSelectionModel;

import org.jetbrains.annotations.NotNull;

public enum GridSelectionMode {
    SINGLE {
        @Override
        public GridSelectionModel createSelectionModel( @NotNull GridContentModel contentModel, @NotNull GridSpanningModel spanningModel ) {
            // The single-selection model takes only the content model; the spanning model is
            // accepted for the shared signature and not passed on.
            return new SingleSelectionModel( contentModel );
        }
    },
    RANGE {
        @Override
        public GridSelectionModel createSelectionModel( @NotNull GridContentModel contentModel, @NotNull GridSpanningModel spanningModel ) {
            throw new UnsupportedOperationException( "RangeSelection isn't existing yet, come on, you gotta do it" );
        }
    },
    MULTIPLE {
        @Override
        public GridSelectionModel createSelectionModel( @NotNull GridContentModel contentModel, @NotNull GridSpanningModel spanningModel ) {
            // The multi-selection model receives both the content model and the spanning model.
            return new MultiSelectionModel( contentModel, spanningModel );
        }
    };

    public abstract GridSelectionModel createSelectionModel( @NotNull GridContentModel contentModel, @NotNull GridSpanningModel spanningModel );
}
