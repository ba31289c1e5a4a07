/*
 * Full-screen banner dialog with a transparent window, whose TVEBannerViewModel comes from a lazy
 * built on producers that all resolve to this fragment. onCreateView inflates the layout, and
 * onViewCreated then gives each of three buttons a listener built from this dialog and an integer.
 * A back press records the display in the view model before the default handling runs, and pausing
 * dismisses the dialog with state loss allowed.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import app.util.FragmentViewModelLazyKt;

import app.databinding.TveBannerBinding;
import app.ui.ActionClickListener;
import app.ui2.ButtonClickListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.TVEBannerViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TveBannerDialog extends BaseDialog {

    /**
     * Set only in onCreateView, so it is null before then; onViewCreated relies on that order.
     */
    public TveBannerBinding binding;
    public final Lazy viewModelLazy;
    public static final int DEFAULT_FLAG = 0;

    @NotNull
    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        TveBannerBinding inflated = DataBindingUtil.inflate(inflater, R.layout.view_tve_dialog_banner, container, false);
        binding = inflated;
        return inflated.getRoot();
    }

    // The banner does not survive the fragment being paused.
    @Override
    public void onPause() {
        dismissAllowingStateLoss();
        super.onPause();
    }

    public TveBannerDialog() {
        FragmentProvider provider = new FragmentProvider(this);
        // FragmentProvider(this) makes this fragment both the store owner and the factory owner,
        // and FactoryProducer also falls back to this same fragment.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TVEBannerViewModel.class), new ViewModelStoreProducer(provider), new FactoryProducer(provider, this));
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.requireActivity();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                // Recorded before super.onBackPressed, so it happens before the default back
                // handling cancels the dialog.
                getViewModel().recordBannerDisplay();
                super.onBackPressed();
            }
        };
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent, unlike StraumeBaseDialog's black background, so whatever lies behind
            // the banner shows through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    public final TVEBannerViewModel getViewModel() {
        return (TVEBannerViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TveBannerBinding binding = this.binding;
        binding.linkButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.continueButton.setOnClickListener(new ButtonClickListener(this, 3));
        binding.rejectButton.setOnClickListener(new app.epg.ActionClickListener(this, 6));
    }
}
