/*
 * Refreshes the given profile sections through sectionLoader and posts the result to
 * mutableSections for its observers.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.model.ui.SectionUiModel
import lv.lmt.straume.viewmodel.ProfileViewModel

internal suspend fun ProfileViewModel.profileContentRefreshCoroutine(sections: List<SectionUiModel>) {
    mutableSections.postValue(
        sectionLoader.refreshSections(sections)
    )
}
