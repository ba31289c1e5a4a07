/*
 * Binds the splash screen layout, which has no data expressions. It finds the video view, version
 * text and loading container by id and passes them, with the root, to SplashBaseBinding. It keeps
 * one dirty flag, which invalidateAll sets to 1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class SplashScreenBinding extends SplashBaseBinding  {

    /**
     * Slots 1 to 3 hold the video view, the version text and the loading container; slot 0 is the
     * root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.splash_version_number, 2);
        sViewsWithIds.put(R.id.loading_container, 3);
    }

    public SplashScreenBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, SplashScreenBinding.sViewsWithIds));
    }

    private SplashScreenBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 3 is passed first because the base constructor takes the loading container before
        // the root, the text and the video view.
        super(bindingComponent, view, 0, (FrameLayout) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2], (VideoView) bindings[1]);
        // rootLayout is the view from bindings[0], so this clears the root's layout tag after
        // mapping.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so the pass only clears the flag.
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean unchanged = false;
        boolean result = false;
        // No fields are observed, so every id yields false.
        switch (localFieldId) {
            default:
                return result;
            case 0:
                result = unchanged;
                return result;
        }
    }


}
