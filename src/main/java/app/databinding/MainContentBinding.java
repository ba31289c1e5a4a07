/*
 * Binds the main content layout. mapBindings fills four slots: the root RelativeLayout at 0, and
 * the main frame and two fragment container views at 1 to 3 by id. The three views are handed to
 * the base class. No variables are bound, so executeBindings only clears the one dirty bit that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.lmt.straume.R;

public class MainContentBinding extends FragmentContainersBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.main_fragment_container, 1);
        sparseIntArray.put(R.id.side_nav_host, 2);
        sparseIntArray.put(R.id.main_menu_fragment, 3);
        viewsWithIds = sparseIntArray;

    }

    public MainContentBinding(final DataBindingComponent _bindingComponent,
                              final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4,
                null, viewsWithIds));
    }

    private MainContentBinding(final DataBindingComponent _bindingComponent, final View _root,
                               final Object[] bindings) {

        // Slot order differs from argument order: bindings[3] (main_menu_fragment) is passed
        // before bindings[2] (side_nav_host).
        super(_bindingComponent, _root, 0,
                (FrameLayout) bindings[1],
                (FragmentContainerView) bindings[3],
                (FragmentContainerView) bindings[2]);

        ((RelativeLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding before the first rebind is requested.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { this.dirtyFlags = 0L; }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the only flag; it stays set until executeBindings() clears it, and hasPendingBindings() reports it meanwhile.
        synchronized (this) { this.dirtyFlags = 1L; }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0 nothing is observed, so field changes never mark this
        // binding dirty.
        return false;
    }

}
