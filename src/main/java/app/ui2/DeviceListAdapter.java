/*
 * Shows one row per device from a data-bound layout. The action button is shown only for devices
 * other than the current one. Focus changes on the button go to FocusChangeHandler, and clicks go
 * to MultiActionClickListener, which gets the device and this adapter, whose onDeviceClick
 * callback it can reach. devices starts empty and is read directly for the count and for binding.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DeviceBinding;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.DeviceUI;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<Integer, Unit> onDeviceClick;
    public List<DeviceUI> devices;

    public DeviceListAdapter(Function1<? super Integer, Unit> function1) {
        // Unchecked cast that narrows the wildcard type. Generics are erased, so no runtime check
        // happens.
        this.onDeviceClick = (Function1<Integer, Unit>) function1;
        // getItemCount reads this list's size directly, so an empty list shows no rows.
        this.devices = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.devices.size();
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with no parent and not attached, so the layout params are set by hand on the
        // next line.
        DeviceBinding inflate = (DeviceBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_device_item, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
        // -2 is WRAP_CONTENT for both width and height.
        inflate.getRoot().setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        return new DeviceViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof DeviceViewHolder) {
            DeviceUI deviceUI = this.devices.get(position);
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            boolean isOtherDevice = !deviceUI.isCurrentDevice();
            DeviceBinding binding = deviceViewHolder.binding;

            binding.setDevice(deviceUI);
            // Applies the bound device right away, so a recycled row does not show the previous
            // device until the next frame.
            binding.executePendingBindings();
            Button button = binding.actionButton;
            if (isOtherDevice) {
                button.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the current device's row leaves no space for the
                // button, and the button cannot take focus or clicks.
                button.setVisibility(View.GONE);
            }
            // The listeners are attached whatever the visibility, and each bind gives them the
            // current binding and device.
            button.setOnFocusChangeListener(new FocusChangeHandler(binding, button, 0));
            button.setOnClickListener(new MultiActionClickListener(deviceUI,DeviceListAdapter.this,0));
        }
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final DeviceBinding binding;

        public DeviceViewHolder(DeviceBinding deviceBinding) {
            super(deviceBinding.getRoot());
            this.binding = deviceBinding;
        }
    }
}
