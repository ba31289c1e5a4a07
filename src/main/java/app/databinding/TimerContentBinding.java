/*
 * Binds the timer layout inside a GridLayout root. mapBindings fills seven slots, the root at 0
 * and the six timer views at 1 to 6 by id, and these go to the base class in slot order. No
 * variables are bound, so the rebind cycle only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class TimerContentBinding extends TimerContentBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // Hours, minutes and seconds take slots 1 to 3 for the numbers and 4 to 6 for the text
        // views; e.g. timer_text_number_minutes is bindings[5].
        final SparseIntArray sparseIntArray = new SparseIntArray();

        sparseIntArray.put(R.id.timer_number_hours, 1);
        sparseIntArray.put(R.id.timer_number_minutes, 2);
        sparseIntArray.put(R.id.timer_number_seconds, 3);
        sparseIntArray.put(R.id.timer_text_number_hours, 4);
        sparseIntArray.put(R.id.timer_text_number_minutes, 5);
        sparseIntArray.put(R.id.timer_text_number_seconds, 6);
        viewsWithIds = sparseIntArray;
    }

    public TimerContentBinding(final DataBindingComponent _bindingComponent,
                               final View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7,
                null, viewsWithIds));
    }

    private TimerContentBinding(final DataBindingComponent _bindingComponent, final View _root,
                                final Object[] bindings) {

        super(_bindingComponent, _root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);

        ((GridLayout) bindings[0]).setTag(null);
        // The root's tag is cleared before it is tagged with this binding and the first rebind is
        // requested.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { this.dirtyFlags = 0L; }

    }

    @Override
    public boolean hasPendingBindings() {
        // The check is made under the lock so it does not race with executeBindings() clearing the
        // flag.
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
