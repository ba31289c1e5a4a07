/*
 * Full-screen warning dialog that counts down and, if nobody reacts in time, dismisses itself and
 * asks the shared player view model to show fullscreen. onCreateView inflates the binding,
 * onViewCreated reads the countdown length from the arguments and sizes the progress bar, and
 * onStart then builds a one-second CountDownTimer whose ticks refresh the bar and a highlighted
 * title. onStop cancels the timer and sends playback info through the same
 * PlayerActivityViewModel, which is resolved lazily through the two producer classes at the end.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.util.FragmentViewModelLazyKt;

import app.databinding.ButtonProgressBinding;
import app.epg.ActionClickListener;
import app.ui.FragmentViewModelUtils;
import app.ui.NavigationUtils;
import app.util2.OneShot;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

public final class InactivityWarningDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolved on the first getValue; the store and factory come from ViewModelStoreProducer and
     * ViewModelFactoryProducer.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerActivityViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));
    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onStart, so the timer reads
     * the parsed value.
     */
    public int countdownLengthSeconds;
    public ButtonProgressBinding binding;
    @Nullable
    public CountDownTimer countdownTimer;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        ButtonProgressBinding obj = (ButtonProgressBinding) DataBindingUtil.inflate(inflater, R.layout.inactivity_warning_dialog, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "this");
        binding = obj;
        View root = obj.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate<InactivityWarnin\u2026s }\n                .root");
        return root;
    }

    @Override
    @CallSuper
    public void onStop() {
        super.onStop();
        // Cancelling here keeps onTick and onFinish from touching the dialog or its binding once
        // it is stopped.
        final CountDownTimer countDownTimer = countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Failures from the view model call are logged rather than rethrown, so stopping the
        // fragment does not crash on them.
        try {
            ((PlayerActivityViewModel) viewModel.getValue()).sendPlaybackInfo();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Error while running onCountdownCancelled action");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Fullscreen no-title theme with a transparent window background, so only the inflated
        // layout is drawn over the activity.
        final Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        // Length is converted to milliseconds with a tick every second; 90 seconds gives 90000 ms
        // and about 90 ticks.
        countdownTimer = new CountDownTimer(countdownLengthSeconds * 1000L, 1000L) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Whole seconds left, truncated: 59500 ms gives 59.
                final long seconds = millisUntilFinished / 1000L;
                final ButtonProgressBinding countdownBinding = binding;
                if (countdownBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ProgressBar progressBar = countdownBinding.progressBar;
                // Progress grows as time runs out: with a max of 60 and 45 seconds left the bar
                // shows 15.
                progressBar.setProgress(progressBar.getMax() - (int) seconds);
                final InactivityWarningDialog inactivityWarningDialog = InactivityWarningDialog.this;
                // Stops once the fragment is detached, since requireContext below would throw.
                if (inactivityWarningDialog.getActivity() == null) return;
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(inactivityWarningDialog.requireContext(), R.color.next_playback_countdown_digit_color));
                // Above one minute the title counts minutes as seconds / 60 + 1: 125 s gives 3
                // with the minutes plural; at 60 s or less it shows the seconds themselves, e.g.
                // 45 with the seconds plural.
                final String endingTimeString = (seconds > 60) ? String.valueOf(seconds / 60 + 1) : String.valueOf(seconds);
                final String timeLeftString = (seconds > 60) ? inactivityWarningDialog.requireContext().getResources().getQuantityString(R.plurals.inactivity_countdown_title_minutes, (int) seconds / 60 + 1, endingTimeString) : inactivityWarningDialog.requireContext().getResources().getQuantityString(R.plurals.inactivity_countdown_title_seconds, (int) seconds, endingTimeString);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeLeftString, "requireContext().resourc\u2026sLeftString\n            )");
                final SpannableString text = new SpannableString(timeLeftString);
                // Colours the first occurrence of the number string inside the formatted title.
                text.setSpan(foregroundColorSpan, kotlin.text.StringsKt.indexOf(timeLeftString, endingTimeString, 0, false), kotlin.text.StringsKt.indexOf(timeLeftString, endingTimeString, 0, false) + endingTimeString.length(), 33);
                final ButtonProgressBinding titleBinding = inactivityWarningDialog.binding;
                if (titleBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.titleText.setText(text, TextView.BufferType.SPANNABLE);
            }

            @Override
            public void onFinish() {
                try {
                    // Dismisses first, then posts a one-shot true to showFullscreenLiveData;
                    // postValue delivers it to observers on the main thread. Any exception is
                    // logged instead of escaping the timer callback.
                    InactivityWarningDialog.this.dismiss();
                    PlayerActivityViewModel playerActivityViewModel = (PlayerActivityViewModel) InactivityWarningDialog.this.viewModel.getValue();
                    playerActivityViewModel.showFullscreenLiveData.postValue(new OneShot<>(true));
                } catch (Exception e) {
                    timber.log.Timber.e(e, "Error while running onCountdownFinished action");
                }
            }
        }.start();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        int i;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without a bundle the length defaults to 60; a bundle lacking the key yields 0 from
        // getInt, and a CountDownTimer of 0 ms goes straight to onFinish.
        Bundle arguments = getArguments();
        if (arguments != null) {
            i = arguments.getInt("countdownLengthSeconds");
        } else {
            i = 60;
        }
        countdownLengthSeconds = i;
        ButtonProgressBinding countdownBaseBinding = binding;
        if (countdownBaseBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The bar's max equals the length in seconds, so onTick's max minus seconds left climbs to
        // the max as the countdown ends.
        countdownBaseBinding.progressBar.setMax(countdownLengthSeconds);
        Button button = countdownBaseBinding.button;
        // Focus goes to the button so key input reaches it first.
        button.requestFocus();
        button.setOnClickListener(new ActionClickListener(this, 5));
    }

    /**
     * Function0 that supplies the view model store for the lazy view model, via
     * NavigationUtils.viewModelStoreOf on the held fragment.
     */
    public static final class ViewModelStoreProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return NavigationUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
        }

        public ViewModelStoreProducer(final Fragment $fragment) {
            super(0);
            this.fragment = $fragment;
        }
    }

    /**
     * Function0 that supplies the view model factory for the lazy view model, via
     * FragmentViewModelUtils.getActivityViewModelFactory on the held fragment.
     */
    public static final class ViewModelFactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return FragmentViewModelUtils.getActivityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
        }

        public ViewModelFactoryProducer(final Fragment $fragment) {
            super(0);
            this.fragment = $fragment;
        }
    }
}
