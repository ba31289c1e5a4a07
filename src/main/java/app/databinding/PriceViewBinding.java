/*
 * Concrete binding for a price view layout that is inflated as several root views. It therefore
 * takes a View array, maps four slots across all of them and tags the roots through setRootTag
 * instead of tagging a single view. It binds no variables, so executeBindings only clears the
 * flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class PriceViewBinding extends PriceViewBaseBinding {

    /**
     * The two mapped ids take slots 2 and 3. Slots 0 and 1 hold the other views that mapBindings
     * fills, which the constructor casts as a TextView and a LinearLayout.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.price_view_amount_cents, 2);
        viewIdMap.put(R.id.price_view_amount_units, 3);
    }

    public long dirtyFlags;

    public PriceViewBinding(DataBindingComponent bindingComponent, View[] viewRoot) {
        // The views are mapped once and handed to the constructor below.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 4, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private PriceViewBinding(DataBindingComponent bindingComponent, View[] viewRoot, Object[] bindings) {
        // Slot 2 becomes amountCents, slot 0 becomes amountUnits, and slot 3 is passed as the
        // third argument. The first view of the array serves as the binding's root.
        super(bindingComponent, viewRoot[0], 0, (TextView) bindings[2], (TextView) bindings[0], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[1]).setTag(null);
        this.amountUnits.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

}
