/*
 * Shows one interest's icon and title from an InterestUiModel, dimming the icon unless the
 * interest is both enabled and selected. setItem sets bit 1 and invalidateAll bit 2, each
 * requesting a rebind; executeBindings takes and clears the flags under the lock and updates the
 * views when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.InterestUiModel;

public class InterestItemBinding2 extends InterestItemBinding {

    /**
     * Only the constraint layout is found by id, into slot 3; the root, icon and title are tagged
     * bound views in slots 0 to 2.
     */
    public static final SparseIntArray VIEW_IDS_TO_INDEX;

    public long mDirtyFlags;

    public final TextView titleTv;

    public InterestItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS_TO_INDEX));
    }

    // Views are mapped once and handed over as an array.
    private InterestItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, passed up as the inherited container, and slot 1 is the
        // icon.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        VIEW_IDS_TO_INDEX = new SparseIntArray();
        VIEW_IDS_TO_INDEX.put(lv.lmt.straume.R.id.interests_dialog_cl, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(InterestUiModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
		synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InterestUiModel interest = this.item;
        float alpha = 0.0f;
        long dirtyFlags = j & 3L;
        boolean itemAlpha = false;
        String interestTitle = null;
        boolean alphaValue = false;
        if (dirtyFlags != 0) {
            if (interest != null) {
                itemAlpha = interest.getEnabled();
                interestTitle = interest.getTitle();
            }
            if (dirtyFlags != 0) {
                if (itemAlpha) {
                    j |= 8L;
                } else {
                    j |= 4L;
                }
            }
        }
        // selected is read only when bit 8 marks the item as enabled, so a disabled item never
        // consults it.
        if ((j & 8L) != 0L && interest != null) {
            alphaValue = interest.getSelected();
        }
        long j2 = j & 3L;
        if (j2 != 0L) {
            // Example: enabled true and selected false gives active false and alpha 0.3; both true
            // gives 1.0; a null item counts as disabled and also gets 0.3 with a null title.
            boolean active = itemAlpha && alphaValue;
            if (j2 != 0L) {
                if (active) {
                    j |= 32L;
                } else {
                    j |= 16L;
                }
            }
            if (active) {
                alpha = 1.0f;
            } else {
                alpha = 0.3f;
            }
        }
        // With neither bit 1 nor bit 2 set nothing has changed, so the views are left alone.
        if ((j & 3L) == 0L) {
            return;
        }
        // View.setAlpha exists from API level 11, hence the check on the build SDK.
        if (getBuildSdkInt() >= 11) {
            this.icon.setAlpha(alpha);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, interestTitle);
    }
}
