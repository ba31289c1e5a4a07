package converters

import lv.lmt.straume.common.api.model.ApiImage
import org.joda.time.DateTime

/**
 * Room type converter for the app's tables: times are stored as epoch milliseconds, and a
 * programme's images as "<small EPG image path>;<landscape image path>" (see ProgramDaoImpl).
 */
class DateConverter {

    fun toTimestamp(dateTime: DateTime?): Long? = dateTime?.millis

    fun toDateTime(timestamp: Long?): DateTime? = timestamp?.let { DateTime(it) }

    /**
     * Reads the images column back: the first slot is the small EPG image, the second the
     * landscape cover; an empty slot gives no image.
     */
    fun toImages(stored: String?): List<ApiImage> {
        if (stored == null) return emptyList()
        val paths = stored.split(";")
        val images = ArrayList<ApiImage>(2)
        val small = paths.getOrNull(0).orEmpty()
        if (small.isNotEmpty()) images.add(ApiImage(fullPath = small, layout = "content_epg_image"))
        val landscape = paths.getOrNull(1).orEmpty()
        if (landscape.isNotEmpty()) images.add(ApiImage(fullPath = landscape, layout = "content_landscape_cover"))
        return images
    }
}
