/*
 * Holds one page's id, type, texts, sections, tags, images and pack as mutable fields, and it
 * extends Cta. The companion object keeps the include lists used to ask for related data, along
 * with fixed page ids, slugs and category ids. Every field has a default, so a page can be built
 * with no arguments.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.section.Cta
import lv.lmt.straume.common.api.model.section.Section

data class Page(var id: Int = -1,
                var type: String = "",
                var title: String? = "",
                var description: String? = "",
                var sections: List<Section>? = null,
                var tags: List<Tag>? = null,
                var images: List<ApiImage>? = null,
                var tvPack: TvPack? = null,
                var specialType: String? = null,
                var containsSections: Boolean = true) : Cta() {

    companion object {
        private const val INCLUDE_TAGS = "tags"
        private const val INCLUDE_TV_PACKS = "tvPack"
        private const val INCLUDE_CONTENT_CATEGORY = "sections.contents.category"
        private const val INCLUDE_MENU_PAGES = "sections.menu.pages"
        /**
         * This resolves to "tvPack,tags,sections.contents.category,sections.menu.pages".
         */
        const val PAGE_INCLUDE_FOR_MOBILE_MOVIES_PAGE = "$INCLUDE_TV_PACKS,$INCLUDE_TAGS,$INCLUDE_CONTENT_CATEGORY,$INCLUDE_MENU_PAGES"
        /**
         * This is the same as the movies-page list but with no tags.
         */
        const val PAGE_INCLUDE_FOR_OTHER_PAGES = "$INCLUDE_TV_PACKS,$INCLUDE_CONTENT_CATEGORY,$INCLUDE_MENU_PAGES"

        const val MOBILE_MOVIES_PAGE_ID = "movies"
        const val MOBILE_FAQ_PAGE_ID = "faq"

        const val TECH_INFO_PAGE_ID = 999218
        const val SEARCH_PAGE_ID = 28
        const val TV_CHANNELS_PAGE_ID = 33
        const val PROFILE_PAGE_ID = 1
        const val EPG_PAGE_ID = 117
        const val NOTIFICATION_PAGE_ID = 5

        /**
         * This has the same value as MOBILE_MOVIES_PAGE_ID.
         */
        const val VIDEO_PAGE_SLUG = "movies"

        const val FAVORITES_SLUG = "favorites"
        const val HOME_PAGE_SLUG = "home"

        const val NUCLEAR_MISSILE_CATEGORY_ID = -99
        const val MY_RECORDS_CATEGORY_ID = 999745

    }

}
