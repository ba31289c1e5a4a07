/*
 * Runs when a button in the delete-device message dialog is pressed. On the yes button it launches
 * a background coroutine in the devices view model to flush that device's session, removes the
 * matching device from the list adapter and redraws the list. For any button the dialog is
 * dismissed afterwards. The list is updated at once and does not wait for the coroutine to finish.
 */
package app.ui;

import app.dialog.MessageDialogFragment;
import app.ui2.DeviceListAdapter;
import app.viewmodel.coroutines.FlushDeviceSessionContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lv.lmt.straume.fragment.MyDevicesFragment;
import lv.lmt.straume.model.StraumeDialogButtonData;
import lv.lmt.straume.model.ui.DeviceUI;
import lv.lmt.straume.viewmodel.YourDevicesViewModel;

public final class DeleteDeviceContinuation extends Lambda implements Function1 {
    public final MyDevicesFragment fragment;
    /**
     * The dialog that shows the prompt; it is dismissed after every button press.
     */
    public final MessageDialogFragment viewModelCallback;
    /**
     * Id of the device to delete, used both for the flush and for finding the list entry.
     */
    public final int deviceId;

    public DeleteDeviceContinuation(MyDevicesFragment myDevicesFragment, int i, MessageDialogFragment messageDialogFragment) {
        super(1);
        this.fragment = myDevicesFragment;
        this.deviceId = i;
        this.viewModelCallback = messageDialogFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // Generic Function1 entry point: casts its argument to StraumeDialogButtonData, so any
        // other type throws ClassCastException.
        invoke((StraumeDialogButtonData) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(StraumeDialogButtonData straumeDialogButtonData) {
        Intrinsics.checkNotNullParameter(straumeDialogButtonData, "it");
        if (straumeDialogButtonData.getIdentifier() == StraumeDialogButtonData.Identifier.PROMPT_YES) {
            YourDevicesViewModel viewModel = this.fragment.getLoadingController();
            int deviceId = this.deviceId;
            Objects.requireNonNull(viewModel);
            CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
            // The coroutine runs on the IO dispatcher with the view model's exception handler,
            // inside the view model scope, so it is cancelled if the view model is cleared.
            CoroutineContext context = viewModel.dispatchers.io().plus(viewModel.exceptionHandler);
            Object obj = null;
            kotlinx.coroutines.BuildersKt.launch(scope, context, kotlinx.coroutines.CoroutineStart.DEFAULT, new FlushDeviceSessionContinuation(viewModel, deviceId, null));
            // Drop the removed device from the adapter's list
            DeviceListAdapter adapter = (DeviceListAdapter) this.fragment.adapterDelegate.getValue();
            int i = this.deviceId;
            // The device is removed from a fresh copy that then replaces the adapter's list, so
            // the previous list object is left unchanged.
            List devices = CollectionsKt.toMutableList(adapter.devices);
            Iterator<DeviceUI> it = adapter.devices.iterator();
            while (it.hasNext()) {
                DeviceUI next = it.next();
                if (next.getId() == i) {
                    obj = next;
                    break;
                }
            }
            // If no device has the id, obj stays null and removing null leaves the copy as it was;
            // the list is still replaced and redrawn.
            TypeIntrinsics.asMutableCollection(devices).remove(obj);
            adapter.devices = devices;
            adapter.notifyDataSetChanged();
        }
        this.viewModelCallback.dismiss();
    }
}
