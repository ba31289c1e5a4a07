package app.viewmodel.coroutines;

import android.os.CountDownTimer;
import app.util2.OneShot;
import lv.lmt.straume.viewmodel.UpNextDialogViewModel;

public final class UpNextCountdownTimer extends CountDownTimer {
    public final UpNextDialogViewModel viewModel;

    @Override
    public void onFinish() {
        // Clean up and trigger autoplay when countdown completes
        CountDownTimer timer = this.viewModel.countDownTimer;
        // This cancels whichever timer the view model holds, and a null field is skipped before
        // the autoplay event.
        if (timer != null) {
            timer.cancel();
        }

        // Emit autoplay event when countdown finishes
        this.viewModel.autoPlayEvent.postValue(new OneShot<>(Boolean.TRUE));
    }

    /**
     * Ticks come every 1000 ms, and integer division floors, so 4999 ms left reports 4 seconds.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Update countdown with seconds remaining
        this.viewModel.secondsRemaining.postValue(millisUntilFinished / 1000L);
    }

    public UpNextCountdownTimer(long millisInFuture, UpNextDialogViewModel upNextDialogViewModel) {
        super(millisInFuture, 1000L);
        this.viewModel = upNextDialogViewModel;
    }
}
