/*
 * Interests screen that inflates a binding holding a notifications checkbox and a RecyclerView
 * grid, and fills both from a fragment-scoped InterestsViewModel's interests LiveData. The adapter
 * is built lazily around a SaveInterestsFunction tied to this fragment. The binding is kept in a
 * field because the observer reads it on every update. onCreateView must run before onViewCreated,
 * which throws if the binding is still unset.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ActionClickListener;
import app.ui2.InterestsAdapter;
import app.databinding.CheckableGridBaseBinding;
import app.ui.decoration.SpacingItemDecoration;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.ui.BaseFragment;
import kotlin.LazyKt;

import java.util.List;
import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.InterestUiModel;
import lv.lmt.straume.model.ui.InterestsListUiModel;
import lv.lmt.straume.viewmodel.InterestsViewModel;

public final class InterestsFragment extends BaseFragment {
   public static final int INITIAL_INDEX;
   /**
    * Fragment-scoped InterestsViewModel, resolved on first access through this fragment's store
    * and factory.
    */
   public final Lazy viewModelLazy$delegate;
   /**
    * Lazily built adapter; the one instance is attached to the grid and updated by the observer.
    */
   public final Lazy adapterLazy$delegate;
   /**
    * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
    */
   public CheckableGridBaseBinding binding;

   static {
      INITIAL_INDEX = 0;
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      CheckableGridBaseBinding binding = (CheckableGridBaseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_interests, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "this");
      this.binding = binding;
      return binding.getRoot();
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      CheckableGridBaseBinding binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The container's click listener receives the binding and this fragment.
      binding.container.setOnClickListener(new ActionClickListener(binding, this, 2));
      binding.gridView.setAdapter((InterestsAdapter)this.adapterLazy$delegate.getValue());
      RecyclerView gridView = binding.gridView;
      Intrinsics.checkNotNullExpressionValue(gridView, "yourInterestsGv");
      // getDimension returns pixels as a float and the cast truncates it; for example, 16.7
      // becomes 16.
      int spacing = (int)view.getContext().getResources().getDimension(R.dimen.horizontal_item_space);
      gridView.addItemDecoration(new SpacingItemDecoration(spacing));
      // Only non-null values update the screen. Each update sets the checkbox from the
      // notifications flag and then hands the interests list to the adapter.
      this.getLoadingController().interests.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object value) {
            if(value != null) {
               InterestsListUiModel model = (InterestsListUiModel)value;
               // The binding is read from the field at update time, so it is the one from the
               // latest onCreateView.
               CheckableGridBaseBinding currentBinding = InterestsFragment.this.binding;
               if(currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               currentBinding.checkBox.setChecked(model.getNotificationsEnabled());
               InterestsAdapter adapter = (InterestsAdapter)InterestsFragment.this.adapterLazy$delegate.getValue();
               List<InterestUiModel> interests = model.getInterestUiModelUiModelList();
               Objects.requireNonNull(adapter);
               Intrinsics.checkNotNullParameter(interests, "value");
               // The whole list is replaced and notifyDataSetChanged redraws every item; no
               // diffing is done.
               adapter.interests = interests;
               adapter.notifyDataSetChanged();
            }

         }
      });
   }

   @Override
   public InterestsViewModel getLoadingController() {
      return (InterestsViewModel)this.viewModelLazy$delegate.getValue();
   }

   public InterestsFragment() {
      InterestsFragmentProvider ownerProducer = new InterestsFragmentProvider(this);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(InterestsViewModel.class);
      InterestsOwnerViewModelStore storeProducer = new InterestsOwnerViewModelStore(ownerProducer);
      InterestsOwnerViewModelFactory factoryProducer = new InterestsOwnerViewModelFactory(ownerProducer, this);
      // The store and factory both come from this fragment through the owner producer, so the
      // ViewModel is fragment-scoped.
      this.viewModelLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, viewModelClass, storeProducer, factoryProducer);
      // Builds the adapter on first use.
      final class InterestsAdapterProvider extends Lambda implements Function0 {
         InterestsAdapterProvider() {
            super(0);
         }

         @Override
         public Object invoke() {
            // The save function is created with this fragment, so adapter callbacks are routed
            // back through it.
            return new InterestsAdapter(new SaveInterestsFunction(InterestsFragment.this));
         }
      }
      // The adapter is constructed only on the first getValue(), which happens in onViewCreated.
      this.adapterLazy$delegate = LazyKt.lazy(new InterestsAdapterProvider());
   }

   /** The same as INITIAL_INDEX. */
   public static final int DEFAULT_INDEX = INITIAL_INDEX;
}
