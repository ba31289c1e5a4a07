package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Interest

/** The interest's TV (vertical) image, as the interests' loaders read it. */
internal val Interest.tvImage: ApiImage? get() = getTvImage()
