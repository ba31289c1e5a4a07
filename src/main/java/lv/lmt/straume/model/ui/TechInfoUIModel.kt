/*
 * Mutable state for the tech info screen: a page header plus three leanback section headers, each
 * paired with its own list of menu items; by default the headers are null and the lists are empty.
 */
package lv.lmt.straume.model.ui

import androidx.leanback.widget.HeaderItem
import lv.lmt.straume.model.TechInfoMenuItem
import app.di2.PageHeader

data class TechInfoUIModel(
    val pageHeader: PageHeader = PageHeader(""),
    var profileSettingsSectionHeader: HeaderItem? = null,
    var generalSettingsSectionHeader: HeaderItem? = null,
    var techSupportSectionHeader: HeaderItem? = null,
    var profileMenuItems: List<TechInfoMenuItem> = emptyList(),
    var generalMenuItems: List<TechInfoMenuItem> = emptyList(),
    var techSupportItems: List<TechInfoMenuItem> = emptyList()
)
