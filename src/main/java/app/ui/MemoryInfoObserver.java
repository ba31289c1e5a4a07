/*
 * Copies the app-available, app-used and device-free memory figures from each observed
 * AvailableDeviceMemory into three confirm panel text views.
 */
package app.ui;

import androidx.lifecycle.Observer;
import app.databinding.ConfirmPanelBinding;
import lv.lmt.straume.model.AvailableDeviceMemory;

public final class MemoryInfoObserver<T> implements Observer {
    public final ConfirmPanelBinding binding;

    public MemoryInfoObserver(ConfirmPanelBinding confirmPanelBinding) {
        this.binding = confirmPanelBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AvailableDeviceMemory availableDeviceMemory = (AvailableDeviceMemory) obj;
        // A null value leaves all three texts as they were, and a non-null value replaces all
        // three together.
        if (availableDeviceMemory != null) {
            this.binding.appAvailableMemoryText.setText(availableDeviceMemory.getAppAvailableMemory());
            this.binding.appUsedMemoryText.setText(availableDeviceMemory.getAppUsedMemory());
            this.binding.deviceFreeMemoryText.setText(availableDeviceMemory.getDeviceFreeMemory());
        }
    }
}
