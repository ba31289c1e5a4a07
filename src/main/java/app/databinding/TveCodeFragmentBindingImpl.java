/*
 * Finds the views of a code screen and passes them to TveCodeScreenBinding: title, description
 * lines, QR image, code and countdown views, loading indicator, error text and layout helpers.
 * Besides the root, only the frame in slot 1 comes from a binding tag, and the other 19 views come
 * from the id table. Its one binding turns on outline clipping for codeContainer when bit 0x1, set
 * by invalidateAll, is present at executeBindings time. Nothing is observed, so onFieldChange
 * always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class TveCodeFragmentBindingImpl extends TveCodeScreenBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 2 to 20, and the constructor reads each slot by these numbers, so
        // the two lists must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merge_title_tv, 2);
        sViewsWithIds.put(R.id.info_image_iv, 3);
        sViewsWithIds.put(R.id.merge_accounts_info_cl, 4);
        sViewsWithIds.put(R.id.merge_fragment_description_title, 5);
        sViewsWithIds.put(R.id.merge_fragment_description_phone, 6);
        sViewsWithIds.put(R.id.merge_fragment_description_path, 7);
        sViewsWithIds.put(R.id.merge_fragment_description_or, 8);
        sViewsWithIds.put(R.id.merge_fragment_description_web, 9);
        sViewsWithIds.put(R.id.merge_fragment_description_web_path, 10);
        sViewsWithIds.put(R.id.qr_code_background_view, 11);
        sViewsWithIds.put(R.id.qr_iv, 12);
        sViewsWithIds.put(R.id.tve_code_view, 13);
        sViewsWithIds.put(R.id.tve_countdown_view, 14);
        sViewsWithIds.put(R.id.time_remaining_tv, 15);
        sViewsWithIds.put(R.id.label_valid_until_tv, 16);
        sViewsWithIds.put(R.id.tve_code_elements_group, 17);
        sViewsWithIds.put(R.id.loading, 18);
        sViewsWithIds.put(R.id.error_message_tv, 19);
        sViewsWithIds.put(R.id.guideline, 20);
    }

    public TveCodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover the root at 0, the tagged frame at 1 and the ids up to slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private TveCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order. For example, the first is
        // slot 19, the error message text, and the fifteenth is the tagged frame in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (lv.lmt.straume.view.TveCodeView) bindings[13]
            , (lv.lmt.straume.view.TveCodeCountdownView) bindings[14]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tag on codeContainer, the view whose clipping executeBindings
        // changes.
        this.codeContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1 and schedules the pass that applies the clipping.
        invalidateAll();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only after invalidateAll. A pass with flags of 0, such as a second pass without
            // a new invalidation, changes nothing.
            ViewBindingsKt.setClipToOutlineEnabled(this.codeContainer, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
