/*
 * Binds the consents screen, whose root includes a back button layout with its own child binding.
 * The constructor attaches that child with setContainedBinding, and invalidateAll,
 * hasPendingBindings and executeBindings each forward to it, so the child rebinds along with this
 * screen. onFieldChange marks this binding dirty when the child signals field 0. No model data is
 * bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.R;

public class ConsentsFragmentBinding extends ListScreenBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // The back_button_view include inside slot 0, the root, is placed in bindings[1]; the
        // six-slot size matches the count given to mapBindings.
        includes.setIncludes(0, new String[]{"back_button_view"}, new int[]{1}, new int[]{R.layout.back_button_view});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_tv, 2);
        viewsWithIds.put(R.id.description_tv, 3);
        viewsWithIds.put(R.id.consents_rv, 4);
        viewsWithIds.put(R.id.save_btn, 5);

    }

    public ConsentsFragmentBinding(final DataBindingComponent _bindingComponent,
                                   final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6,
                includes, viewsWithIds));
    }

    private ConsentsFragmentBinding(final DataBindingComponent _bindingComponent, final View _root,
                                    final Object[] bindings) {

        // A local field count of 1 reserves the single observed field id 0 that onFieldChange
        // checks.
        super(_bindingComponent, _root, 1,
                (AbstractBackButtonBinding) bindings[1],
                (RecyclerView) bindings[4],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0],
                (Button) bindings[5],
                (TextView) bindings[2]);

        if (this.backButton != null) {
            setContainedBinding(this.backButton);
        }
        rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { this.dirtyFlags = 0L; }

        executeBindingsOn(this.backButton);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }

        // Pending work in the included back button also counts, so callers see the screen as dirty
        // until both are bound.
        if (this.backButton.hasPendingBindings()) { return true; }

        return false;
    }

    @Override
    public void invalidateAll() {
        // Uses bit 2, separate from the bit 1 that onFieldChange sets.
        synchronized (this) { this.dirtyFlags = 2L; }

        this.backButton.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;

        // local field 0 is the included back button binding
        if (localFieldId != 0) {
            return false;
        }

        final AbstractBackButtonBinding changedBackButton = (AbstractBackButtonBinding) object;

        // Only property id 0 of the child sets bit 1 and reports a change; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }

        return changed;
    }

    /** The included back button (back_button_view). */
    public AbstractBackButtonBinding getBackBtnInclude() {
        return backButton;
    }

    /** The screen's root layout. */
    public ConstraintLayout getMainCl() {
        return rootLayout;
    }
}
