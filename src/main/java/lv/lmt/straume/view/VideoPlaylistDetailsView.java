/*
 * Inflates a title-and-description layout into itself and fills the two text views from a
 * Playlist's title and short description.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.TitleDescriptionBindingBase;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.content.Playlist;

public final class VideoPlaylistDetailsView extends FrameLayout {
   private final TitleDescriptionBindingBase binding;

    public VideoPlaylistDetailsView(Context context) {
        this(context, null, 0);
    }

    public VideoPlaylistDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlaylistDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated layout becomes this view's child. The cast holds
        // only if the layout's binding class is TitleDescriptionBindingBase.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_video_playlist_details, this, true);

        binding = (TitleDescriptionBindingBase) inflate;
    }

    /**
     * The playlist must not be null; each call overwrites both texts.
     */
    public final void updateUI(Playlist playlist) {
        TitleDescriptionBindingBase titleDescriptionBindingBase = binding;

        titleDescriptionBindingBase.titleTv.setText(playlist.getTitle());
        titleDescriptionBindingBase.descriptionTv.setText(playlist.getShortDescription());
    }
}
