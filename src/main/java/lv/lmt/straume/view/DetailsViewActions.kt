package lv.lmt.straume.view

import io.reactivex.functions.Action

/*
 * The details views' action properties, set in the setter form their callers use.
 */
fun PlayableDetailsView.setOnWatchTrailerAction(action: Action?) {
    onWatchTrailerAction = action
}

fun PlayableListDetailsView.setOnWatchTrailerAction(action: Action?) {
    onWatchTrailerAction = action
}

fun PlayableListDetailsView.setOnFavoriteContentClick(handler: ((Int, Boolean) -> Unit)?) {
    onFavoriteContentClick = handler
}
