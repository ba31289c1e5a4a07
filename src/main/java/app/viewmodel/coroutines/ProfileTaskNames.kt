package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.Profile
import profile.ProfileSyncer

/** The names the profile save task (ProfileSaveTask) reads a profile's flags under. */
internal fun Profile.isActive() = isActive

internal fun Profile.isChild() = isChild

/** The active profile as the API gives it now (ProfileSyncer.getActiveProfile). */
internal suspend fun ProfileSyncer.activeProfile(): Profile? = getActiveProfile()
