/*
 * Binds the EpgCard layout, which has no variables. The root LinearLayout and the title text found
 * by id are passed to LinearTextBaseBinding, and the only state kept is the dirty flag.
 * invalidateAll() in the constructor sets the flag to 2 and requests a rebind; executeBindings()
 * just clears it, so hasPendingBindings() is true only until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class EpgCardDataBindingImpl extends LinearTextBaseBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 2.
     */
    public long mDirtyFlags = -1l;
    /**
     * The title id goes to slot 1 of the two-slot array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.epg_card_title, 1);
    }

    public EpgCardDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private EpgCardDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
        (LinearLayout) bindings[0], (TextView) bindings[1]);
        // Clears the layout's binding tag on the base class's container view before the binding
        // registers itself on the root.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

}
