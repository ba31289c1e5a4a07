/*
 * Shows the details of one TV pack in a fullscreen dialog whose view model is scoped to the dialog
 * itself through FragmentOwnerProducer, ViewModelStoreProducer and ViewModelFactoryProducer. When
 * the view is created, TitleObserver and TvPackObserver are attached, the tech support phone load
 * starts, and the pack named in the arguments is requested. TvPackObserver stores its
 * image-switching job in loadJob, and onDestroyView cancels it. A missing pack code ends view
 * creation with an InvalidParameterException.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;

import app.databinding.ProductBinding;

import app.viewmodel.coroutines.TechSupportPhoneLoader;

import kotlinx.coroutines.Job;

import java.security.InvalidParameterException;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.TvPackViewModel;

public final class TvPackDialog extends BaseDialog {

    public final kotlin.Lazy viewModelLazy;
    public ProductBinding binding;
    public Job loadJob;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProductBinding inflated = (ProductBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tv_pack_dialog, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProductBinding binding = this.binding;

        // Clipping to the outline cuts the container's children to its background shape.
        binding.optionsContainer.setClipToOutline(true);
        this.getViewModel().getMessage().observe(this.getViewLifecycleOwner(), new TitleObserver<>(binding));
        this.getViewModel().getPackUi().observe(this.getViewLifecycleOwner(), new TvPackObserver<>(binding, this));
        TvPackViewModel viewModel = this.getViewModel();
        // Runs TechSupportPhoneLoader in the view model scope on the IO dispatcher with the view
        // model's error handler; it starts before the argument check below.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.io().plus(viewModel.coroutineErrorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new TechSupportPhoneLoader(viewModel, null));
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String code = arguments.getString("bundle_tv_pack_code");
            if (code != null) {
                TvPackViewModel packViewModel = this.getViewModel();
                Bundle contentArguments = this.getArguments();
                // getInt returns 0 for an absent key, so a pack without a content id is requested
                // with id 0.
                packViewModel.loadTvPackInfo(code, contentArguments != null ? Integer.valueOf(contentArguments.getInt("bundle_tv_pack_content_id")) : null);
                return;
            }
        }

        // Reached when there are no arguments or no pack code; the observers and the phone load
        // above are already running by then.
        throw new InvalidParameterException("Expecting TvPack code to be passed. Got null");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }

    public final TvPackViewModel getViewModel() {
        return (TvPackViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadJob runs in the fragment's lifecycle scope, which lasts beyond the view, so it is
        // cancelled here to stop image switching once the view is gone.
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }

    }

    public TvPackDialog() {
        super();
        // Using the fragment itself as owner scopes TvPackViewModel to this dialog, so each dialog
        // instance gets its own view model.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvPackViewModel.class),
                new ViewModelStoreProducer(ownerProducer),
                new ViewModelFactoryProducer(ownerProducer, this));
    }

}
