/*
 * Maps a two-view tab layout, the root constraint layout and the tab text view, and passes them to
 * the base class. No variables are bound, so executeBindings only clears the flag set by the
 * constructor and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class RecordTabBindingImpl extends RecordTabBindingBase {

    public long dirtyFlags = -1L;

    public RecordTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, ID_VIEW_MAP));
    }

    private RecordTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        // Slot 1 comes from record_tab_tv in ID_VIEW_MAP; slot 0 is the root, which becomes
        // tabLayout.
        super(bindingComponent, root, 0, (TextView) items[1],
            (ConstraintLayout) items[0]);
        this.tabLayout.setTag(null);
        // Tags the root view with this binding so it can be looked up later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (this.dirtyFlags != 0) { return true; } } return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    public static final SparseIntArray ID_VIEW_MAP;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.record_tab_tv, 1);
    }

}
