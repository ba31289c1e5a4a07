package app.ui2

/** The row-part adapter under the name the series screen uses. */
typealias RowPartDiffAdapter = RowPartAdapter
