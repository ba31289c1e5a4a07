package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.content.EpgItem

/** Orders recorded programmes by start time, earliest first (a null start comes first). */
class RecordsComparator : Comparator<EpgItem> {
    override fun compare(a: EpgItem, b: EpgItem): Int = compareValues(a.startTime, b.startTime)
}
