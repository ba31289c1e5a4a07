/*
 * Inflates the notifications layout and exposes a PageViewModel as the loading controller
 * BaseFragment asks for. The view model is created lazily in this fragment's own ViewModelStore,
 * using the owner's default factory or, failing that, the fragment's. The binding is used only to
 * return its root view and is not kept.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding.PlainBaseBinding;
import app.ui.BaseFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import viewmodel.BaseViewModel;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.PageViewModel;

public final class NotificationsFragment extends BaseFragment {

  /**
   * Both producers get their own FragmentProvider for this fragment, so store and factory resolve
   * from the same owner.
   */
  public final Lazy viewModelDelegate =
      FragmentViewModelLazyKt.createViewModelLazy(
          this,
          Reflection.getOrCreateKotlinClass(PageViewModel.class),
          new NotificationsFragment.ViewModelStoreProducer(new FragmentProvider(this)),
          new NotificationsFragment.ViewModelFactoryProducer(new FragmentProvider(this), this));

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    PlainBaseBinding binding = (PlainBaseBinding) DataBindingUtil.inflate(
        inflater, R.layout.fragment_notifications, container, false);

    return binding.getRoot();
  }

  @NonNull
  @Override
  public BaseViewModel getLoadingController() {
    // Declared as BaseViewModel, so callers see only the base type although the instance is a
    // PageViewModel.
    return (PageViewModel) viewModelDelegate.getValue();
  }

  /**
   * Zero-argument function returning the fragment it was built with.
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
      // The owner is always a Fragment here, so the cast to ViewModelStoreOwner holds.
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

      // Falls back to the fragment's default factory when the owner lacks one or returns null;
      // since the owner is this fragment, both paths give the same factory.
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
