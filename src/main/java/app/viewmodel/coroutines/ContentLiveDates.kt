package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.content.LiveStream

/**
 * The live dates of content that has them (a live stream; other content has none). Setting them
 * updates the stream's dates.
 */
var Content.liveDates: LiveDates?
    get() = (this as? LiveStream)?.let { LiveDates(it.liveDateFrom, it.liveDateTo) }
    set(value) {
        if (value != null) (this as? LiveStream)?.updateDates(value)
    }
