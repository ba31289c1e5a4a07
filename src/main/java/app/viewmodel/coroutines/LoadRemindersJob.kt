/*
 * Loads reminders and drops EpgSeries entries. It groups the rest under string-resource keys for
 * today, tomorrow or other days by live start date, then posts the groups.
 */
package app.viewmodel.coroutines

import dates.isToday
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.EpgSeries
import lv.lmt.straume.viewmodel.ReminderViewModel

suspend fun loadRemindersJob(viewModel: ReminderViewModel) {
    val reminders = viewModel.reminderRepository.getReminderList()
        .filter { it !is EpgSeries }
        .groupBy {
            when {
                isToday(it.liveDateFrom) -> R.string.reminders_today_subtitle
                // A start date that falls on today once a day is subtracted is tomorrow.
                isToday(it.liveDateFrom?.minusDays(1)) -> R.string.reminders_tomorrow_subtitle
                else -> R.string.reminders_others_subtitle
            }
        }

    viewModel.loading.postValue(false)
    viewModel.remindersByChannel.postValue(reminders)
}
