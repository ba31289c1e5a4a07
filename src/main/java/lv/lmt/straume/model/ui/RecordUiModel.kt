/*
 * Holds mutable record, series-record, recorded and catch-up flags for a program, all false until
 * set.
 */
package lv.lmt.straume.model.ui

data class RecordUiModel(
    var canRecordProgram: Boolean = false,
    var willRecordProgram: Boolean = false,
    var canRecordSeries: Boolean = false,
    var willRecordSeries: Boolean = false,
    var isProgramRecorded: Boolean = false,
    var hasCatchUp: Boolean = false,
    var willHaveCatchUp: Boolean = false
)
