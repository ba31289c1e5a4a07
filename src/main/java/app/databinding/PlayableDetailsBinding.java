/*
 * Concrete binding for a layout with a root ConstraintLayout and one PlayableListDetailsView. The
 * constructor maps both into a two-slot array, passes the details view to the base class, tags the
 * root and marks itself dirty. No data is bound, so a rebind only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.view.PlayableListDetailsView;

public class PlayableDetailsBinding extends PlayableDetailsBaseBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 1 is the details view found by ID; slot 0 is the root, which makes a two-slot
        // array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.playlistVideoDetailsView, 1);
    }
    /**
     * Starts at -1 so the binding counts as pending until the first pass.
     */
    public long mDirtyFlags = -1L;

    public PlayableDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    // Takes the views mapped once from the layout.
    private PlayableDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PlayableListDetailsView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
