package lv.lmt.straume.common.model

/**
 * Data class representing paged data.
 *
 * @property data The actual data.
 * @property nextPage The next page number.
 * @property hasNext Whether there are more pages.
 * */
data class PagedData<T>(
    val data: T,
    val nextPage: Int,
    val hasNext: Boolean,
)
