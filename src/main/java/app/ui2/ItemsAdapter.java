/*
 * Leanback object adapter that refuses per-item edits: the overridden add, addAll, move, remove,
 * removeItems and replace methods each throw IllegalStateException. Subclasses are meant to
 * replace their whole content through a property setter instead. Methods not overridden here, such
 * as setItems and clear, keep ArrayObjectAdapter's behavior.
 */
package app.ui2;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import java.util.Collection;

public abstract class ItemsAdapter extends ArrayObjectAdapter {
    public ItemsAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    @Override // androidx.leanback.widget.ObjectAdapter
    public void add(int index, Object item) {
        // Throwing instead of ignoring the call makes a wrong use fail at once rather than leaving
        // the shown rows out of step with the data.
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }

    @Override // androidx.leanback.widget.ArrayObjectAdapter, androidx.leanback.widget.ObjectAdapter
    public void addAll(int index, Collection collection) {
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }

    @Override // androidx.leanback.widget.ArrayObjectAdapter, androidx.leanback.widget.ObjectAdapter
    public void move(int fromPosition, int toPosition) {
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }

    @Override // androidx.leanback.widget.ArrayObjectAdapter, androidx.leanback.widget.ObjectAdapter
    public boolean remove(Object item) {
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }

    @Override // androidx.leanback.widget.ArrayObjectAdapter, androidx.leanback.widget.ObjectAdapter
    public int removeItems(int position, int count) {
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }

    @Override // androidx.leanback.widget.ObjectAdapter
    public void replace(int position, Object item) {
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }

    @Override // androidx.leanback.widget.ArrayObjectAdapter, androidx.leanback.widget.ObjectAdapter
    public void add(final Object chnl) {
        throw new IllegalStateException("Developer error! Please use property setter to set items!");
    }
}
