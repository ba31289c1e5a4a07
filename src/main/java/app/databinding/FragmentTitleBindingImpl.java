/*
 * Binds a frame layout root and an included not-found page, pushing the title into the include.
 * setTitle records the title with bit 1, and invalidateAll sets bit 2 and also resets the include.
 * executeBindings clears both bits, forwards the title when either is set, then runs the include's
 * bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class FragmentTitleBindingImpl extends FragmentTitleBindingBase {

    public long mDirtyFlags = -1L;

    public final TextBindingBase pageNotFound;

    public FragmentTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map: 0 is the root FrameLayout kept as container, 1 the included
        // binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
    }

    private FragmentTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        super(bindingComponent, root, 0, (FrameLayout) items[0]);
        container.setTag(null);
        pageNotFound = (TextBindingBase) items[1];
        // Link the included binding to this one
        if (pageNotFound != null) { setContainedBinding(pageNotFound); }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a title set after this point raises a new bit
        // for the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        // Example: after invalidateAll the flags are 2, and 2 & 3 is nonzero, so the current title
        // is passed down even when it is null.
        if ((dirtyFlags & 3L) != 0L) {
            // Must stay before the include's executePendingBindings() call below, so that call follows the text update.
            this.pageNotFound.setText(title);
        }
        // Execute the included binding
        executeBindingsOn(this.pageNotFound);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.pageNotFound.hasPendingBindings()) { return true; } return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.pageNotFound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the view at slot 0, and its binding fills slot 1.
        INCLUDES.setIncludes(0, new String[]{"fragment_page_not_found"}, new int[]{1}, new int[]{R.layout.fragment_page_not_found});
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Set before notifying and before requestRebind(), so any pass they lead to sees bit 1.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        requestRebind();
    }

}
