/*
 * Leanback row adapter that shows profiles through ProfileCardPresenter.
 */
package app.ui2;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

import app.ui.presenter.ProfileCardPresenter;
import lv.lmt.straume.model.ui.ProfileUiModel;

public final class ProfileRowAdapter extends ArrayObjectAdapter {
    public ProfileRowAdapter(ProfileCardPresenter presenter) {
        super(presenter);
    }

    public final void setProfiles(List<ProfileUiModel> list) {
        // Diffs the new list against the current one with ProfileDiffCallback, so only changed
        // positions are notified.
        super.setItems(list, new ProfileDiffCallback());
    }
}
