package lv.lmt.straume.common.api.model

data class Interest(
    var id: Int,
    var title: String,
    var enabled: Boolean = false,
    var selected: Boolean,
    private var images: List<ApiImage> = emptyList()
) {

    /**
     * Get mobile image from list of images
     *
     * @return Horizontal layout image
     */
    fun getMobileImage(): ApiImage? {
        // Returns the first match when several share a layout, or null if none.
        return images.firstOrNull { it.layout == LAYOUT_HORIZONTAL }
    }

    /**
     * Get tv image from list of images
     *
     * @return Vertical layout image
     */
    fun getTvImage(): ApiImage? {
        return images.firstOrNull { it.layout == LAYOUT_VERTICAL }
    }

    /**
     * These must match the layout values sent with the interest images exactly.
     */
    companion object {
        private const val LAYOUT_HORIZONTAL = "interest_horizontal"
        private const val LAYOUT_VERTICAL = "interest_vertical"
    }
}
