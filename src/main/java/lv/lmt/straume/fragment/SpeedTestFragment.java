/*
 * Runs a network speed test behind a countdown-style screen. onViewCreated sizes and labels the
 * countdown view, title, icon and buttons. onResume attaches a fresh SpeedTestCallback to
 * speedTester, and onPause stops any running task, waits for shutdown and clears listeners, so
 * each resume leaves exactly one listener attached. showDownloadError and showResults start a test
 * by resetting progress, swapping the visible layouts and launching the download coroutine.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.BuildersKt;
import app.databinding.CountdownBinding2;
import app.playback.LoggingExceptionHandler;
import androidx.lifecycle.LifecycleOwnerKt;
import fr.bmartel.speedtest.SpeedTestSocket;
import app.ui.BaseFragment;
import app.ui.SpeedTestCallback;
import app.ui.SpeedTestDownloadContinuation;
import viewmodel.BaseViewModel;
import app.ui2.ActionClickListener;
import app.ui2.MultiActionClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import lv.lmt.straume.R;

public final class SpeedTestFragment extends BaseFragment {
    /**
     * Static, so one value is shared by all instances and outlives any single fragment.
     */
    public static float lastSpeed;
    public CountdownBinding2 binding;
    /**
     * One socket per fragment instance, reused across pause and resume cycles.
     */
    public final SpeedTestSocket speedTester = new SpeedTestSocket();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CountdownBinding2 inflate = (CountdownBinding2) DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_speedtest, viewGroup, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        SpeedTestSocket speedTester = this.speedTester;
        // Order matters: force-stop any running task, block until shutdown, then drop listeners so
        // onResume can attach a fresh callback without duplicates.
        speedTester.forceStopTask();
        speedTester.shutdownAndWait();
        speedTester.clearListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        SpeedTestSocket speedTester = this.speedTester;
        SpeedTestCallback callback = new SpeedTestCallback(this);
        speedTester.addSpeedTestListener(callback);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CountdownBinding2 countdownBinding2 = this.binding;
        // Progress runs on a 0 to 100 scale, and showDownloadError resets it to 0.
        countdownBinding2.countdownView.setMaxProgress(100);
        countdownBinding2.titleLabel.setTextSize(2, 32.0f);
        countdownBinding2.timeLabel.setTextSize(2, 32.0f);
        countdownBinding2.titleLabel.setText(getString(R.string.speedtest_process));
        FragmentActivity activity = requireActivity();
        int color = ContextCompat.getColor(activity, R.color.next_playback_countdown_digit_color);
        new ForegroundColorSpan(color);
        countdownBinding2.secondaryButton.setOnClickListener(new MultiActionClickListener(this, countdownBinding2, 2));
        // The secondary button takes initial focus so D-pad navigation starts there.
        countdownBinding2.secondaryButton.requestFocus();
        countdownBinding2.primaryButton.setOnClickListener(new ActionClickListener(this, countdownBinding2, 3));
        countdownBinding2.countdownView.setInnerCircleColor(-7829368);
        int dimension = (int) requireActivity().getResources().getDimension(R.dimen.restart_dialog_countdown_btn_size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension, dimension);
        countdownBinding2.icon.setLayoutParams(layoutParams);
        countdownBinding2.icon.setPadding((int) requireActivity().getResources().getDimension(R.dimen.restart_dialog_countdown_padding_left), (int) requireActivity().getResources().getDimension(R.dimen.restart_dialog_countdown_padding_top), 0, 0);
        countdownBinding2.icon.setImageResource(R.drawable.ic_speed_test);
    }

    public final void showDownloadError(View view) {
        CountdownBinding2 countdownBinding2 = this.binding;
        // Progress returns to zero before the passed view is hidden and secondLayout is shown.
        countdownBinding2.countdownView.setProgress(0);
        view.setVisibility(View.GONE);
        countdownBinding2.secondLayout.setVisibility(View.VISIBLE);
        // Runs in the fragment's lifecycle scope, so the download coroutine is cancelled when the
        // fragment is destroyed; exceptions go to a LoggingExceptionHandler carrying the given
        // message.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                new LoggingExceptionHandler("Failed to download speed test file", null, 2),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new SpeedTestDownloadContinuation(this, null));
    }

    @Override
    public BaseViewModel getLoadingController() {
        // Returns null because this fragment has no view model to act as its loading controller.
        return null;
    }

    /**
     * The primary button: hides the given layout (the results and buttons) and starts a new test,
     * the same as showDownloadError.
     */
    public final void showResults(android.widget.LinearLayout resultsLayout) {
        showDownloadError(resultsLayout);
    }
}
