/*
 * Playable launcher content made up of its seasons, empty by default.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.Season

data class Series(
    val seasons: List<Season> = listOf()
) : Playable(), LauncherContent
