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

    /** The side menu's items as MenuNavFragment builds them: a page id or a page key, the title, whether selected, the icon. */
    constructor(title: String, isSelected: Boolean, icon: Drawable?, pageId: Int? = null, key: String? = null) :
            this(pageId, key, title, isSelected, icon)

    /**
     * Method indicating current item is Profile item
     */
    val isProfileItem: Boolean
        get() = id?.equals(1) ?: false
}
