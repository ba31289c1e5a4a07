/*
 * Hosts the main menu grid and keeps the items' active flags in step with focus and clicks,
 * passing each choice to MainViewModel.selectPage as a DestinationData. On view creation it loads
 * profiles if none are held yet, attaches the lazily built adapter, and sizes the item spacing
 * from the item count. It watches the profile image path and posts a MainMenuIconUpdater to the
 * root view on each change, which swaps the icon in the first menu cell. MainViewModel and
 * ProfileViewModel are created through store and factory suppliers built in the constructor.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.MainMenuAdapter;
import app.ui2.MainMenuListener;
import app.ui.BaseFragment;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import app.databinding.GridLayoutBinding;
import app.ui2.ItemSpacingDecoration;
import app.extension.FragmentDimensKt;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import lv.lmt.straume.R;
import lv.lmt.straume.model.DestinationData;
import lv.lmt.straume.model.MainMenuItem;
import lv.lmt.straume.viewmodel.MainViewModel;
import lv.lmt.straume.viewmodel.ProfileViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class MainMenuFragment extends BaseFragment implements MainMenuListener {

    public GridLayoutBinding binding;
    /**
     * Menu item height read lazily from a dimension resource; its first read happens when the
     * adapter lazy is evaluated.
     */
    public final Lazy itemHeight = FragmentDimensKt.fragmentDimension(this, R.dimen.main_menu_item_height);
    public final Lazy adapter;
    public final Lazy mainViewModel;
    public final Lazy profileViewModel;

    @Override
    public MainViewModel getLoadingController() {
        return (MainViewModel) mainViewModel.getValue();
    }

    public final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) profileViewModel.getValue();
    }

    public final MainMenuAdapter getAdapter() {
        return (MainMenuAdapter) adapter.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        GridLayoutBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main_menu, viewGroup, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Profiles are requested only while the profile LiveData holds no value, so coming back to
        // the menu does not reload them.
        if (getProfileViewModel().getProfiles().getValue() == null) {
            getProfileViewModel().loadProfiles();
        }
        GridLayoutBinding binding = this.binding;
        binding.grid.setAdapter(getAdapter());
        // Spacing is applied only for more than one item; a menu of 0 or 1 items keeps whatever
        // decoration the grid already has.
        Number valueOf = Integer.valueOf(getAdapter().getItemCount());
        if (!(valueOf.intValue() > 1)) {
            valueOf = null;
        }
        if (valueOf != null) {
            updateItemSpacing(valueOf.intValue());
        }
        // The icon swap is posted to the root view rather than done inside the callback, so the
        // grid children are looked up later on the main thread.
        getProfileViewModel().getImagePath().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String string) {
                // A null path is ignored and the current icon stays.
                if (string != null) {
                    String str = string;
                    MainMenuFragment mainMenuFragment = MainMenuFragment.this;
                    ViewDataBinding viewDataBinding = mainMenuFragment.binding;
                    viewDataBinding.getRoot().post(new MainMenuIconUpdater(mainMenuFragment, str));
                }
            }
        });
    }

    @Override
    public void onMenuItemSelected(MainMenuItem mainMenuItem) {
        // Selection always marks the item active and navigates, with the DestinationData flags
        // false then true.
        setActiveItem(mainMenuItem);
        getLoadingController().selectPage(new DestinationData(mainMenuItem.getId(), mainMenuItem.getSlug(), false, true));
    }

    @Override
    public void onMenuItemFocused(MainMenuItem mainMenuItem) {
        // Focus on an already active item does nothing, so repeated focus events do not call
        // selectPage again; otherwise the flags are true then false, the reverse of selection.
        if (!mainMenuItem.getActive()) {
            setActiveItem(mainMenuItem);
            getLoadingController().selectPage(new DestinationData(mainMenuItem.getId(), mainMenuItem.getSlug(), true, false));
        }
    }

    /**
     * Clears every item's active flag, then sets it on each item that matches the given one. A
     * match is either the same non-null id, or else a non-empty slug equal to the given item's
     * slug. Several items can end up active if several match, and none if nothing matches.
     */
    public final void setActiveItem(MainMenuItem mainMenuItem) {
        Iterable iterable = getAdapter().menuItems;
        ArrayList<MainMenuItem> arrayList = new ArrayList<>();
        for (Object obj : iterable) {
            boolean z;
            MainMenuItem mainMenuItem2 = (MainMenuItem) obj;
            mainMenuItem2.setActive(false);
            // Example: given id null and slug "films", an item with slug "films" matches, while an
            // item with a null or empty slug never matches on slug.
            if (mainMenuItem.getId() == null || !Objects.equals(mainMenuItem.getId(), mainMenuItem2.getId())) {
                String slug = mainMenuItem2.getSlug();
                z = (slug != null && slug.length() != 0) && Objects.equals(mainMenuItem.getSlug(), mainMenuItem2.getSlug());
            } else {
                z = true;
            }
            if (z) {
                arrayList.add(mainMenuItem2);
            }
        }
        ArrayList arrayList2 = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (MainMenuItem next : arrayList) {
            MainMenuItem activeItem = next;
            activeItem.setActive(true);
            arrayList2.add(Unit.INSTANCE);
        }
    }

    /**
     * Swaps in a spacing decoration of mainMenuHeight minus 90 for each item after the first; e.g.
     * 4 items give 700 - 3 * 90 = 430. Only decoration index 0 is removed, so the spacing has to
     * be the grid's first decoration.
     */
    public final void updateItemSpacing(int menuSize) {
        GridLayoutBinding binding = this.binding;
        RecyclerView recyclerView = binding.grid;
        // The previous spacing is removed first, as decoration offsets add up.
        if (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(mainMenuHeight - (menuSize - 1) * 90));
    }

    /**
     * Base value in updateItemSpacing's formula; it is a constant here, not read from resources.
     */
    private static final int mainMenuHeight = 700;

    public MainMenuFragment() {
        adapter = LazyKt.lazy(new Function0<MainMenuAdapter>() {
            @Override
            public MainMenuAdapter invoke() {
                MainMenuListener mainMenuListener = MainMenuFragment.this;
                // This fragment is the adapter's MainMenuListener, so the adapter's focus and
                // selection events come back to onMenuItemFocused and onMenuItemSelected.
                return new MainMenuAdapter(mainMenuListener, ((Number) itemHeight.getValue()).intValue());
            }
        });
        // Both view models resolve through NavigationUtils.viewModelStoreOf and
        // FragmentViewModelUtils.getActivityViewModelFactory on this fragment, via separate
        // supplier classes.
        mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainMenuStoreSupplier(this), new MainMenuFactorySupplier(this));
        profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileStoreSupplier(this), new ProfileFactorySupplier(this));
    }
}
