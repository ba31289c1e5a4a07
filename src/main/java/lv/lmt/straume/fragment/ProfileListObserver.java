/*
 * Applies each non-null profile list to the manage-profiles grid. It sets window alignment and
 * offset from the list size, and shows the root layout only for short lists. It then diffs the old
 * list against the new one into the adapter before storing the new list, so rows and data stay in
 * step. The first update posts an ActiveProfileScroller and sets the fragment's hasScrolled flag;
 * later updates request focus on the root view.
 */
package lv.lmt.straume.fragment;

import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.ui2.ProfileAdapter;
import app.databinding.AbstractGridBinding;
import app.extension.ViewVisibilityKt;

import java.util.List;
import java.util.Objects;

import lv.lmt.straume.model.ui.ProfileUiModel;

public final class ProfileListObserver<T> implements Observer<List<ProfileUiModel>> {
    public final AbstractGridBinding binding;
    public final ManageProfilesFragment owner;

    @Override
    public final void onChanged(List<ProfileUiModel> list) {
        if (list != null) {
            List<ProfileUiModel> list2 = list;
            HorizontalGridView gridView = binding.gridView;
            // BaseGridView constants: 2 is WINDOW_ALIGN_HIGH_EDGE for up to 6 profiles, 3 is
            // WINDOW_ALIGN_BOTH_EDGE above that; focus scroll strategy 0 is FOCUS_SCROLL_ALIGNED.
            gridView.setWindowAlignment(list2.size() <= 6 ? 2 : 3);
            gridView.setFocusScrollStrategy(0);
            ManageProfilesFragment owner = this.owner;
            int defaultIndex = ManageProfilesFragment.defaultIndex;
            Objects.requireNonNull(owner);
            int stepCount;
            if (list2.size() <= 6) {
                stepCount = list2.size() - 1;
            } else {
                stepCount = 0;
            }
            // The offset drops 7.5 points per profile after the first, with a floor of 12.5. So 1
            // profile gives 50, 4 give 50 - 3 * 7.5 = 27.5, and 6 give 12.5. Above 6 profiles,
            // stepCount is 0 and the offset is 50 again. An empty list gives stepCount -1 and so
            // 57.5.
            Number valueOf = Float.valueOf(Math.max(50f - stepCount * 7.5f, 12.5f));
            float floatValue = valueOf.floatValue();
            Number newOffset = null;
            // The offset is written only when it differs from the grid's current value.
            if (!(gridView.getWindowAlignmentOffsetPercent() == floatValue)) {
                newOffset = valueOf;
            }
            if (newOffset != null) {
                gridView.setWindowAlignmentOffsetPercent(valueOf.floatValue());
            }
            LinearLayout linearLayout = binding.rootLayout;
            // The root layout is visible only while there are fewer than 5 profiles.
            ViewVisibilityKt.setVisible(linearLayout, list2.size() < 5);
            ProfileAdapter adapter = (ProfileAdapter) owner.adapter.getValue();
            // The diff has to run against the old list before profiles is replaced. If the list
            // were assigned first, the callback would compare the new list with itself and
            // dispatch no changes. Move detection is on.
            DiffUtil.calculateDiff(adapter.new ProfileDiffCallback(adapter.profiles, list2), true).dispatchUpdatesTo(adapter);
            adapter.profiles = list2;
            // Only the first non-null update scrolls to the active profile. The scroll is posted
            // so it runs after this update has been dispatched.
            if (!owner.hasScrolled) {
                gridView.post(new ActiveProfileScroller(owner, gridView));
                owner.hasScrolled = true;
            } else {
                binding.getRoot().requestFocus();
            }
        }
    }

    public ProfileListObserver(AbstractGridBinding binding, ManageProfilesFragment owner) {
        this.binding = binding;
        this.owner = owner;
    }
}
