package app.ui

import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel

/** The programme on air in the playing content: the programme itself, or a channel's onAir. */
fun Content.getCurrentEpgItem(): EpgItem? = when (this) {
    is EpgItem -> this
    is TvChannel -> onAir
    else -> null
}
