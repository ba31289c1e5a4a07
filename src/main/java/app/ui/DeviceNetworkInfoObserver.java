/*
 * Copies each non-null DeviceNetworkInfo update into the five text views of a confirm panel
 * binding. These show the network type, MAC address, Wi-Fi strength in dBm, Wi-Fi strength and
 * Wi-Fi frequency.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.ConfirmPanelBinding;
import lv.lmt.straume.model.DeviceNetworkInfo;

public final class DeviceNetworkInfoObserver<T> implements Observer {
    public final ConfirmPanelBinding binding;

    public DeviceNetworkInfoObserver(ConfirmPanelBinding confirmPanelBinding) {
        this.binding = confirmPanelBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null update leaves the previously shown values in place rather than clearing them.
        if (obj != null) {
            DeviceNetworkInfo deviceNetworkInfo = (DeviceNetworkInfo) obj;
            ConfirmPanelBinding confirmPanelBinding = this.binding;
            confirmPanelBinding.networkTypeView.setText(deviceNetworkInfo.getNetworkType());
            this.binding.macAddressView.setText(deviceNetworkInfo.getNetworkMacAddress());
            this.binding.wifiStrengthDbmView.setText(deviceNetworkInfo.getNetworkWifiStrengthDbm());
            this.binding.wifiStrengthView.setText(deviceNetworkInfo.getNetworkWifiStrength());
            this.binding.wifiFrequencyView.setText(deviceNetworkInfo.getNetworkWifiFrequency());
        }
    }
}
