package lv.lmt.straume.model.ui

/**
 * pageId defaults to -1; mandatory and checked start false unless given.
 */
data class ConsentUiModel(
        var id: Int,
        var title: String?,
        var acceptanceVersion: Int,
        var mandatory: Boolean = false,
        var checked: Boolean = false,
        var pageId: Int = -1
)
