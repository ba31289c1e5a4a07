package app.service

import app.user.access.UserAccessRights
import lv.lmt.straume.model.ui.ContentUiModel

/**
 * Gives the records' UI models the user's current access rights, so the records screen shows
 * which recordings the user may play.
 */
class RecordsService(private val userAccessRights: UserAccessRights) {
    fun fetchRecords(records: List<ContentUiModel>): List<ContentUiModel> {
        val rights = userAccessRights.getAccessRights() ?: return records
        return records.map { it.copy(accessRights = rights) }
    }
}
