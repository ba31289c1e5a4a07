/*
 * Dialog that shows a TV pack: the pack code from the arguments is passed to a TvPackViewModel,
 * and each UI model it publishes fills in the name, description, an image pager and an optional
 * logo. The view model is scoped to this fragment through the producer classes, which supply the
 * fragment's own store and its default factory. Every published model restarts a background
 * coroutine that switches the pager's images, held in loadJob so a newer model or the destruction
 * of the view can cancel it. onCreateDialog gives a transparent full-screen window.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.activity.ContextFactory;
import app.databinding.ViewPagerBinding;
import app.image.ImageLoader;
import app.ui2.ImagePagerAdapter;
import app.util.StringChecks;

import java.security.InvalidParameterException;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.TvPackUiModel;
import lv.lmt.straume.viewmodel.TvPackViewModel;

public final class NewTvPackDialog extends BaseDialog {
    /**
     * Built lazily on the first getValue; FragmentProducer hands this fragment to both producers,
     * so the store and factory are the fragment's own.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvPackViewModel.class),
            new ViewModelStoreOwnerProducer(new FragmentProducer(this)),
            new DefaultViewModelFactoryProducer(new FragmentProducer(this), this));
    public ViewPagerBinding binding;
    /**
     * Image switching job; cancelled when the view is destroyed.
     */
    @Nullable
    public kotlinx.coroutines.Job loadJob;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewPagerBinding binding = (ViewPagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_new_tv_pack_dialog, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "this");
        this.binding = binding;
        View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate<FragmentNewTvPac\u2026s }\n                .root");
        return root;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewPagerBinding binding = this.binding;
        // Runs only once onCreateView has stored the binding; otherwise the code after this block
        // throws.
        if (binding != null) {
            // Clips the container to its outline; the next statement subscribes TvPackObserver
            // with the view lifecycle owner, so it gets updates only while this view exists.
            binding.containerLl.setClipToOutline(true);
            ((TvPackViewModel) viewModel.getValue()).getPackUi().observe(getViewLifecycleOwner(), new TvPackObserver<>(binding, this));
            final Bundle arguments = getArguments();
            if (arguments != null) {
                // A missing bundle or a missing code both fall through to the
                // InvalidParameterException below; a present code starts loadTvPackInfo with null
                // as its second argument.
                String bundleTvPackCodeString = arguments.getString("bundle_tv_pack_code");
                if (bundleTvPackCodeString != null) {
                    ((TvPackViewModel) viewModel.getValue()).loadTvPackInfo(bundleTvPackCodeString, null);
                    return;
                }
            }
            throw new InvalidParameterException("Expecting TvPack code to be passed. Got null");
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Fullscreen no-title theme with a transparent window background, so only the inflated
        // layout is visible.
        final Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The job runs in the fragment's lifecycle scope, which outlives the view, and holds the
        // view's binding, so it is cancelled here to stop it switching images on a destroyed view.
        final kotlinx.coroutines.Job loadJob = this.loadJob;
        if (loadJob != null) {
            loadJob.cancel(null);
        }
    }

    /**
     * Function0 that calls the owner producer and returns that owner's ViewModelStore, failing if
     * it is null.
     */
    public static final class ViewModelStoreOwnerProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.jvm.functions.Function0 ownerProducer;

        @Override
        public Object invoke() {
            final ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }

        public ViewModelStoreOwnerProducer(final kotlin.jvm.functions.Function0 $ownerProducer) {
            super(0);
            this.ownerProducer = $ownerProducer;
        }
    }

    /**
     * Function0 that returns the fragment it was given; used as the owner producer for both other
     * producers.
     */
    public static final class FragmentProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return this.fragment;
        }

        public FragmentProducer(final Fragment $fragment) {
            super(0);
            this.fragment = $fragment;
        }
    }

    public static final class DefaultViewModelFactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.jvm.functions.Function0 ownerProducer;
        public final Fragment fragment;

        @Override
        public Object invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory;
            final Object owner = this.ownerProducer.invoke();
            // Uses the owner's default factory when the owner implements
            // HasDefaultViewModelProviderFactory and returns one; otherwise falls back to the
            // fragment's default factory. Here the owner is the fragment itself, so both paths
            // reach the same fragment.
            final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            if (hasDefaultViewModelProviderFactory != null) {
                defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            } else {
                defaultViewModelProviderFactory = null;
            }
            if (defaultViewModelProviderFactory == null) {
                defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }

        public DefaultViewModelFactoryProducer(final kotlin.jvm.functions.Function0 $ownerProducer, final Fragment $fragment) {
            super(0);
            this.ownerProducer = $ownerProducer;
            this.fragment = $fragment;
        }
    }

    /**
     * LiveData observer for TvPackUiModel values; it writes into the binding captured at creation
     * and keeps the dialog to manage its loadJob.
     */
    public static final class TvPackObserver<T> implements Observer {
        public final ViewPagerBinding binding;
        public final NewTvPackDialog dialog;

        @Override
        public final void onChanged(final Object o) {
            // Null values are ignored, leaving the previous content shown.
            if (o != null) {
                final TvPackUiModel tvPackUiModel = (TvPackUiModel) o;
                // The adapter gets a mutable copy of the image URL list rather than the model's
                // own list.
                final List<String> mutableList = kotlin.collections.CollectionsKt.toMutableList(tvPackUiModel.getContentImageUrlList());
                binding.nameTv.setText(tvPackUiModel.getTitle());
                binding.descriptionTv.setText(tvPackUiModel.getDescription());
                final ImagePagerAdapter adapter = new ImagePagerAdapter(mutableList);
                this.binding.pager.setAdapter(adapter);
                final NewTvPackDialog dialog = this.dialog;
                final ViewPagerBinding viewPagerBinding = dialog.binding;
                if (viewPagerBinding != null) {
                    final kotlinx.coroutines.Job loadJob = dialog.loadJob;
                    // Cancelling the previous job first keeps a single switcher on the pager, even
                    // when the model publishes several values.
                    if (loadJob != null) {
                        loadJob.cancel(null);
                    }
                    // The new job runs on Dispatchers.Default inside the dialog's lifecycle scope,
                    // with the context from ContextFactory.createContext given the message about
                    // switching images; it is kept in loadJob for the next update or onDestroyView
                    // to cancel.
                    dialog.loadJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(dialog), ContextFactory.createContext("Error switching images", null, 2, kotlinx.coroutines.Dispatchers.getDefault()), kotlinx.coroutines.CoroutineStart.DEFAULT, new NewTvPackImageSwitcherJob(viewPagerBinding, dialog, null));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The logo is loaded only when the URL has text; otherwise bannerIv keeps what it
                // showed before.
                if (StringChecks.hasText(tvPackUiModel.getLogoUrl())) {
                    final String logoUrl = tvPackUiModel.getLogoUrl();
                    final ImageView tvPackDialogLogoIv = this.binding.bannerIv;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvPackDialogLogoIv, "tvPackDialogLogoIv");
                    ImageLoader.loadWithTransformation(logoUrl, tvPackDialogLogoIv, 4);
                }
            }
        }

        public TvPackObserver(final ViewPagerBinding $binding, final NewTvPackDialog $dialog) {
            this.binding = $binding;
            this.dialog = $dialog;
        }
    }
}
