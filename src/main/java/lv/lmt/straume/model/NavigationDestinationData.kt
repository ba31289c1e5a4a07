/*
 * Pairs a navigation destination id with optional Bundle arguments, which default to null.
 */
package lv.lmt.straume.model

import android.os.Bundle

data class NavigationDestinationData(
    val navDestinationId: Int,
    val bundle: Bundle? = null
)
