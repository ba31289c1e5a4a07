/*
 * A leanback list row that also serves as a page part. Its identity comes from diffId and its
 * adapter's presenter selector rather than from its header or items, so rows with the same id and
 * selector but different contents compare equal.
 */
package app.di2

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

import lv.lmt.straume.model.ui.PagePart

open class StraumeListRow(
    val diffId: String,
    item: HeaderItem?,
    adapter: ObjectAdapter?
) : ListRow(item, adapter), PagePart {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StraumeListRow

        if (adapter.presenterSelector != other.adapter.presenterSelector) return false
        if (diffId != other.diffId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = diffId.hashCode() * 31
        result += adapter.presenterSelector.hashCode()

        return result
    }
}
