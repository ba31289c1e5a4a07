/*
 * Shows an account-merge code screen: a QR image and a code with a countdown, driven by a code
 * state observed from a MergeAccountsViewModel kept in this fragment's own store. onViewCreated
 * sets a partly colored subtitle and subscribes to the state, and bind switches the views among
 * the Loading, Success and Error states. Each Success state builds the QR bitmap from the model
 * URL and replaces any running countdown timer. onPause cancels the timer, onResume asks the view
 * model to refresh the code, and a TveCodeProcessed web socket event marks loading and posts a
 * one-shot flag on the app status view model.
 */
package lv.lmt.straume.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import app.databinding.TveCodeScreenBinding;
import app.extension.ViewVisibilityKt;
import app.playerui.TveCodeUiModel;
import app.ui.BaseFragment;
import app.ui.MergeAccountsCountdownTimer;
import app.util2.OneShot;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Collections;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.TveCodeProcessed;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.viewmodel.MergeAccountsViewModel;
import lv.lmt.straume.viewmodel.MergeAccountsViewModel.MergeAccountsUiState;

public final class MergeAccountsFragment extends BaseFragment {

  /**
   * Resolved once, on first getValue; both producers get a FragmentProvider for this fragment, so
   * the view model lives in this fragment's own store and every call to getLoadingController sees
   * the same instance.
   */
  public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection.getOrCreateKotlinClass(MergeAccountsViewModel.class),
      new ViewModelStoreProducer(new FragmentProvider(this)),
      new ViewModelFactoryProducer(new FragmentProvider(this), this));
  /**
   * Holds the single running countdown so a new Success state or onPause can cancel it before
   * another starts.
   */
  public CountDownTimer countDownTimer;
  public TveCodeScreenBinding binding;

  public MergeAccountsFragment() {
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    TveCodeScreenBinding binding = (TveCodeScreenBinding) DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_merge_accounts,
        container,
        false);

    // Kept so onViewCreated, bind and the countdown timer can reach the inflated views.
    MergeAccountsFragment.this.binding = binding;

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    // Only the middle string gets the accent color, because the span covers just that appended
    // text and the two path strings around it keep the default color.
    binding.subtitleText.setText(SpannedString.valueOf(
        new SpannableStringBuilder()
            .append(getString(R.string.label_vtv_web_path_1))
            .append(getString(R.string.label_vtv_web_merge_url),
                new ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.accent)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            .append(getString(R.string.label_vtv_web_path_2))));

    getLoadingController()
        .getCodeState()
        .observe(getViewLifecycleOwner(),
            codeState -> {
              // A null value is ignored, leaving the views as the last bound state set them; any
              // non-null value must be a MergeAccountsUiState or the cast throws.
              if (codeState != null) {
                bind((MergeAccountsUiState) codeState);
              }
            });
  }

  void bind(@NonNull MergeAccountsUiState codeState) {
    // Loading is a singleton, so it is matched by equality, while Success and Error are matched by
    // type; any other state changes nothing.
    if (MergeAccountsUiState.Loading.INSTANCE.equals(codeState)) {

      ViewVisibilityKt.makeInvisible(binding.codeGroup);
      ViewVisibilityKt.hide(binding.headerText);
      ViewVisibilityKt.show(binding.progressBar);
    } else if (codeState instanceof MergeAccountsUiState.Success) {

      final TveCodeUiModel model = ((MergeAccountsUiState.Success) codeState).getTveCodeUiModel();
      ViewVisibilityKt.makeInvisible(binding.progressBar);

      Bitmap bitmap = null;
      try {
        // Encodes the URL as a 450 by 450 QR matrix with a zero margin, so the code fills the
        // whole image edge to edge.
        BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
            model.getUrl(),
            BarcodeFormat.QR_CODE,
            450,
            450,
            Collections.singletonMap(EncodeHintType.MARGIN, 0));
        // RGB_565 has no alpha channel, which is enough for the two opaque colors written below.
        bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);

        // Set modules are drawn white on a black background
        for (int x = 0; x < matrix.getWidth(); x++) {
          for (int y = 0; y < matrix.getHeight(); y++) {
            bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFFFFFFFF : 0xFF000000);
          }
        }
      } catch (WriterException e) {
        // Only encode throws WriterException, so on failure bitmap is still null and the image
        // view below is cleared instead of keeping an older code.
        timber.log.Timber.e(e);
      }

      binding.logoImage.setImageBitmap(bitmap);
      binding.codeView.setCode(model.getCode());

      // Integer division drops the fraction, so for example 90500 ms shows as 90 seconds.
      binding.countdownView.setTotalSeconds((int) (model.getExpiresInMs() / 1000));
      ViewVisibilityKt.show(binding.codeGroup);

      // Cancelling first keeps a timer from an earlier code from running alongside the new one and
      // updating the same binding.
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }

      countDownTimer = new MergeAccountsCountdownTimer(binding, this, model.getExpiresInMs());
      countDownTimer.start();
    } else if (codeState instanceof MergeAccountsUiState.Error) {

      ViewVisibilityKt.makeInvisible(binding.codeGroup);
      ViewVisibilityKt.show(binding.headerText);
      ViewVisibilityKt.hide(binding.progressBar);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the countdown while the screen is paused; onResume then requests a fresh code, and the
    // next Success state reaching bind starts a new timer.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    getLoadingController().refreshCode();
  }

  @Override
  public void onWebSocketEvent(@NonNull WebSocketUiEvent webSocketUiEvent) {
    if (webSocketUiEvent instanceof TveCodeProcessed) {

      // setValue updates synchronously and so must run on the main thread, unlike postValue on the
      // next line.
      getLoadingController().loading.setValue(Boolean.TRUE);
      // The flag is wrapped in OneShot before it is posted to the app-wide status view model.
      getAppStatusViewModel().getTveCodeProcessedEvent().postValue(new OneShot<>(Boolean.TRUE));
    }
  }

  @NonNull
  @Override
  public MergeAccountsViewModel getLoadingController() {
    return (MergeAccountsViewModel) viewModelDelegate.getValue();
  }

  /**
   * Zero-argument function returning the fragment it was built with, used as the owner by both
   * producers below.
   */
  private static final class FragmentProvider extends Lambda implements Function0 {

    FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
      return fragment;
    }

    private final Fragment fragment;
  }

  private static final class ViewModelStoreProducer extends Lambda implements Function0 {

    ViewModelStoreProducer(Function0 producer) {
      super(0);
      this.ownerProducer = producer;
    }

    @Override
    public final Object invoke() {
      // The owner is always a Fragment here, so the cast to ViewModelStoreOwner holds and its
      // store is returned.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();

      return viewModelStore;
    }

    private final Function0 ownerProducer;
  }

  private static final class ViewModelFactoryProducer extends Lambda
      implements Function0 {

    private final Fragment fragment;
    private final Function0 ownerProducer;

    ViewModelFactoryProducer(Function0 producer, Fragment fragment) {
      super(0);
      this.ownerProducer = producer;
      this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
      Object owner = ownerProducer.invoke();
      HasDefaultViewModelProviderFactory vModelFactoryProducer =
          owner instanceof HasDefaultViewModelProviderFactory
              ? (HasDefaultViewModelProviderFactory) owner
              : null;

      // If the owner has no default factory, or it returns null, the fragment's own default
      // factory is used; since the owner is this fragment, both paths yield the same factory.
      ViewModelProvider.Factory factory = vModelFactoryProducer != null
          ? vModelFactoryProducer.getDefaultViewModelProviderFactory()
          : null;

      if (factory == null) {
        factory = fragment.getDefaultViewModelProviderFactory();
      }

      return factory;
    }
  }
}
