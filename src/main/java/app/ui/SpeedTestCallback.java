/*
 * Receives speed test events and hands each to the UI thread, as Android views may only change
 * there. Errors and progress go to dedicated runnables; completion logs the rates, stores the
 * speed and starts a finishing UI task.
 */
package app.ui;

import app.databinding.CountdownBinding2;
import app.ui3.UiTaskRunnable;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import timber.log.Timber;
import lv.lmt.straume.fragment.SpeedTestFragment;
import kotlin.jvm.internal.Intrinsics;
import fr.bmartel.speedtest.model.SpeedTestError;
import fr.bmartel.speedtest.SpeedTestReport;

public final class SpeedTestCallback implements ISpeedTestListener {
    public final SpeedTestFragment fragment;

    public SpeedTestCallback(SpeedTestFragment speedTestFragment) {
        this.fragment = speedTestFragment;
    }

    @Override
    public void onError(SpeedTestError speedTestError, String errorMessage) {
        Intrinsics.checkNotNullParameter(speedTestError, "speedTestError");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // All four values are carried into SpeedTestErrorRunnable, which reports the failure and
        // leaves the screen.
        this.fragment.requireActivity().runOnUiThread(new SpeedTestErrorRunnable(this.fragment, this, errorMessage, speedTestError));
    }

    @Override
    public void onCompletion(SpeedTestReport report) {
        Timber.Forest logWriter = Timber.Forest;
        logWriter.d("[COMPLETED] rate in octet/s : %s", report.getTransferRateOctet());
        logWriter.d("[COMPLETED] rate in bit/s   : %s", report.getTransferRateBit());
        // Converts bit/s to Mbit/s.
        SpeedTestFragment.lastSpeed = report.getTransferRateBit().floatValue() / 1000000;
        SpeedTestFragment speedTestFragment = this.fragment;
        CountdownBinding2 countdownBinding22 = speedTestFragment.binding;
        if (countdownBinding22 != null) {
            // A missing binding throws here, on the callback's thread, rather than inside the
            // posted task.
            speedTestFragment.requireActivity().runOnUiThread(new UiTaskRunnable(countdownBinding22, speedTestFragment, 7));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onProgress(float f3, SpeedTestReport report) {
        // Uses the fragment constructor, so the runnable takes its kind 0 path.
        this.fragment.requireActivity().runOnUiThread(new SpeedTestUiRunnable(f3, this.fragment));
    }
}
