package app.extensions

import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.model.ui.ProfileUiModel

/** The same mappings in call form, as the profile save task (ProfileSaveTask) calls them. */
fun toProfileUiModel(profile: Profile) = profile.toProfileUiModel()

fun toProfile(model: ProfileUiModel) = model.toProfile()
