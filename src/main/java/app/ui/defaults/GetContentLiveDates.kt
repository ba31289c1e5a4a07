/*
 * A suspending callable that returns the live dates for a content id.
 */
package app.ui.defaults

import lv.lmt.straume.common.api.model.content.LiveDates

interface GetContentLiveDates {
    suspend operator fun invoke(contentId: Int): LiveDates
}
