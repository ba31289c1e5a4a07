/*
 * Concrete binding for the channel panel layout. A static id table tells
 * ViewDataBinding.mapBindings where to put each located view in a five-slot array, and the private
 * constructor hands slots 1 to 4 to the base class. A single dirty bit drives the rebind cycle. No
 * model variables are bound, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.R;

public class ChannelPanelBinding extends ChannelPanelBaseBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Guarded by the instance lock; invalidateAll() in the constructor overwrites its initial -1
     * with 1.
     */
    public long dirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root; e.g.
        // channel_list_rv lands in bindings[1].
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.channel_list_rv, 1);
        sparseIntArray.put(R.id.channel_panel_arrow_left_iv, 2);
        sparseIntArray.put(R.id.channel_panel_arrow_right_iv, 3);
        sparseIntArray.put(R.id.countdown_dotted_spacer, 4);
        viewsWithIds = sparseIntArray;

    }

    public ChannelPanelBinding(final DataBindingComponent _bindingComponent,
                               final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5,
                null, viewsWithIds));
    }

    private ChannelPanelBinding(final DataBindingComponent _bindingComponent, final View _root,
                                final Object[] bindings) {

        super(_bindingComponent, _root, 0,
                (RecyclerView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The binding is stored on the root under R.id.dataBinding so the library can find it from
        // the view; invalidateAll() then schedules the first pass.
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
        // Bit 1 is the only flag; hasPendingBindings() reports it until executeBindings() clears it.
        synchronized (this) { this.dirtyFlags = 1L; }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
