package lv.lmt.straume.model

import android.graphics.drawable.Drawable

/**
 * active and iconDrawable are mutable; isProfileItem is true only when id is 1, false for null.
 */
data class MainMenuItem(
        val id: Int? = null,
        val slug: String? = null,
        val name: String = "",
        var active: Boolean,
        var iconDrawable: Drawable?) {

    /**
     * Method indicating current item is Profile item
     */
    val isProfileItem: Boolean
        get() = id?.equals(1) ?: false
}
