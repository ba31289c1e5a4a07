/*
 * Binds the technical info layout, which has no variables. Twenty views are located purely by id
 * and handed to ConfirmPanelBinding, with the root RelativeLayout in slot 0. The constructor
 * clears the root's tag, registers the binding on the root and calls invalidateAll().
 * executeBindings() only resets the flag, so this binding writes no text into any of these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class TechInfoDataBindingImpl extends ConfirmPanelBinding  {

    /**
     * The ids fill slots 1 to 20, one per view. The two section layouts take slots 1 and 11, and
     * every other entry is a text view, which matches the casts in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tech_info_device_data_ll, 1);
        sViewsWithIds.put(R.id.time_tv, 2);
        sViewsWithIds.put(R.id.app_version_tv, 3);
        sViewsWithIds.put(R.id.api_version, 4);
        sViewsWithIds.put(R.id.device_rom_version_tv, 5);
        sViewsWithIds.put(R.id.device_serial_id_tv, 6);
        sViewsWithIds.put(R.id.device_free_memory_tv, 7);
        sViewsWithIds.put(R.id.app_used_memory_tv, 8);
        sViewsWithIds.put(R.id.app_available_memory_tv, 9);
        sViewsWithIds.put(R.id.free_disk_space_tv, 10);
        sViewsWithIds.put(R.id.tech_info_network_data_ll, 11);
        sViewsWithIds.put(R.id.network_ip_tv, 12);
        sViewsWithIds.put(R.id.network_type_tv, 13);
        sViewsWithIds.put(R.id.network_wifi_strength_dbm_tv, 14);
        sViewsWithIds.put(R.id.network_wifi_strength_tv, 15);
        sViewsWithIds.put(R.id.network_wifi_frequency_tv, 16);
        sViewsWithIds.put(R.id.network_response_time_tv, 17);
        sViewsWithIds.put(R.id.network_mac_address_tv, 18);
        sViewsWithIds.put(R.id.msisdn_tv, 19);
        sViewsWithIds.put(R.id.last_sync_time_tv, 20);
    }

    /**
     * Starts with every bit set; invalidateAll() in the constructor replaces it with 1 before any
     * pass reads it.
     */
    public long mDirtyFlags = -1l;

    public TechInfoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 21 slots: the root at 0 plus the twenty id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private TechInfoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ConfirmPanelBinding's parameter order, not slot order. The first is
        // slot 4 (api_version) and the last is slot 2 (time_tv), with the two section layouts
        // third and second from last. Changing the id map means re-checking every one of these
        // casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Flag writes take the binding's monitor so they cannot interleave with executeBindings() clearing them
        // on another thread.
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

}
