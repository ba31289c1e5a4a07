/*
 * Shows a playlist's title and description with a favourite toggle. updateUI fills the text views
 * from the header's playlist, sets the toggle through setIsFavoriteContent and installs the click
 * handler. The favourite icon's selected flag holds the shown state: the button label is derived
 * from it, and a click reports its opposite to the header's listener. A click only reports the
 * change; the icon changes when setIsFavoriteContent is called again.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.databinding.FavoriteItemBinding;
import androidx.databinding.DataBindingUtil;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.content.Playlist;

import app.di2.PlaylistHeader;

public final class PlaylistDetailsView extends FrameLayout {

    private final FavoriteItemBinding binding;

    public PlaylistDetailsView(@NonNull Context context) {
        this(context, null);
    }

    public PlaylistDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_playlist_details, this, true);
    }

    public void updateUI(PlaylistHeader playlistHeader) {
        Playlist playlist = playlistHeader.getPlaylist();
        FavoriteItemBinding binding = this.binding;

        this.binding.titleTv.setText(playlist.getTitle());
        this.binding.descriptionTv.setText(playlist.getDescription());
        setIsFavoriteContent(playlistHeader.isFavorite());

        // The selected flag is read when the click happens, not when updateUI runs, so later
        // setIsFavoriteContent calls are respected. For example, a selected icon makes the click
        // report false for this playlist id.
        this.binding.favoriteContentBtnLl.setOnClickListener(v -> {
            playlistHeader.getClickListener()
                    .onFavoriteChanged(playlist.getId(), !binding.favoriteContentIv.isSelected());
        });
    }

    public void setIsFavoriteContent(boolean isFavorite) {
        final FavoriteItemBinding binding = this.binding;
        binding.favoriteContentIv.setSelected(isFavorite);
        // The label is read back from the flag that was just set: the saved title when the icon is
        // selected, the plain title otherwise.
        binding.favoriteContentBtnTv.setText(getContext().getString(binding.favoriteContentIv.isSelected() ? R.string.favorite_content_btn_title_saved : R.string.favorite_content_btn_title));
    }
}
