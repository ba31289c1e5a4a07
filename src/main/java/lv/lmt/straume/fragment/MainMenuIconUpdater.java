/*
 * Replaces the image in the first cell of the main menu grid with the profile picture at
 * imagePath, or restores the tinted default profile icon when the path is empty. It walks grid
 * child 0, then that view's child 0, then its child 0. It does nothing if any step is missing or
 * is not a ViewGroup, or if the last view is not an ImageView. MainMenuFragment posts it to the
 * root view each time the profile image path changes.
 */
package lv.lmt.straume.fragment;

import app.image.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.databinding.GridLayoutBinding;
import app.tv.util.TvHelpers;

import lv.lmt.straume.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public final class MainMenuIconUpdater implements Runnable {
    public final MainMenuFragment fragment;
    public final String imagePath;

    @Override
    public final void run() {
        GridLayoutBinding binding = fragment.binding;
        ViewGroup grid = binding.grid;
        View view = null;
        View child = grid.getChildAt(0);
        ViewGroup row = child instanceof ViewGroup ? (ViewGroup) child : null;
        if (row != null) {
            View profileLayout = row.getChildAt(0);
            ViewGroup profileItem = profileLayout instanceof ViewGroup ? (ViewGroup) profileLayout : null;
            if (profileItem != null) {
                View image = profileItem.getChildAt(0);
                if (image instanceof ImageView) {
                    view = image;
                }
                ImageView imageView = (ImageView) view;
                if (imageView != null) {
                    // Empty path: the selector tint is applied again and the default selector
                    // drawable is loaded, centre-cropped, through the Glide component, with all
                    // disk caching enabled.
                    if (imagePath.length() == 0) {
                        imageView.setImageTintList(fragment.getResources().getColorStateList(R.color.main_menu_item_selector, null));
                        TvHelpers.getGlideComponent(imageView.getContext()).load(Integer.valueOf(R.drawable.profile_icon_selector)).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.centerCropTransform()).into(imageView);
                        return;
                    }
                    // The tint is cleared before a photo is loaded, so the picture shows in its
                    // own colours instead of being tinted by the selector.
                    imageView.setImageTintList(null);
                    ImageLoader.loadCentered(imagePath, imageView);
                }
            }
        }
    }

    public MainMenuIconUpdater(MainMenuFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }
}
