package lv.lmt.straume.common.api.model.section

/**
 * A section of a page; SectionDeserializer picks the concrete class from the "type" member.
 */
abstract class Section {
    abstract val id: Int
    abstract val title: String?

    /**
     * How a section's contents are laid out in rows and grids.
     */
    enum class Layout {
        HORIZONTAL, VERTICAL, VERTICAL_SPECIAL_FIRST, WIDE, TV_CHANNEL
    }
}
