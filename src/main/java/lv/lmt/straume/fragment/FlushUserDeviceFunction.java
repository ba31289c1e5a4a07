package lv.lmt.straume.fragment;

import androidx.fragment.app.FragmentManager;

import app.dialog.MessageDialogFragment;

import od.h_2;
import od.m_2;

import u.f_2;

import app.ui.DeleteDeviceContinuation;

import xd.l_2;

/**
 * Shows a confirmation dialog for clearing a device; the device number reaches only the dialog's
 * listener, not any direct call here.
 */
public final class FlushUserDeviceFunction
extends yd.h_2
implements l_2 {
    public FlushUserDeviceFunction(Object object) {
        super(1, object, MyDevicesFragment.class, "flushUserDevice", "flushUserDevice(I)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        int intValue = ((Number)object).intValue();
        MyDevicesFragment fragment = (MyDevicesFragment)this.j;
        int index = MyDevicesFragment.DEFAULT_INDEX;
        String string = fragment.getString(lv.lmt.straume.R.string.clear_device);
        f_2.n(string, "getString(R.string.clear_device)");
        MessageDialogFragment dialog = new MessageDialogFragment();
        h_2[] pairs = new h_2[3];
        // No image is set; the message is passed as a resource id, while the title is already a
        // resolved string.
        pairs[0] = new h_2<>("image_url", null);
        pairs[1] = new h_2<>("title", string);
        Integer messageId = lv.lmt.straume.R.string.settings_detach_device;
        pairs[2] = new h_2<>("message_resource_id", messageId);
        dialog.setArguments(d.d_2.b(pairs));
        dialog.setListener(new DeleteDeviceContinuation(fragment, intValue, dialog));
        FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
        f_2.n(manager, "requireActivity().supportFragmentManager");
        // Shown through the activity's fragment manager, not this fragment's child manager.
        dialog.l(manager, null);
        return m_2.a;
    }
}
