/*
 * Shows a list of profiles as focusable cards and reports the one clicked as a Profile to a
 * callback given at construction. The caller replaces the profiles list, and getItemCount and
 * onBindViewHolder read it directly. Each bind fills a card's name and image, then attaches a
 * focus listener (type 0 of FocusChangeListener2) that animates the card. It also attaches a click
 * listener (type 0 of MultiClickListener) that converts the bound ProfileUiModel and invokes
 * onProfileSelected. Every view holder is a ProfileViewHolder, so every position is bound.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import app.databinding.ProfileBindingBase2;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.model.ui.ImageUI;
import lv.lmt.straume.model.ui.ProfileUiModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ChooseProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Invoked from MultiClickListener case 0 with the profile converted from the clicked card's
     * ProfileUiModel.
     */
    public final Function1<Profile, Unit> onProfileSelected;
    /**
     * Positions index straight into this list, so its size is the item count.
     */
    public List<ProfileUiModel> profiles = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ProfileViewHolder) {
            ProfileUiModel profileUiModel = this.profiles.get(i);
            ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
            Intrinsics.checkNotNullParameter(profileUiModel, "profileUiModel");
            ProfileBindingBase2 binding = viewHolder.binding;
            binding.profileName.setText(profileUiModel.getName());
            ImageUI image = profileUiModel.getImage();
            // A profile without an image passes a null URL to the image loader.
            String imageUrl = image != null ? image.getImageUrl() : null;
            ImageView profileImageIv = binding.profileImage;
            Intrinsics.checkNotNullExpressionValue(profileImageIv, "profileImageIv");
            ImageLoader.loadCentered(imageUrl, profileImageIv);
            FrameLayout container = binding.container;
            // Holder and binding are handed over so the focus animation can run on this card's
            // root view.
            container.setOnFocusChangeListener(new FocusChangeListener2(viewHolder, binding, 0));
            // A new listener is made on each bind, so a recycled card always reports the profile
            // it currently shows.
            container.setOnClickListener(new MultiClickListener(this, profileUiModel, 0));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int noId = ProfileBindingBase2.DEFAULT_VALUE;
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflated with no parent, so the card's root layout params are not taken from the
        // RecyclerView.
        ProfileBindingBase2 inflate = (ProfileBindingBase2) androidx.databinding.DataBindingUtil.inflate(from, R.layout.view_profile_choose_card_item, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
        return new ProfileViewHolder(inflate);
    }

    public ChooseProfileAdapter(Function1<? super Profile, Unit> function1) {
        this.onProfileSelected = (Function1<Profile, Unit>) function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.profiles.size();
    }

    /**
     * Holds the inflated card binding so onBindViewHolder can reach its name, image and container
     * views.
     */
    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final ProfileBindingBase2 binding;

        public ProfileViewHolder(ProfileBindingBase2 profileBindingBase2) {
            super(profileBindingBase2.getRoot());
            this.binding = profileBindingBase2;
        }
    }
}
