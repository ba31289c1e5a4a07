/*
 * Binds a profile layout: the root container plus the image and name views found by id are passed
 * to ProfileBinding. The flag set by invalidateAll() in the constructor is 2. The following
 * executeBindings() pass only resets it to 0 and touches no view, so hasPendingBindings() just
 * tracks whether that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ProfileUiModel;

public class ProfileDataBindingImpl extends ProfileBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 2.
     */
    public long mDirtyFlags = -1l;
    /**
     * The image id maps to slot 1 and the name id to slot 2 of the three-slot array, matching the
     * casts below; slot 0 is the root container.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image_iv, 1);
        sViewsWithIds.put(R.id.profile_name_tv, 2);
    }

    public ProfileDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProfileDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // Clears the layout's binding tag on the root container, which is slot 0.
        this.profileContainer.setTag(null);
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
    @Override
    public void setProfile(ProfileUiModel Profile) {
        this.mProfile = Profile;
    }
}
