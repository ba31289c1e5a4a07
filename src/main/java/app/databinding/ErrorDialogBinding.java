/*
 * Binds an error dialog layout that has a message text view and a button under a LinearLayout
 * root. It has no variables or expressions, so binding only clears a single dirty bit. The
 * constructor maps three view slots, hands the message and button views to the base class and
 * requests an initial rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import lv.lmt.straume.R;

public class ErrorDialogBinding extends ButtonBinding {

    /**
     * Id-only views: the message text goes to slot 2's neighbour slot 1 and the button to slot 2;
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_dialog_message_tv, 1);
        sViewsWithIds.put(R.id.error_dialog_btn, 2);
    }
    /**
     * Starts with every bit set. The invalidateAll() call at the end of the constructor narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ErrorDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ErrorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push to views; clearing the flag is enough for hasPendingBindings()
        // to report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
