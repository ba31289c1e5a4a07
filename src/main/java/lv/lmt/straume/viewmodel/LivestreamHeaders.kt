package lv.lmt.straume.viewmodel

import app.di2.LivestreamDetailsHeader
import lv.lmt.straume.model.ui.CountdownUiModel

/** The same header with another countdown; every other field and callback is carried over. */
fun LivestreamDetailsHeader.copy(countdownUiModel: CountdownUiModel = this.countdownUiModel): LivestreamDetailsHeader =
    LivestreamDetailsHeader(
        countdownUiModel,
        pageId,
        playlistId,
        isFavorite,
        accessRightsCheckResult,
        onAddOrRemoveFavoriteContent,
        onShowToast,
        onPlayClick,
    )
