/*
 * Binds a profile tile from one ProfileUiModel: the name text and how many lines it may use.
 * setProfile() stores the model, sets bit 0x1 and schedules a rebind, while invalidateAll() sets
 * 0x2. executeBindings() snapshots and clears the flags under the lock, reads the name and id, and
 * sets nameTv's text and max lines when either bit was set. The image frame, image and edit label
 * are only mapped and held.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ProfileUiModel;

public class ProfileBinding2 extends ProfileBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views go to slots 2 to 4; slot 1 holds nameTv and slot 0 the root.
        sViewsWithIds.put(R.id.profile_image_fl, 2);
        sViewsWithIds.put(R.id.profile_image_iv, 3);
        sViewsWithIds.put(R.id.edit_label_tv, 4);
    }
    // 0x1: profile changed, 0x2: invalidate all, 0x4/0x8: profile id is not / is -1
    public long mDirtyFlags = -1L;

    public ProfileBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameTv.setTag(null);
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
            // Uses 0x2 because 0x1 marks a profile change. Both bits fall under the 0x3 mask in
            // executeBindings().
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a concurrent setProfile() is either
            // seen now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lv.lmt.straume.model.ui.ProfileUiModel profile = this.profile;
        // With a null profile, the id stays 0 and the name null, so the name is cleared and
        // limited to one line.
        int profileId = 0;
        java.lang.String profileName = null;
        int profileNameJavaLangStringProfileId = 0;
        boolean profileNameJavaLangStringProfileId1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (profile != null) {
                    // read profile.name
                    profileName = profile.getName();
                    // read profile.id
                    profileId = profile.getId();
                }


                // read profile.id == -1
                profileNameJavaLangStringProfileId1 = (profileId) == (-1);
            // 0x8 or 0x4 is set only on the local copy to record the id check, and never goes back
            // into mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(profileNameJavaLangStringProfileId1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read profile.id == -1 ? 2 : 1
                profileNameJavaLangStringProfileId = ((profileNameJavaLangStringProfileId1) ? (2) : (1));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls use values from the same snapshot, so the line limit and the text always
            // come from one model.
            this.nameTv.setMaxLines(profileNameJavaLangStringProfileId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, profileName);
        }
    }

    @Override
    public void setProfile(lv.lmt.straume.model.ui.ProfileUiModel Profile) {
        // The model is stored before the flag, so the rebind this triggers reads this model.
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first; the rebind itself runs later, not inside this call.
        notifyPropertyChanged(13);
        requestRebind();
    }
}
