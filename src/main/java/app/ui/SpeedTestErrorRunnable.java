/*
 * Runs on the UI thread after a failed speed test: it leaves the screen, logs the failure and
 * shows an error toast.
 */
package app.ui;

import androidx.navigation.fragment.NavHostFragment;
import timber.log.Timber;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.SpeedTestFragment;
import kotlin.jvm.internal.Intrinsics;
import fr.bmartel.speedtest.model.SpeedTestError;

public final class SpeedTestErrorRunnable implements Runnable {

    public final SpeedTestCallback callback;
    public final String errorMessage;
    public final SpeedTestFragment fragment;
    public final SpeedTestError speedTestError;

    /**
     * Captures all four values so run can work later without the caller's state.
     */
    public SpeedTestErrorRunnable(SpeedTestFragment speedTestFragment, SpeedTestCallback speedTestCallback, String str, SpeedTestError error) {
        this.fragment = speedTestFragment;
        this.callback = speedTestCallback;
        this.errorMessage = str;
        this.speedTestError = error;
    }

    @Override
    public final void run() {
        SpeedTestFragment this$0 = this.fragment;
        SpeedTestCallback this$1 = this.callback;
        String errorMessage = this.errorMessage;
        SpeedTestError speedTestError = this.speedTestError;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");
        Intrinsics.checkNotNullParameter(speedTestError, "$speedTestError");
        // The fragment's own nav controller pops it off the back stack before the message is
        // shown.
        NavHostFragment.findNavController(this$0).popBackStack();
        // The log line joins the callback class name, the message and the enum name, separated by
        // " : ".
        Timber.d("%s : %s : %s", SpeedTestCallback.class.toString(), errorMessage, speedTestError.name());
        String string = this$0.getString(R.string.tech_info_error_downloading);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tech_info_error_downloading)");
        // The toast text is the fixed download error string in the accent colour; the library's
        // message only reaches the log.
        this$0.showToast(string, R.color.accent);
    }
}
