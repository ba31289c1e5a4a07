/*
 * Creates the favorite item binding from an inflated root. mapBindings fills a six-slot array
 * using the id table, and the private constructor casts the slots into the parent's view fields,
 * tags the root with this binding and marks it dirty. With no bound variable, a binding pass only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class FavoriteItemBindingImpl extends FavoriteItemBinding {

    /**
     * Ids map to slots 1 to 5; slot 0 is cast to the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 reads as pending until invalidateAll in the constructor sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.descriptionTv, 2);
        sViewsWithIds.put(R.id.favorite_content_btn_ll, 3);
        sViewsWithIds.put(R.id.favorite_content_btn_tv, 4);
        sViewsWithIds.put(R.id.favorite_content_iv, 5);
    }

    // bindings
    public FavoriteItemBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // 0x6 slots: the root plus five id-mapped views.
        this(bindingComponent, viewRoot,
                ViewDataBinding.mapBindings(bindingComponent, viewRoot, 0x6, null, sViewsWithIds));
    }

    private FavoriteItemBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot,
            Object[] bindings) {
        // Slot 1 (R.id.titleTv) goes last and becomes titleTv; slot 2 becomes descriptionTv.
        super(bindingComponent, viewRoot, 0, (TextView) bindings[2]
                , (LinearLayout) bindings[3], (TextView) bindings[4]
                , (ImageView) bindings[5], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is written: clearing the flag under the lock is what makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1 so that hasPendingBindings() reports pending work until executeBindings() runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that will clear the flag.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

}
