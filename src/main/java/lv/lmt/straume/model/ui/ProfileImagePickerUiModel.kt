/*
 * Image choices for the profile picker plus the position to scroll to.
 */
package lv.lmt.straume.model.ui

data class ProfileImagePickerUiModel(
    val images: List<ImageUI>,
    val scrollToPosition: Int
)
