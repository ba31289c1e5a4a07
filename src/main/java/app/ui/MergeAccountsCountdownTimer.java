/*
 * Runs the countdown on the account-merge code screen. Once a second it updates the countdown view
 * and the seconds label, and when time runs out it tells the screen's controller.
 */
package app.ui;

import android.os.CountDownTimer;

import app.databinding.TveCodeScreenBinding;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.MergeAccountsFragment;

public final class MergeAccountsCountdownTimer extends CountDownTimer {
    public final TveCodeScreenBinding binding;
    public final MergeAccountsFragment fragment;

    public MergeAccountsCountdownTimer(TveCodeScreenBinding tveCodeScreenBinding, MergeAccountsFragment mergeAccountsFragment, long j) {
        // A 1000 ms interval makes onTick fire about once a second over the j ms total.
        super(j, 1000);
        this.binding = tveCodeScreenBinding;
        this.fragment = mergeAccountsFragment;
    }

    @Override
    public void onFinish() {
        this.fragment.getLoadingController().onTimeout();
    }

    @Override
    public void onTick(long j) {
        // Integer division rounds down, so 4999 ms left shows as 4 seconds.
        long j2 = j / 1000L;
        this.binding.countdownView.setTimeRemaining((int) j2);
        this.binding.messageText.setText(this.fragment.getString(R.string.label_seconds_with_placeholder, new Object[]{Long.valueOf(j2)}));
    }
}
