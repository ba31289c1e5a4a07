/*
 * Collects bitrate stats in the order they are added and looks one up by its bitrate.
 */
package lv.lmt.straume.common.api.model

data class BitrateProfile(private val profiles: MutableList<BitrateStat> = mutableListOf()) {
    fun addBitrateStat(bitrateStat: BitrateStat) {
        profiles.add(bitrateStat)
    }

    /**
     * Linear scan; with duplicate bitrates the earliest added wins, and it returns null when none
     * match.
     */
    fun getStatForBitrate(bitrate: Int): BitrateStat? {
        profiles.forEach {
            if (it.bitrate == bitrate) {
                return it
            }
        }

        return null
    }
}
