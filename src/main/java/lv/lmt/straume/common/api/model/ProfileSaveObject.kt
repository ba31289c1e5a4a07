/*
 * Payload for saving a profile, where interestsNotifications is a string and imageId defaults to
 * 1.
 */
package lv.lmt.straume.common.api.model

data class ProfileSaveObject(
    var name: String?,
    var imageId: Int = 1,
    var interestsNotifications: String,
    var isChild: Boolean
){
    override fun hashCode(): Int {
        // A null name adds 0 to the hash; the generated equals still compares all four fields.
        var result = name?.hashCode() ?: 0
        result = 31 * result + imageId.hashCode()
        result = 31 * result + interestsNotifications.hashCode()
        result = 31 * result + (if (isChild) 1 else 0)
        return result
    }
}
