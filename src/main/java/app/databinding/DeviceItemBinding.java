/*
 * Binds a DeviceUI to one row of a device list. setDevice stores the device in the inherited
 * device field and raises 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the
 * flags under the lock. It then writes the name, id, last login, scope, the label visibility and
 * the action button state. The current device's row shows that label and has its action disabled,
 * and every other row hides the label and enables the action. The constructor maps fourteen slots
 * and calls invalidateAll, so the first pass runs even without a device.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.DeviceUI;

public class DeviceItemBinding extends DeviceBinding {

    /**
     * Slots 7 to 13 are found by id: the inner container, three labels and three separators; slots
     * 0 to 6 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_container_cl, 7);
        sViewsWithIds.put(R.id.device_name_label_tv, 8);
        sViewsWithIds.put(R.id.separator_line_1, 9);
        sViewsWithIds.put(R.id.device_id_label_tv, 10);
        sViewsWithIds.put(R.id.separator_line_2, 11);
        sViewsWithIds.put(R.id.device_last_time_connected_label_tv, 12);
        sViewsWithIds.put(R.id.separator_line_3, 13);
    }

    // bindings
    public DeviceItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // 14 is the array size, indexes 0 to 13.
        this(bindingComponent, viewRoot,
                ViewDataBinding.mapBindings(bindingComponent, viewRoot, 14, null, sViewsWithIds));
    }

    private DeviceItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot,
            Object[] bindings) {
        // The cast order must match the parent constructor's parameter order; where the types
        // differ a mismatch fails at once with ClassCastException.
        super(bindingComponent, viewRoot, 0, (TextView) bindings[6]
                , (Button) bindings[5], (ConstraintLayout) bindings[7]
                , (TextView) bindings[10], (TextView) bindings[3]
                , (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[8]
                , (TextView) bindings[2], (TextView) bindings[1]
                , (View) bindings[9], (View) bindings[11], (View) bindings[13]);
        deviceTypeLabel.setTag(null);
        actionButton.setTag(null);
        deviceIdTv.setTag(null);
        detailLabel.setTag(null);
        statusLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleLabel.setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 0x1 is set by setDevice and 0x2 by invalidateAll(). Either one rebinds every view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy-and-clear under the lock keeps a setDevice that arrives mid-pass pending for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inherited field is read once; a null device leaves every string null and counts as
        // not the current device.
        DeviceUI device = this.device;
        long deviceDirty = dirtyFlags & 0x3L;
        int currentDeviceVisibility = 0;
        String deviceName = null;
        String deviceUid = null;
        String lastLogin;
        boolean actionEnabled;
        String scope;
        if (deviceDirty != 0) {
            boolean currentDevice;
            if (device != null) {
                deviceName = device.getDeviceName();
                scope = device.getScope();
                currentDevice = device.isCurrentDevice();
                deviceUid = device.getDeviceUid();
                lastLogin = device.getLastLogin();
            } else {
                currentDevice = false;
                lastLogin = null;
                scope = null;
            }
            if (deviceDirty != 0) {
                // Sets 0x8 and 0x20 for the current device and 0x4 and 0x10 otherwise, in the
                // local copy only.
                if (currentDevice) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
            }
            // only the current device shows this label
            if (!currentDevice) {
                currentDeviceVisibility = View.GONE;
            }
            // For example, the current device gives visibility 0 (VISIBLE) and a disabled button,
            // and any other device gives GONE and an enabled button.
            actionEnabled = !currentDevice;
        } else {
            actionEnabled = false;
            lastLogin = null;
            scope = null;
        }

        // Nothing is written unless a source bit is set; then all six view properties are written
        // together, including nulls from a null device.
        if ((dirtyFlags & 0x3L) != 0) {
            this.deviceTypeLabel.setVisibility(currentDeviceVisibility);
            this.actionButton.setEnabled(actionEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIdTv, deviceUid);
            // The last login is shown exactly as the model returns it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailLabel, lastLogin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, deviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, scope);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 asks executeBindings() for a full pass even if no device was ever set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The device is stored before 0x1 is raised, so the next executeBindings() reads the new value.
     */
    @Override
    public void setDevice(DeviceUI device) {
        this.device = device;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that property 4 changed.
        notifyPropertyChanged(4);
        requestRebind();
    }

}
