/*
 * Holds a playlist, its favorite flag and a listener that receives a content id and the new
 * favorite state through onFavoriteChanged, as one part of a page.
 */
package app.di2

import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.model.ui.PagePart

data class PlaylistHeader(
    var playlist: Playlist,
    var isFavorite: Boolean,
    var clickListener: PlaylistClickListener
) : PagePart {

    // The click listener is not part of the header's identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaylistHeader

        if (playlist != other.playlist) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same two fields that equals compares, so equal headers always hash alike;
        // changing either var later also changes the hash.
        var result = playlist.hashCode()
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    interface PlaylistClickListener {
        fun onFavoriteChanged(id: Int, isFavorite: Boolean)
    }
}
