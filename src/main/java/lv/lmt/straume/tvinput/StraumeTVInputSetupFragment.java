/*
 * Runs the setup screen of the TV input. It reads the input id from the hosting activity's intent,
 * inflates a layout with a background image and a button, and observes a view model for the setup
 * outcome. The view model is created lazily and kept in this fragment's own store, because the
 * store provider and the factory provider share one FragmentProvider. When an outcome arrives it
 * shows a success or error toast and then finishes the activity, so the result ends the whole
 * setup flow.
 */
package lv.lmt.straume.tvinput;

import android.content.Context;
import android.content.Intent;
import android.media.tv.TvInputInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.databinding.ButtonRowBinding;

import app.util2.OneShot;

import app.helper.ToastHelper;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.TvInputSetupViewModel;

import app.tvinput.HiltSetupFragment;

import app.ui2.MultiActionClickListener;

public final class StraumeTVInputSetupFragment extends HiltSetupFragment {

    /**
     * Sentinel for failure: a result above it (0 or more) counts as success. So 0 synced channels
     * still shows the success toast, while -1 or lower shows the error toast.
     */
    private static final int UNSET = -1;
    public ButtonRowBinding binding;
    public String inputId;

    /**
     * Must be assigned before a result arrives; either toast branch throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public ToastHelper straumeToastHelper;

    public final Lazy viewModel;

    public StraumeTVInputSetupFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // Nothing is built here yet; the view model is created on the first viewModel.getValue(),
        // which happens at the end of onViewCreated.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TvInputSetupViewModel.class), new ViewModelStoreProvider(ownerProducer), () -> getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(ownerProducer, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = requireActivity().getIntent();
        // Null when the activity was started without the input id extra; it is read in onCreate so
        // it is set before the view exists.
        this.inputId = intent.getStringExtra(TvInputInfo.EXTRA_INPUT_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root itself;
        // the binding is kept because onViewCreated needs it.
        ButtonRowBinding btnRowFragment = (ButtonRowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tv_setup, container, false);
        Intrinsics.checkNotNullExpressionValue(btnRowFragment, "this");
        this.binding = btnRowFragment;
        return btnRowFragment.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ButtonRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ImageView backgroundIv = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(backgroundIv, "backgroundIv");
        // Decodes the background at 1920 by 1080, center-crops it and fades it in once loaded.
        Glide.with(backgroundIv.getContext()).load(R.drawable.live_channels_bg_image).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().override(1920, 1080).centerCrop()).into(backgroundIv);

        binding.button.setOnClickListener(new MultiActionClickListener(binding, this, 6));
        // Reports the setup result once and closes the setup screen
        Observer observer = new Observer() {
            @Override
            public void onChanged(Object oneShot) {
                // The observer is registered with the view lifecycle owner, so results stop being
                // delivered once this fragment's view is destroyed.
                OneShot<Integer> event = (OneShot) oneShot;
                if (event != null) {
                    // A null from consume() leaves the screen open and shows nothing.
                    Integer result = event.consume();
                    if (result != null) {
                        int syncedCount = result.intValue();
                        // Example: a result of 12 shows the completed message formatted with 12,
                        // in the accent colour. A result of -1 shows the error message in red.
                        if (syncedCount > StraumeTVInputSetupFragment.UNSET) {
                            ToastHelper toastHelper = StraumeTVInputSetupFragment.this.straumeToastHelper;
                            if (toastHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("straumeToastHelper");
                                throw null;
                            }
                            Context requireContext = StraumeTVInputSetupFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                            String string = StraumeTVInputSetupFragment.this.getString(R.string.live_channels_setup_completed, new Object[]{result});
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.live_…nels_setup_completed, it)");
                            toastHelper.showToast(requireContext, string, R.color.accent);
                        } else {
                            ToastHelper toastHelper2 = StraumeTVInputSetupFragment.this.straumeToastHelper;
                            if (toastHelper2 != null) {
                                Context requireContext2 = StraumeTVInputSetupFragment.this.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                                String string2 = StraumeTVInputSetupFragment.this.getString(R.string.live_channels_setup_completed_with_error);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.live_…tup_completed_with_error)");
                                toastHelper2.showToast(requireContext2, string2, R.color.red);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("straumeToastHelper");
                                throw null;
                            }
                        }
                        // Runs after either toast, so the setup activity closes whatever the
                        // outcome.
                        StraumeTVInputSetupFragment.this.requireActivity().finish();
                    }
                }
            }
        };
        ((TvInputSetupViewModel) this.viewModel.getValue()).setupResultLiveData.observe(getViewLifecycleOwner(), observer);
    }
}
