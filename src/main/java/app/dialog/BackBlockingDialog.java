package app.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Full-screen dialog without a title bar. BACK is swallowed, so only code can dismiss it.
 */
public final class BackBlockingDialog extends Dialog {

    public BackBlockingDialog(FragmentActivity ctx) {
        super(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onBackPressed() {
        // Do nothing – blocks system BACK from dismissing this dialog
    }
}
