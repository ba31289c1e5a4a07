/*
 * List of media items that starts out holding just the given playlist's item.
 */
package app.player;

import java.util.ArrayList;

public class MediaItemList extends ArrayList<playlist.MediaItem> {
    public MediaItemList(playlist.Playlist playlist) {
        super();
        add(playlist.item);
    }
}
