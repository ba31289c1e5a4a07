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
) {
    /** The same under the names the consent load (loadConsents) gives: version and isAgreed. */
    constructor(id: Int, title: String?, mandatory: Boolean, version: Int, isAgreed: Boolean, pageId: Int) :
        this(id, title, version, mandatory, isAgreed, pageId)
}
