package app.usecase.reminder

import lv.lmt.straume.common.api.model.content.Content

/** The profile's reminders (notifiable contents), in the source's order. */
interface ReminderUseCase {
    suspend fun getReminderList(): List<Content>
}
