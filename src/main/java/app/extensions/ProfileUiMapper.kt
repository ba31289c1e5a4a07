package app.extensions

import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.model.ui.ImageUI
import lv.lmt.straume.model.ui.ProfileUiModel

/** The profile as the profile screens show it; the name is the shortened profileName. */
fun Profile.toProfileUiModel() = ProfileUiModel(
    id = id,
    name = profileName,
    image = image?.let { ImageUI(it.id, it.fullPath) },
    isChild = isChild,
    isActive = isActive,
    isDefault = isDefault,
    lastChannelContentId = lastChannelContentId,
    createdAt = createdAt
)

/** The profile to save: the image keeps its id and path. */
fun ProfileUiModel.toProfile() = Profile(
    id = id,
    name = name,
    image = image?.let { ApiImage(id = it.id ?: 0, fullPath = it.imageUrl ?: "") },
    isChild = isChild,
    isActive = isActive,
    isDefault = isDefault,
    lastChannelContentId = lastChannelContentId,
    createdAt = createdAt
)
