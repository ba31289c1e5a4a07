/*
 * Dialog click handler that asks BaseActivity for the READ_PHONE_STATE runtime permission,
 * whichever button was clicked.
 */
package app.activity;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PhonePermissionClickListener implements DialogInterface.OnClickListener {

    // Fields
    public final BaseActivity fragment;

    @Override
    public final void onClick(DialogInterface p0, int p1) {
        BaseActivity fragment = this.fragment;
        // The permission-result callback receives 225 as the request code for this request.
        ActivityCompat.requestPermissions(fragment, new String[]{"android.permission.READ_PHONE_STATE"}, 225);
    }

    public PhonePermissionClickListener(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }
}
