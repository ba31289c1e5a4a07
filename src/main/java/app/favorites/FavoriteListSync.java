/*
 * Contract for syncing a favourite channel list; the Integer result comes back through the
 * continuation.
 */
package app.favorites;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.model.FavoriteTvChannelList;

public interface FavoriteListSync {
    Object syncFavoriteChannels(FavoriteTvChannelList favoriteChannels, Continuation<? super Integer> continuation);
}
