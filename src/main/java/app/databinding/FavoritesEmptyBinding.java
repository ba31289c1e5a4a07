/*
 * Binds the empty-favorites layout. mapBindings fills seven slots: slot 0 for the root and slots 1
 * to 6 through the id table. The private constructor passes the six views on to the base class.
 * There are no model variables, so the rebind cycle only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class FavoritesEmptyBinding extends GroupBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // The table maps ids to slots, not in slot order; e.g. favorites_are_loading_iv goes to
        // bindings[6] and is passed as the second view, right after the error text.
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.error_user_has_no_profiles_tv, 1);
        sparseIntArray.put(R.id.favorites_are_loading_iv, 6);
        sparseIntArray.put(R.id.no_favorites_group, 2);
        sparseIntArray.put(R.id.no_favorites_icon_iv, 4);
        sparseIntArray.put(R.id.no_favorites_part1_tv, 3);
        sparseIntArray.put(R.id.no_favorites_part2_tv, 5);
        viewsWithIds = sparseIntArray;

    }

    public FavoritesEmptyBinding(final DataBindingComponent _bindingComponent,
                                 final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7,
                null, viewsWithIds));
    }

    private FavoritesEmptyBinding(final DataBindingComponent _bindingComponent, final View _root,
                                  final Object[] bindings) {

        super(_bindingComponent, _root, 0,
                (TextView) bindings[1],
                (ImageView) bindings[6],
                (Group) bindings[2],
                (ImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root and calling invalidateAll() last means the first pass is scheduled only
        // after every field is set.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is written into the views; clearing the flag is what stops hasPendingBindings()
        // from returning true.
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
        // Bit 1 is the only flag; hasPendingBindings() reports it until executeBindings() clears it.
        synchronized (this) { this.dirtyFlags = 1L; }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
