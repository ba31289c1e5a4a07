/*
 * Binds a layout whose ConstraintLayout root holds a ChannelPanelTitlePromptView. No data is
 * bound, so the only state is a dirty flag that invalidateAll sets and executeBindings clears. The
 * constructor maps the views, registers the binding on the root and schedules the first, empty
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.view.ChannelPanelTitlePromptView;

public class ChannelTitlePromptBinding extends ChannelPanelTitlePromptBindingBase  {

    /**
     * Gives the prompt view slot 1 in the two-slot array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_title_prompt, 1);
    }

    public ChannelTitlePromptBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, ChannelTitlePromptBinding.sViewsWithIds));
    }

    private ChannelTitlePromptBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (ChannelPanelTitlePromptView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so clearing the flag under the lock is enough for
        // hasPendingBindings to report false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the only bit this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean unchanged = false;
        boolean result = false;
        // No fields are observed, so every id returns false.
        switch (localFieldId) {
            default:
                return result;
            case 0:
                result = unchanged;
                return result;
        }
    }


}
