/*
 * Binds the pack details screen: its banner image, title, description, buy label, price view and
 * the how-to-get containers are located and handed to the parent binding. The layout has no
 * binding expressions, includes or observed fields. The only state is the dirty flag, which
 * invalidateAll sets and executeBindings clears without setting any view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.ScrollTextView;
import lv.lmt.straume.view.PriceView;

public class PackDetailsBinding extends ProductPriceBinding {

    public static final SparseIntArray viewIndexMap;

    static {
        // Ten views are found by id in slots 1 to 10. Slot 0 is the root ConstraintLayout, which
        // the parent receives as the content layout.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tv_pack_banner_iv, 1);
        viewIndexMap.put(R.id.tv_pack_title, 2);
        viewIndexMap.put(R.id.tv_pack_description, 3);
        viewIndexMap.put(R.id.tv_pack_buy, 4);
        viewIndexMap.put(R.id.tv_pack_price_view, 5);
        viewIndexMap.put(R.id.tv_pack_how_to_get_container_rl, 6);
        viewIndexMap.put(R.id.tv_pack_get_mans_lmt_ll, 7);
        viewIndexMap.put(R.id.tv_pack_get_client_center, 8);
        viewIndexMap.put(R.id.tv_pack_get_call_center, 9);
        viewIndexMap.put(R.id.tv_pack_call_center, 10);
    }

    public long dirtyFlags = -1L;

    public PackDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, made up of the root plus the ten ids above. There are no includes, so the
        // include table is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }
    private PackDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the parent in its argument order. For example, the title in slot 2 is
        // passed last, as a ScrollTextView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[3], (ConstraintLayout) bindings[0], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (RelativeLayout) bindings[6], (PriceView) bindings[5], (ScrollTextView) bindings[2]);
        // The content layout is slot 0, the root, so its marker tag is cleared before the binding
        // is stored on the root.
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
