/*
 * Binds a menu row layout. mapBindings fills four slots: the root LinearLayout at 0, and the inner
 * ConstraintLayout, title and right arrow at 1 to 3 by id, which go to the base class. No
 * variables are bound; the rebind cycle only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class MenuItemBinding extends PackPurchasedBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.arrow_right_iv, 3);
        sparseIntArray.put(R.id.main_cl, 1);
        sparseIntArray.put(R.id.title_tv, 2);
        viewsWithIds = sparseIntArray;

    }

    public MenuItemBinding(final DataBindingComponent _bindingComponent,
                           final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4,
                null, viewsWithIds));
    }

    private MenuItemBinding(final DataBindingComponent _bindingComponent, final View _root,
                            final Object[] bindings) {

        // The casts rely on the table and these slot numbers agreeing; e.g. reading bindings[2],
        // the title TextView, as an ImageView would throw ClassCastException.
        super(_bindingComponent, _root, 0,
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flag is cleared under the same lock that hasPendingBindings() reads it with.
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
