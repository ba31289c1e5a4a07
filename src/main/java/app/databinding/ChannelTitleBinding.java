/*
 * Concrete binding for the channel title prompt layout. The public constructor maps the layout's
 * views into an array once, passes the title field, label and save button to the base class, tags
 * the root with this binding and marks itself dirty. No model values are bound, so a rebind only
 * clears the dirty flag, and hasPendingBindings reports whether that rebind is still queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class ChannelTitleBinding extends ChannelTitleBaseBinding {

    /**
     * Maps each layout view ID to its index in the bindings array; index 0 is the root, which the
     * constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.channel_title_prompt_label_tv, 1);
        VIEW_IDS.put(R.id.channel_title_et, 2);
        VIEW_IDS.put(R.id.save_btn, 3);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ChannelTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the array length: the root plus the three IDs in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Takes the views mapped once from the layout.
    private ChannelTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (TextView) bindings[1]
                , (Button) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding find it
        // later from the root view.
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
            // 0x1 is the only bit this class sets; any nonzero value makes hasPendingBindings
            // return true.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
