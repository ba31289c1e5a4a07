/*
 * Mutable form state for editing a profile, with defaults that describe a new, active profile.
 */
package lv.lmt.straume.common.api.model

data class ProfileEditData(
    var id: Int = 0,
    var name: String = "",
    var image: ApiImage? = null,
    var isChild: Boolean = false,
    var imageId: Int = 19,
    var isActive: Boolean = true
){
    /**
     * Covers every constructor field, the same fields the generated equals compares; each boolean
     * adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (if (isChild) 1 else 0)
        result = 31 * result + imageId.hashCode()
        result = 31 * result + (if (isActive) 1 else 0)
        return result
    }
}
