/*
 * Concrete binding for a subscription pack layout. The constructor maps eleven slots, with the
 * root LinearLayout in slot 0 and ten views found by ID in slots 1 to 10, and passes them to the
 * base class in its parameter order. No model is bound, so executeBindings only clears the single
 * dirty bit that invalidateAll sets.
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

public class SubscriptionPackBinding extends SubscriptionPackBaseBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Each value is the index the constructor reads; separator_line_1, for example, is slot 6
        // and becomes separatorLine.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pack_ll, 1);
        VIEW_IDS.put(R.id.title_tv, 2);
        VIEW_IDS.put(R.id.image_iv, 3);
        VIEW_IDS.put(R.id.subscription_pack_connection_date_label_tv, 4);
        VIEW_IDS.put(R.id.subscription_pack_connection_date_tv, 5);
        VIEW_IDS.put(R.id.separator_line_1, 6);
        VIEW_IDS.put(R.id.unlimited_term_tv, 7);
        VIEW_IDS.put(R.id.subscription_available_tv, 8);
        VIEW_IDS.put(R.id.available_till_label_tv, 9);
        VIEW_IDS.put(R.id.available_till_tv, 10);
    }
    /**
     * Starts at -1 so the binding counts as pending until the first pass.
     */
    public long mDirtyFlags = -1L;

    public SubscriptionPackBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: index 0 for the root plus the ten IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    // Takes the views mapped once from the layout.
    private SubscriptionPackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not the slot order, so slot 9
        // (available_till_label_tv) goes first and slot 10 second.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        // Setting the dirty bit here queues one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; any nonzero value makes hasPendingBindings true.
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library instead of running it now.
        requestRebind();
    }
}
