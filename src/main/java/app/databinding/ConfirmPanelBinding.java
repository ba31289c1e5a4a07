/*
 * Holds, as final fields, the text views and two layouts of a tech-info screen, so code can set
 * their contents without looking views up by id. The class is abstract: the ViewDataBinding base
 * takes the binding component, the root and the count of observed local fields, and an
 * implementing class supplies the binding logic. The constructor only stores the references it is
 * given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout fragment_tech_info (device and network facts, last sync time), in the
 * order its binding passes them (alphabetical by id).
 */
public abstract class ConfirmPanelBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor and never reassigned, and the constructor
     * does no null check, so a field holds whatever the caller passed.
     */
    public final TextView apiVersionText;
    public final TextView appAvailableMemoryText;
    public final TextView appUsedMemoryText;
    public final TextView appVersionText;
    public final TextView deviceFreeMemoryText;
    public final TextView deviceRomVersionText;
    public final TextView deviceSerialIdText;
    public final TextView freeDiskSpaceText;
    // last_sync_time_tv: the time of the last sync, posted as a one-shot message.
    public final TextView messageText;
    public final TextView msisdnText;
    public final TextView networkIpText;
    public final TextView macAddressView;
    public final TextView responseTimeText;
    public final TextView networkTypeView;
    public final TextView wifiFrequencyView;
    public final TextView wifiStrengthDbmView;
    public final TextView wifiStrengthView;
    /**
     * Unlike the other fields these two are LinearLayout containers. In the parameter list they
     * come after all the text views except timeText, which is last.
     */
    public final LinearLayout deviceDataLayout;
    public final LinearLayout networkDataLayout;
    public final TextView timeText;

    /**
     * The parameters are positional and most share the type TextView, so a caller that swaps two
     * of them still compiles but fills the wrong fields; the caller's order must match this one
     * exactly.
     */
    public ConfirmPanelBinding(Object component, View root, int localFieldCount, TextView apiVersionText,
            TextView appAvailableMemoryText, TextView appUsedMemoryText, TextView appVersionText,
            TextView deviceFreeMemoryText, TextView deviceRomVersionText, TextView deviceSerialIdText,
            TextView freeDiskSpaceText, TextView messageText, TextView msisdnText, TextView networkIpText,
            TextView macAddressView, TextView responseTimeText, TextView networkTypeView,
            TextView wifiFrequencyView, TextView wifiStrengthDbmView, TextView wifiStrengthView,
            LinearLayout deviceDataLayout, LinearLayout networkDataLayout, TextView timeText) {
        // Java requires the base constructor to run first, so the component, root and local field
        // count reach ViewDataBinding before any view field is stored.
        super(component, root, localFieldCount);
        this.apiVersionText = apiVersionText;
        this.appAvailableMemoryText = appAvailableMemoryText;
        this.appUsedMemoryText = appUsedMemoryText;
        this.appVersionText = appVersionText;
        this.deviceFreeMemoryText = deviceFreeMemoryText;
        this.deviceRomVersionText = deviceRomVersionText;
        this.deviceSerialIdText = deviceSerialIdText;
        this.freeDiskSpaceText = freeDiskSpaceText;
        this.messageText = messageText;
        this.msisdnText = msisdnText;
        this.networkIpText = networkIpText;
        this.macAddressView = macAddressView;
        this.responseTimeText = responseTimeText;
        this.networkTypeView = networkTypeView;
        this.wifiFrequencyView = wifiFrequencyView;
        this.wifiStrengthDbmView = wifiStrengthDbmView;
        this.wifiStrengthView = wifiStrengthView;
        this.deviceDataLayout = deviceDataLayout;
        this.networkDataLayout = networkDataLayout;
        this.timeText = timeText;
    }
}
