package lv.lmt.straume.viewmodel

import app.viewmodel.coroutines.loadRemindersJob

/** Loads the reminders, grouped by day, into remindersByChannel (see loadRemindersJob). */
suspend fun ReminderViewModel.loadReminders() = loadRemindersJob(this)
