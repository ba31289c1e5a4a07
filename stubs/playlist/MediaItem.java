package playlist;

/**
 * Stand-in for the player SDK's playlist item, which the tree lacks: one entry of a Playlist
 * (MediaItemList holds it).
 */
public class MediaItem {
}
