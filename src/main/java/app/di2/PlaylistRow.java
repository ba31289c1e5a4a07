/*
 * StraumeListRow named "playlist_row" followed by the id, so id 42 gives "playlist_row42". The
 * adapter is null-checked after the superclass call.
 */
package app.di2;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

public class PlaylistRow extends StraumeListRow {
    public final int playlistId;

    public PlaylistRow(ObjectAdapter adapter, HeaderItem headerItem, int playlistId) {
        super("playlist_row" + playlistId, headerItem, adapter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.playlistId = playlistId;
    }
}
