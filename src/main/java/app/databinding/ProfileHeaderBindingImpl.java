/*
 * Maps a profile header layout into four slots and passes the frame, image and name views to the
 * base class. It binds no variables, so executeBindings only clears the flag that the constructor
 * and invalidateAll leave nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class ProfileHeaderBindingImpl extends ProfileBindingBase2 {

    public long dirtyFlags = -1L;

    public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ID_VIEW_MAP));
    }

    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        // Slot 0 is the root LinearLayout, whose tag is cleared and which is not kept; slots 1 to
        // 3 are filled through ID_VIEW_MAP in the order container, image, name.
        super(bindingComponent, root, 0,
            (FrameLayout) items[1],
            (ImageView) items[2],
            (TextView) items[3]);
        ((LinearLayout) items[0]).setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { this.dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) { return true; } }
        return false;
    }

    @Override
    public void invalidateAll() { synchronized (this) { this.dirtyFlags = 1L; } requestRebind(); }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    public static final SparseIntArray ID_VIEW_MAP;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.profile_image_fl, 1);
        ID_VIEW_MAP.put(R.id.profile_image_iv, 2);
        ID_VIEW_MAP.put(R.id.profile_name_tv, 3);
    }

}
