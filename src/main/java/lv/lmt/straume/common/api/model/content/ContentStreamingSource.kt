/*
 * Describes a stream as mutable fields: source, DRM flag, recording buffers, language preferences,
 * restriction and origin, all with defaults.
 */
package lv.lmt.straume.common.api.model.content

data class ContentStreamingSource(
    var source: String = "",
    var hasDrm: Boolean = false,
    var recordingTimeBufferBefore: Int = 0,
    var recordingTimeBufferAfter: Int = 0,
    var preferences: ContentPreference? = null,
    var restriction: String = "",
    var sourceOrigin: String = "",
) : Content() {
    /**
     * True only when sourceOrigin exactly equals BPK_ORIGIN; the comparison is case-sensitive.
     */
    fun isBpkOrigin() = sourceOrigin == BPK_ORIGIN

    companion object {
        private const val BPK_ORIGIN = "broadpeak"
    }
}
