/*
 * Click handler for a profile card that passes either its profile or null to the adapter's
 * onProfileClick callback.
 */
package app.ui2;

import android.view.View;

import lv.lmt.straume.model.ui.ProfileUiModel;

public final class ProfileSelectListener implements View.OnClickListener {
    /**
     * When true, the click reports null instead of the card's profile.
     */
    public final boolean clearSelection;
    public final ProfileUiModel profileUiModel;
    public final ProfileAdapter owner;

    public ProfileSelectListener(boolean clearSelection, ProfileUiModel profileUiModel, ProfileAdapter profileAdapter) {
        this.clearSelection = clearSelection;
        this.profileUiModel = profileUiModel;
        this.owner = profileAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean clearSelection = this.clearSelection;
        ProfileUiModel profileUiModel = this.profileUiModel;
        ProfileAdapter profileAdapter = this.owner;
        // The flag overrides the stored model, e.g. true sends null even when profileUiModel is
        // set.
        if (clearSelection) {
            profileUiModel = null;
        }
        profileAdapter.onProfileClick.invoke(profileUiModel);
    }
}
