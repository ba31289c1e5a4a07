/*
 * Binds a LinearLayout root holding a title and a description text view, with no variables. The
 * constructor maps three slots, passes both views to the base class and requests a rebind, which
 * only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import lv.lmt.straume.R;

public class TitleDescriptionBinding extends TitleDescriptionBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the title and slot 2 the description; the constructor passes the
        // description first, matching the base constructor's order.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.descriptionTv, 2);
    }
    /**
     * Starts all set. The constructor's invalidateAll() narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public TitleDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TitleDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings() clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; clearing the bit is the whole rebind and makes hasPendingBindings()
        // report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
