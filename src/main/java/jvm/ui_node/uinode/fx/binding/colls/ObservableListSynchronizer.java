package jvm.ui_node.uinode.fx.binding.colls;

import com.lucanet.binding.collection.list.ListChange;
import com.lucanet.binding.collection.list.ListChangeListener;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;

import javafx.collections.ObservableList;

import ln.base_util.EqualsAndHashCodeUtil;

import org.jetbrains.annotations.NotNull;

/**
 * this class bridges the gap between a {@link R_ObservableList} and a standard FX {@link ObservableList}.
 * Since {@link R_ObservableList} is not compatible to any UI framework or anything, we have to bridge them manually for UI bindings since JavaFX does not know {@link R_ObservableList} at all.
 * Such a thing even works both ways, allows for in and out direction passage and keeps the target synchronized all the time.
 *
 * @param <T> the element type of both lists
 */
public class ObservableListSynchronizer<T> {
    /**
     * The list mutated whenever the FX side changes; it is the side that wins on activate.
     */
    @NotNull
    private final W_ObservableList<T> source;

    @NotNull
    private final ObservableList<T> target;

    private final ListChangeListener<T> sourceListener = this::onSourceChanged;
    private final javafx.collections.ListChangeListener<T> targetListener = this::onTargetChanged;

    private boolean active;

    /**
     * create a new list binding from the source list to the target while the ln list is the source of truth.
     * @param source the input source ln list
     * @param target the target FX list the ln list gets mirrored to.
     */
    public ObservableListSynchronizer(@NotNull W_ObservableList<T> source, @NotNull ObservableList<T> target){
        this.source = source;
        this.target = target;
    }

    /**
     * activates the synchronization between these two structures. The target list is refilled from the source list,
     * after that any changes made to either list will be mirrored onto the other one.
     * @throws AssertionError if the synchronization is already active
     */
    public void activate(){
        assert !active : "is still active";
        // Clearing and refilling happen before either listener is attached, so neither step is
        // mirrored back into the source.
        target.clear();
        source.forEach(target::add);
        source.addChangeListener(sourceListener);
        target.addListener(targetListener);
        active = true;
    }

    /**
     * deactivates the active synchronization between the source list and the target list
     * After a call to this method the two lists are independent until this is activated again.
     */
    public void deactivate(){
        assert active : "wasn't activated";
        source.removeChangeListener(sourceListener);
        target.removeListener(targetListener);
        active = false;
    }

    /**
     * Ignores the FX change details and compares both lists index by index. The size relation
     * taken before the loop decides the step: equal sizes replace, a shorter target removes from
     * the source, a longer one injects into it.
     */
    private void onTargetChanged(javafx.collections.ListChangeListener.Change<? extends T> change) {
        boolean isSameSize = source.size() == target.size();
        boolean tooLarge = target.size() > source.size();
        // An emptied target clears a non-empty source in one call instead of item by item.
        if(target.size() == 0 && target.size() != source.size()){
            source.clear();
        } else {
            for(int i = 0; i < target.size(); i++) {
                T targetItem = target.get(i);
                T sourceItem = source.size() > i ? source.get(i) : null;
                if (!EqualsAndHashCodeUtil.equals(targetItem, sourceItem))
                    if(isSameSize){
                        source.replaceAt(i, targetItem);
                    } else if(!tooLarge){
                        source.extractAt(i);
                        // After a removal the next source item moves to index i, so the same index
                        // is checked again.
                        i--;
                    } else source.injectAt(i, targetItem);
            }
            while(source.size() > target.size()) source.extractAt(source.size() - 1);
        }
    }

    private void onSourceChanged(
            R_ObservableList<T> list,
            ListChange change,
            int index,
            int newIndex,
            T oldItem,
            T newItem
    ) {
        switch(change) {
            case ADDED:
                // Equal sizes mean the item already sits in the target, as the add came from
                // mirroring the target, so it is not added twice.
                if(target.size() != source.size()) target.add(newIndex, newItem);
                return;
            case REPLACED:
                // Skipping equal items keeps a mirrored replace from setting the target again and
                // firing its listener.
                if(!EqualsAndHashCodeUtil.equals(target.get(newIndex), newItem))
                    target.set(newIndex, newItem); //set on the target
                return;
            case MOVED:
                throw new UnsupportedOperationException("please implement move");
            case SORTED:
                throw new UnsupportedOperationException("please implement sort");
            case REVERSED:
                throw new UnsupportedOperationException("please implement reverse");
            case REMOVED:
                // equal sizes mean the removal was already done on the target, so it is not repeated
                if(target.size() != source.size()) target.remove(index);
                return;
        }
    }

}
