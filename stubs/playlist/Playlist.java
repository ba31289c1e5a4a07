package playlist;

/**
 * Stand-in for the player SDK's Playlist, which the tree lacks: the item it plays (MediaItemList
 * reads it).
 */
public class Playlist {

    public MediaItem item;
}
