/*
 * Binds a page made of a fragment container, a root frame layout and an included not-found page,
 * whose text it drives with the title. setTitle stores the title and sets bit 1; invalidateAll
 * sets bit 2 and invalidates the include. Each pass clears the flags, passes the title to the
 * include when either bit is set, then runs the include's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class FragmentPageBindingImpl extends FragmentPageBindingBase {

    public long mDirtyFlags = -1L;

    public final TextBindingBase pageNotFound;

    public FragmentPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root frame layout, which becomes secondaryContainer, 1 the
        // included page binding, and 2 fragment_container_fl, which becomes container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, ID_VIEW_MAP));
    }

    private FragmentPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] items) {
        super(bindingComponent, root, 0,
            (FrameLayout) items[2],
            (FrameLayout) items[0]);
        this.secondaryContainer.setTag(null);
        pageNotFound = (TextBindingBase) items[1];
        // Link the included binding to this one
        if (pageNotFound != null) { setContainedBinding(pageNotFound); }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        // The flags are read and cleared under one lock, so a setTitle arriving after this point
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) { dirtyFlags = this.mDirtyFlags; this.mDirtyFlags = 0L; }

        title = this.title;
        if ((dirtyFlags & 3L) != 0L) {
            // Must stay before the include's executePendingBindings() call below, so that call follows the text update.
            this.pageNotFound.setText(title);
        }
        // Execute the included binding
        executeBindingsOn(this.pageNotFound);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (this.mDirtyFlags != 0L) {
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
    public static final SparseIntArray ID_VIEW_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The not-found layout is included inside the root at slot 0, and its binding fills slot
        // 1.
        INCLUDES.setIncludes(0, new String[]{"fragment_page_not_found"}, new int[]{1}, new int[]{R.layout.fragment_page_not_found});
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.fragment_container_fl, 2);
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
