package app.image

import lv.lmt.straume.common.api.model.ApiImage

object ImageUtils {
    /** The first image that is there: the preferred one, else the fallback. */
    @JvmStatic
    fun chooseImage(preferred: ApiImage?, fallback: ApiImage?): ApiImage? = preferred ?: fallback
}
