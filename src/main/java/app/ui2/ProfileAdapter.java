/*
 * Binds profiles into vertical cards. A real profile gets its image and the background the card
 * was inflated with, while the id -1 entry gets a fixed add icon on a transparent background.
 * Focus and click handling go to ChannelEditFocusListener and ProfileSelectListener, and each is
 * told whether the card is the add entry. ProfileDiffCallback compares two profile lists by id,
 * then by name and image, for DiffUtil updates.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileBindingBase;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ImageUI;
import lv.lmt.straume.model.ui.ProfileUiModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

/**
 * Adapter binding a list of [ProfileUiModel] items. A profile with id -1 is shown as the
 * "add profile" item.
 *
 * @property onProfileClick A callback for profile clicks.
 * @property profiles List of profiles for binding to view items.
 * @property ProfileViewHolder ViewHolder class extending [RecyclerView.ViewHolder].
 * Also, it holds [ProfileBindingBase] for binding data.
 */


public final class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<ProfileUiModel, Unit> onProfileClick;

    /**
     * A public list read by every count and bind; callers replace it to change what is shown.
     */
    public List<ProfileUiModel> profiles = new ArrayList();


    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final ProfileBindingBase binding;
        /**
         * Captured at inflation so a recycled holder that last showed the add entry can get its
         * real background back.
         */
        private final Drawable originalBackground;

        public ProfileViewHolder(ProfileBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.originalBackground = binding.profileImageFl.getBackground();
        }
    }

    public ProfileAdapter(Function1<? super ProfileUiModel, Unit> onProfileClick) {
        this.onProfileClick = (Function1<ProfileUiModel, Unit>) onProfileClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof ProfileViewHolder) {
            ProfileUiModel item = profiles.get(position);
            ProfileViewHolder holder = (ProfileViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(item, "profileUiModel");

            ProfileBindingBase binding = holder.binding;
            ProfileAdapter adapter = this;
            ProfileUiModel profileUiModel = item;

            // The model is bound and flushed for every item, the add entry included.
            binding.setProfile(profileUiModel);
            binding.executePendingBindings();
            boolean isAddProfile = profileUiModel.getId() == -1;
            if (!isAddProfile) {
                ImageUI image = profileUiModel.getImage();
                String imageUrl = image != null ? image.getImageUrl() : null;
                ImageView imageView = binding.profileImageIv;
                Intrinsics.checkNotNullExpressionValue(imageView, "profileImageIv");
                ImageLoader.loadCentered(imageUrl, imageView);
                // Needed because a holder reused after showing the add entry would still have the
                // transparent background.
                binding.profileImageFl.setBackground(holder.originalBackground);
            } else {
                // The add entry skips the image loader, so its image URL is never read.
                binding.profileImageIv.setImageResource(R.drawable.add_profile);
                FrameLayout frameLayout = binding.profileImageFl;
                Context context = binding.profileImageFl.getContext();
                frameLayout.setBackground(ContextCompat.getDrawable(context, R.color.cl_transparent));
            }

            boolean isAddProfile2 = isAddProfile;
            FrameLayout frameLayout2 = binding.profileImageFl;
            // Both listeners capture the add flag plus either the binding and holder or the model
            // and adapter at bind time. A later rebind replaces them.
            frameLayout2.setOnFocusChangeListener(new ChannelEditFocusListener(isAddProfile2, binding, holder));
            frameLayout2.setOnClickListener(new ProfileSelectListener(isAddProfile2, profileUiModel, adapter));
        }
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ProfileBindingBase inflate = (ProfileBindingBase) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.view_profile_card_item_vertical, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
        return new ProfileViewHolder(inflate);
    }

    /**
     * Holds references to both lists as passed in, and indexes them directly by position.
     */
    public final class ProfileDiffCallback extends DiffUtil.Callback {

        public final List<ProfileUiModel> newList;
        public final List<ProfileUiModel> oldList;

        public ProfileDiffCallback(List<ProfileUiModel> oldList, List<ProfileUiModel> newList) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items match on id alone, so a renamed profile still counts as the same item.
            return this.newList.get(newItemPosition).getId() == this.oldList.get(oldItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents match only when id, name and image all compare equal with equals. Example:
            // the same id with a new image reports a change, so DiffUtil rebinds that card.
            return areItemsTheSame(oldItemPosition, newItemPosition) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getName(), this.newList.get(newItemPosition).getName()) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getImage(), this.newList.get(newItemPosition).getImage());
        }
    }

}
