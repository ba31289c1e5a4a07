/*
 * Fetches the profile's notifiable entries and returns the content of each, in the source's order;
 * an empty source gives an empty list.
 */
package app.usecase.reminder

import app.profile2.ProfileDataSource
import lv.lmt.straume.common.api.model.content.Content

class GetReminderListUseCase internal constructor(private val profileDataSource: ProfileDataSource) :
    ReminderUseCase {

    override suspend fun getReminderList(): List<Content> {
        return profileDataSource.getNotifiableList().map { it.content }
    }
}
