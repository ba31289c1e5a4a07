/*
 * Shows the next content to play with a countdown, in a dialog whose view model comes from
 * UpNextStoreProducer and UpNextFactoryProducer. When the view is created, the content and seconds
 * observers are attached, LoadUpNextContentJob is launched for the content id argument, an
 * UpNextCountdownTimer is started and stored on the view model, and the panel is animated in.
 * skipCountdown stops that timer and posts a cancel event through the view model.
 */
package app.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;

import app.databinding.CardBinding;

import app.viewmodel.coroutines.LoadUpNextContentJob;
import app.viewmodel.coroutines.UpNextCountdownTimer;

import app.util2.OneShot;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.UpNextDialogViewModel;

public final class UpNextDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    public final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UpNextDialogViewModel.class),
            new UpNextStoreProducer(this), new UpNextFactoryProducer(this)
    );
    public CardBinding binding;

    public final void skipCountdown() {
        UpNextDialogViewModel viewModel = this.getViewModel();
        // The timer is stored on the view model, so it is cancelled there even if an earlier view
        // started it.
        CountDownTimer timer = viewModel.countDownTimer;
        if(timer != null) {
            timer.cancel();
        }

        // postValue hands the value to the main thread later, so observers receive the cancel
        // event after this method returns.
        viewModel.cancelEvent.postValue(new OneShot<>(Boolean.TRUE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CardBinding inflated = (CardBinding)DataBindingUtil.inflate(inflater, R.layout.next_playback_countdown_dialog, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getViewModel().upNextContentLiveData.observe(this.getViewLifecycleOwner(), new UpNextContentObserver<>(this));
        this.getViewModel().secondsRemainingLiveData.observe(this.getViewLifecycleOwner(), new CountdownObserver<>(this));
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            // getInt returns 0 when the key is missing, so the load then asks for content id 0.
            int contentId = arguments.getInt("content_id");
            UpNextDialogViewModel viewModel = this.getViewModel();
            // An empty context adds nothing, so the job runs with the view model scope's own
            // dispatcher.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadUpNextContentJob(viewModel, contentId, null));
        }

        arguments = this.getArguments();
        if(arguments != null) {
            // getLong returns 0 for a missing key, which gives a timer of zero length.
            long countdownMillis = arguments.getLong("countdown_millis");
            UpNextDialogViewModel viewModel = this.getViewModel();
            // Each view creation cancels any earlier timer, then starts a new one and stores it
            // on the view model.
            CountDownTimer previousTimer = viewModel.countDownTimer;
            if(previousTimer != null) {
                previousTimer.cancel();
            }
            viewModel.countDownTimer = new UpNextCountdownTimer(countdownMillis, viewModel).start();
        }

        CardBinding binding = this.binding;

        // Fade the dialog in while the info panel slides up.
        binding.getRoot().setAlpha(0.0F);
        binding.footerLayout.setClipToOutline(true);
        // setY sets translationY to 700 minus the view's top, and animating translationY back to 0
        // slides the panel to its laid-out position over one second.
        binding.infoLayout.setY(700.0F);
        binding.infoLayout.animate()
                .translationY(0.0F)
                .setDuration(1000L)
                .start();
        binding.getRoot().animate()
                .alpha(1.0F)
                .setDuration(1000L)
                .start();

        binding.primaryButton.setOnClickListener(new app.ui.ActionClickListener(this, 3));
        binding.secondaryButton.setOnClickListener(new app.ui2.ButtonClickListener(this, 4));
        // The secondary button takes initial focus, so key input starts there.
        binding.secondaryButton.requestFocus();
    }

    public final UpNextDialogViewModel getViewModel() {
        return (UpNextDialogViewModel)this.viewModelLazy.getValue();
    }
}
