/*
 * Handles clicks in the profile screen's rows. A profile entry with id -1 opens profile management
 * through the activity's main nav host, an inactive profile triggers a switch, and the already
 * active profile does nothing. Any other item is wrapped in a ClickableModel with the fragment's
 * title and posted as a click event.
 */
package app.ui;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import app.extensions.ProfileUiMapperKt;
import app.databinding.GroupBaseBinding;
import app.extension.ViewVisibilityKt;
import app.util2.OneShot;
import kotlinx.coroutines.Job;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.ProfileFragment;
import lv.lmt.straume.model.ClickableModel;
import lv.lmt.straume.model.ui.ProfileUiModel;
import lv.lmt.straume.viewmodel.ProfileViewModel;
import androidx.navigation.Navigation;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileItemClickListener implements BaseOnItemViewClickedListener {

    public final ProfileFragment profileFragment;

    public final RowsSupportFragment rowsFragment;

    public ProfileItemClickListener(RowsSupportFragment rowsFragment, ProfileFragment profileFragment) {
        this.rowsFragment = rowsFragment;
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Object obj2) {
        RowsSupportFragment this_apply = this.rowsFragment;
        ProfileFragment this$0 = this.profileFragment;
        int i10 = ProfileFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (obj instanceof ProfileUiModel) {
            ProfileUiModel model = (ProfileUiModel) obj;
            if (model.getId() == -1) {
                FragmentActivity requireActivity = this_apply.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The nav controller is looked up from the activity by the main_nav_fragment host
                // id, not from this fragment.
                Navigation.findNavController(requireActivity, R.id.main_nav_fragment).navigate(R.id.manageProfilesFragment, null);
            } else if (!model.isActive()) {
                Intrinsics.checkNotNullExpressionValue(obj, "item");
                ProfileUiModel profile = (ProfileUiModel) obj;
                ProfileViewModel viewModel = this$0.getLoadingController();
                // A running favorites job is cancelled first so it does not keep working for the
                // profile being left.
                Job job = viewModel.favoritesJob;
                if (job != null) {
                    job.cancel(null);
                }
                // Both loading flags are posted as false, so no loading indicator stays up while
                // the switch runs.
                viewModel.mutableLoading.postValue(new OneShot(Boolean.FALSE));
                this$0.getMainViewModel().showLoading.postValue(new OneShot(Boolean.FALSE));
                GroupBaseBinding groupBaseBinding = this$0.binding;
                if (groupBaseBinding != null) {
                    Group group = groupBaseBinding.contentGroup;
                    Intrinsics.checkNotNullExpressionValue(group, "binding.noFavoritesGroup");
                    // The content group is hidden with GONE before the rows are cleared.
                    ViewVisibilityKt.hide(group);
                    // Keeps only row 0: with 4 rows, removeItems(1, 3) drops rows 1 to 3; with a
                    // single row the count is 0.
                    this$0.getRowsAdapter().removeItems(1, this$0.getRowsAdapter().size() - 1);
                    // The switch runs last, after the old rows are gone, with the UI model mapped
                    // back to a profile.
                    this$0.getLoadingController().switchProfile(ProfileUiMapperKt.toProfile(profile));
                    return;
                }
                // A missing binding stops before any rows are removed or the profile is switched,
                // though the job is already cancelled and the loading flags posted.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(obj, "item");
            this$0.postClickEvent(new ClickableModel(obj, this$0.title, null, null, 12, null));
        }
    }
}
