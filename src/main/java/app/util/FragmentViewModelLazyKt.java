package app.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * The four-argument createViewModelLazy (store and factory producers) that the Java fragments
 * call. androidx.fragment 1.6 keeps that form hidden from Java; like it, this one takes the
 * creation extras from the fragment's defaults and hands on to the library's five-argument form.
 */
public final class FragmentViewModelLazyKt {
    private FragmentViewModelLazyKt() {
    }

    public static <VM extends ViewModel> Lazy<VM> createViewModelLazy(final Fragment fragment,
            KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass,
                storeProducer, new Function0<CreationExtras>() {
                    @Override
                    public CreationExtras invoke() {
                        return fragment.getDefaultViewModelCreationExtras();
                    }
                }, factoryProducer);
    }
}
