/*
 * Login screen that reads a Uri from its navigation arguments and watches the login result from an
 * activity-scoped LoginActivityViewModel. A true result sends a Unit event to the base activity's
 * ViewModel; a false result navigates to profile selection carrying the Uri. On view creation it
 * registers that observer first. It then either launches a coroutine to load the launch intent
 * when login is required, or posts the current user's acceptance flag. The constructor builds both
 * the ViewModel and the arguments as lazies over producer objects, so neither is resolved before
 * first use.
 */
package lv.lmt.straume.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import kotlinx.coroutines.BuildersKt;
import app.viewmodel.coroutines.LoadLaunchIntentJob;
import app.databinding.ContainerBinding3;
import errors.ProfileSaveException;
import app.util2.OneShot;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.User;
import lv.lmt.straume.viewmodel.LoginActivityViewModel;
import app.ui.BaseFragment;
import app.ui.LoginFragmentArgs;

import java.util.Objects;

public final class DefaultLoginFragment extends BaseFragment {
   /**
    * Activity-scoped ViewModel, created or fetched on the first getValue() from the activity's
    * store, factory and creation extras.
    */
   public final Lazy viewModel$delegate;
   /**
    * Navigation arguments, parsed from getArguments() on first access; FragmentArgumentsProvider
    * throws if the fragment has no arguments bundle.
    */
   public final NavArgsLazy args$delegate;

   public DefaultLoginFragment() {
      super();
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(LoginActivityViewModel.class);
      RequireActivityViewModelStore storeProducer = new RequireActivityViewModelStore(this);
      RequireActivityViewModelFactory factoryProducer = new RequireActivityViewModelFactory(this);
      // The extras lambda calls requireActivity(), so this delegate must not be read before the
      // fragment is attached to an activity.
      this.viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, () -> requireActivity().getDefaultViewModelCreationExtras());
      KClass argsClass = Reflection.getOrCreateKotlinClass(LoginFragmentArgs.class);
      FragmentArgumentsProvider argumentsProducer = new FragmentArgumentsProvider(this);
      this.args$delegate = new NavArgsLazy(argsClass, argumentsProducer);
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The binding is not kept in a field; only its root view is returned.
      ContainerBinding3 binding = (ContainerBinding3)DataBindingUtil.inflate(inflater, R.layout.fragment_default_login, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "this");
      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "inflate<FragmentDefaultL\u2026s }\n                .root");
      return root;
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      try {
         Intrinsics.checkNotNullParameter(view, "view");
         // The Uri is captured by the observer below and forwarded to profile selection when the
         // result is false.
         final Uri uri = ((LoginFragmentArgs)this.args$delegate.getValue()).uri;
         // Observing with the view lifecycle owner ties the observer to this view's lifetime. A
         // null event, or a null from consume(), does nothing.
         this.getLoadingController().loginResultLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {
               OneShot event = (OneShot)value;
               if(event != null) {
                  Object loggedIn = event.consume();
                  if(loggedIn != null) {
                     // true posts a Unit OneShot to the base activity ViewModel's events; false
                     // navigates to chooseProfileFragment with the Uri under the key uriData.
                     if((Boolean)loggedIn) {
                        DefaultLoginFragment.this.getBaseActivityViewModel().events.setValue(new OneShot<>(Unit.INSTANCE));
                     } else {
                        NavController navController = FragmentKt.findNavController(DefaultLoginFragment.this);
                        Pair[] pairs = new Pair[1];
                        pairs[0] = new Pair<>("uriData", uri);
                        navController.navigate(R.id.chooseProfileFragment, BundleKt.bundleOf(pairs));
                     }
                  }
               }
            }
         });
         // The observer is registered before either branch below runs, so a result produced by the
         // coroutine or posted value can reach it.
         LoginActivityViewModel viewModel = this.getLoadingController();
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         Objects.requireNonNull(viewModel);
         if(viewModel.loginManager.isLoginRequired()) {
            // LoadLaunchIntentJob runs in the ViewModel's scope on the IO dispatcher with the
            // ViewModel's exception handler, so it is cancelled when the ViewModel is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.io().plus(viewModel.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadLaunchIntentJob(viewModel, context, uri, null));
         } else {
            User user = viewModel.currentUser.getValue();
            if(user == null) {
               // If no login is required but there is no current user, view setup ends with this
               // exception.
               throw new ProfileSaveException("No user available");
            }
            // postValue delivers on the main thread later, so observers of acceptanceLiveData see
            // the flag after this method returns.
            viewModel.acceptanceLiveData.postValue(new OneShot<>(user.getAcceptanceRequired()));
         }
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves unwrapped and undeclared through this helper.
         throw rethrow(thrown);
      }
   }

   @Override
   public LoginActivityViewModel getLoadingController() {
      // The first call creates or fetches the activity-scoped ViewModel; later calls return the
      // same instance.
      return (LoginActivityViewModel)this.viewModel$delegate.getValue();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at runtime and the original throwable is thrown
      // as-is; the return type only lets callers write throw.
      throw (T) thrown;
   }
}
