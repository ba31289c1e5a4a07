package lv.lmt.straume.viewmodel

import dates.isToday
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.EpgSeries

/**
 * Loads the reminders into remindersByChannel, grouped under a subtitle resource: today,
 * tomorrow or later. Series entries are left out. (The same steps as
 * app.viewmodel.coroutines.loadRemindersJob, which is not in the compiled set.)
 */
suspend fun ReminderViewModel.loadReminders() {
    val reminders = reminderRepository.getReminderList()
        .filter { it !is EpgSeries }
        .groupBy {
            when {
                isToday(it.liveDateFrom) -> R.string.reminders_today_subtitle
                isToday(it.liveDateFrom?.minusDays(1)) -> R.string.reminders_tomorrow_subtitle
                else -> R.string.reminders_others_subtitle
            }
        }

    loading.postValue(false)
    remindersByChannel.postValue(reminders)
}
