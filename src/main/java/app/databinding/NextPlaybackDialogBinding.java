/*
 * Builds the binding for a next-playback dialog. mapBindings fills an eight-slot array from the id
 * table, and the private constructor hands the slots to the CardBinding parent, clears the content
 * layout's tag, tags the root with this binding and marks it dirty. No variable is bound, so each
 * pass only clears the flag and leaves the dialog's text and buttons untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.view.CardView;

public class NextPlaybackDialogBinding extends CardBinding {

    /**
     * Ids fill slots 1 to 7; slot 0 is cast to the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 stays pending until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.next_playback_dialog_ll, 1);
        sViewsWithIds.put(R.id.next_playback_text_tv, 2);
        sViewsWithIds.put(R.id.next_playback_dialog_wrapper, 3);
        sViewsWithIds.put(R.id.next_playback_cv, 4);
        sViewsWithIds.put(R.id.next_playback_button_ll, 5);
        sViewsWithIds.put(R.id.next_playback_cancel_btn, 6);
        sViewsWithIds.put(R.id.next_playback_continue_btn, 7);
    }

    // bindings
    public NextPlaybackDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // 8 slots, indexes 0 to 7.
        this(bindingComponent, viewRoot,
                ViewDataBinding.mapBindings(bindingComponent, viewRoot, 8, null, sViewsWithIds));
    }

    private NextPlaybackDialogBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot,
            Object[] bindings) {
        // Going by the id table, the order is the button row, cancel button, root, continue
        // button, card, dialog layout, wrapper and text.
        super(bindingComponent, viewRoot, 0, (LinearLayout) bindings[5]
                , (Button) bindings[6], (ConstraintLayout) bindings[0], (Button) bindings[7]
                , (CardView) bindings[4], (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[3], (TextView) bindings[2]);
        contentLayout.setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false.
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
     * Sets 0x1 so that hasPendingBindings() reports pending work until the next executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

}
