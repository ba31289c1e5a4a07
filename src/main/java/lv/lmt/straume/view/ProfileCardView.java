/*
 * A focusable profile tile. setProfileUi binds the profile, gives the view the profile's id, loads
 * the avatar or a bundled icon, and shows the name or a fallback string. The background is picked
 * from two flags, focus and whether the bound profile is active. The constructor's focus listener,
 * the static onFocusChanged and setProfileUi all go through setProfileCardBackground, so the
 * background follows focus changes and data changes alike.
 */
package lv.lmt.straume.view;

import app.image.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding.ProfileBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ProfileUiModel;

import androidx.core.content.ContextCompat;

public final class ProfileCardView extends RelativeLayout {

    private final ProfileBinding binding;

    public ProfileCardView(@NonNull Context context) {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_profile_card_item, this, true);

        setFocusable(true);
        setOnFocusChangeListener((v, hasFocus) -> {
            setProfileCardBackground(hasFocus);
        });
    }

    /**
     * Maps the four combinations of focus and active state to four drawables. The active state is
     * read from the model already bound in the binding, so setProfileUi must bind it first; with
     * no profile bound, the card counts as inactive.
     */
    private void setProfileCardBackground(boolean hasFocus) {
        final boolean isActive;

        if (binding == null || binding.mProfile == null) {
            isActive = false;
        } else {
            isActive = binding.mProfile.isActive();
        }

        final ViewGroup layout = binding.profileContainer;
        final Context context = getContext();
        int drawable;
        if (hasFocus && isActive) {
            drawable = R.drawable.background_active_focused_grey;
        } else if (hasFocus && !isActive) {
            drawable = R.drawable.background_rounded_corners_black_focused;
        } else if (!hasFocus && isActive) {
            drawable = R.drawable.background_active_unfocused_grey;
        } else {
            drawable = R.drawable.background_rounded_corners_black;
        }

        layout.setBackground(ContextCompat.getDrawable(context, drawable));
    }

    public void setProfileUi(ProfileUiModel profileUiModel) {
        this.binding.setProfile(profileUiModel);
        // The view id becomes the profile id, so each card can be found by its profile's id. It is
        // set only when it differs.
        if (this.getId() != profileUiModel.getId()) {
            this.setId(profileUiModel.getId());
        }

        String imageUrl = null;
        // A null image or a null URL falls back to the bundled profile icon.
        if (profileUiModel.getImage() != null) {
            imageUrl = profileUiModel.getImage().getImageUrl();
        }

        if (imageUrl != null) {
            final ImageView imageView = this.binding.imageView;
            ImageLoader.loadCentered(imageUrl, imageView);
        } else {
            final ImageView imageView = this.binding.imageView;
            ImageLoader.loadResource(R.drawable.ico_profile, imageView);
        }

        // Reapplies the background with the current focus, because the new profile may have a
        // different active state.
        setProfileCardBackground(isFocused());

        final TextView profileName = this.binding.nameView;
        // A null or empty name shows the manage_profiles string instead.
        final boolean emptyName = (profileUiModel.getName() == null || profileUiModel.getName().isEmpty());
        final CharSequence name = emptyName ? getContext().getString(R.string.manage_profiles) : profileUiModel.getName();
        profileName.setText(name);
    }

    /** A focus change of the card: its background follows the focus. */
    public static void onFocusChanged(ProfileCardView card, View view, boolean hasFocus) {
        card.setProfileCardBackground(hasFocus);
    }
}
