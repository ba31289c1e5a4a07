/*
 * Kotlin function bound to a MyDevicesFragment that, given a device number, asks the user to
 * confirm clearing it. It builds a MessageDialogFragment with the clear_device title, the
 * settings_detach_device message id and a null image. It attaches a DeleteDeviceContinuation that
 * holds the fragment, the number and the dialog, then shows the dialog.
 */
package lv.lmt.straume.fragment;

import androidx.fragment.app.FragmentManager;

import app.dialog.MessageDialogFragment;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.ui.DeleteDeviceContinuation;

import kotlin.jvm.functions.Function1;

public final class FlushUserDeviceFunction
extends kotlin.jvm.internal.FunctionReferenceImpl
implements Function1 {
    public FlushUserDeviceFunction(Object object) {
        super(1, object, MyDevicesFragment.class, "flushUserDevice", "flushUserDevice(I)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        // The argument comes boxed as any Number and is narrowed to int; a null or a non-Number
        // argument throws here.
        int intValue = ((Number)object).intValue();
        MyDevicesFragment fragment = (MyDevicesFragment)this.receiver;
        int index = MyDevicesFragment.DEFAULT_INDEX;
        String string = fragment.getString(lv.lmt.straume.R.string.clear_device);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.clear_device)");
        MessageDialogFragment dialog = new MessageDialogFragment();
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("image_url", null);
        pairs[1] = new Pair<>("title", string);
        Integer messageId = lv.lmt.straume.R.string.settings_detach_device;
        pairs[2] = new Pair<>("message_resource_id", messageId);
        dialog.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
        dialog.setListener(new DeleteDeviceContinuation(fragment, intValue, dialog));
        // The dialog goes on the activity's fragment manager rather than the child manager, and
        // requireActivity throws if the fragment is not attached.
        FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "requireActivity().supportFragmentManager");
        dialog.show(manager, null);
        return Unit.INSTANCE;
    }
}
