/*
 * Shows a fullscreen grid of profile images and hands the picked one back to the profile view
 * model. The view model comes from ProfileStoreProducer and ProfileFactoryProducer, and the grid
 * adapter is built once through a lazy and then reused. When the view is created, the adapter is
 * attached, the image picker state is observed to refill and scroll the grid, and
 * ProfileImagesLoad is launched on the IO dispatcher to fill that state. Tapping an image runs
 * ImageSelectedFunction, which sets selectedImage and dismisses the dialog.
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
import androidx.lifecycle.Observer;

import app.databinding.HorizontalGridBinding;

import app.ui2.ImageListAdapter;

import app.viewmodel.coroutines.ProfileImagesLoad;

import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ImageUI;
import lv.lmt.straume.model.ui.ProfileImagePickerUiModel;
import lv.lmt.straume.viewmodel.ProfileViewModel;

public final class ChooseImageDialog extends BaseDialog
{
    /**
     * Holds the ProfileViewModel; after the first getValue call the lazy returns the same instance
     * every time.
     */
    public final kotlin.Lazy viewModelLazy;
    public HorizontalGridBinding binding;
    /**
     * Held by the fragment rather than the view, so the same adapter and its image list outlive a
     * view being destroyed and recreated.
     */
    public final kotlin.Lazy adapterLazy;
    public static final int DEFAULT_VALUE;

    public final ProfileViewModel getViewModel()
    {
        return (ProfileViewModel)this.viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the dialog adds the returned root to its window itself;
        // the binding is kept for onViewCreated.
        HorizontalGridBinding inflated = (HorizontalGridBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_choose_image_dialog, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        final HorizontalGridBinding binding = this.binding;

            binding.gridView.setAdapter((ImageListAdapter)this.adapterLazy.getValue());
            // Observed with the view lifecycle owner, so updates stop when this view is destroyed
            // and a recreated view registers its own observer.
            this.getViewModel().getImagePicker().observe(this.getViewLifecycleOwner(), new Observer() {
                @Override
                public final void onChanged(Object t)
                {
                    if(t != null) {
                        ProfileImagePickerUiModel it = (ProfileImagePickerUiModel)t;
                        ImageListAdapter adapter = (ImageListAdapter)ChooseImageDialog.this.adapterLazy.getValue();
                        List<ImageUI> images = it.getImages();
                        // The list is replaced as a whole, so notifyDataSetChanged redraws every
                        // cell before the grid jumps to the position the model asks for.
                        adapter.images = images;
                        adapter.notifyDataSetChanged();
                        binding.gridView.scrollToPosition(it.getScrollToPosition());
                    }

                }
            });
            ProfileViewModel viewModel = this.getViewModel();
            // Runs ProfileImagesLoad in the view model scope on the IO dispatcher with the view
            // model's error handler, so the load is not tied to this view and its failures go to
            // that handler; results arrive through the image picker observed above.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.io().plus(viewModel.coroutineErrorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileImagesLoad(viewModel, null));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = dialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own drawing shows over the
            // fullscreen theme.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public ChooseImageDialog()
    {
        super();
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileStoreProducer(this), new ProfileFactoryProducer(this));

        // Creates the adapter lazily; a picked image is reported back through imageSelected.
        final class AdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public AdapterFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The adapter gets a function reference to imageSelected on this dialog,
                // implemented by ImageSelectedFunction.
                return new ImageListAdapter(new ImageSelectedFunction(ChooseImageDialog.this));
            }
        }
        this.adapterLazy = kotlin.LazyKt.lazy(new AdapterFactory());

    }

    static {
        DEFAULT_VALUE = 0;
    }
}
