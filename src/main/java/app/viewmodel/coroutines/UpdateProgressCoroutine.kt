/*
 * Refreshes the access status of the given sections, swaps them into the shared list and posts
 * that list.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.model.ui.SectionUiModel
import lv.lmt.straume.viewmodel.CountdownViewModel

suspend fun CountdownViewModel.updateProgressAndAccessStatusCoroutine(sections: List<SectionUiModel>) {

    val updatedItems = contentAccessRepository.refreshSections(sections)
    sectionList.removeAll(CountdownSectionIndexPredicate(this))
    // Inserting at index 1 needs at least one section left after the removal, or addAll throws.
    sectionList.addAll(1, updatedItems)

    sectionsLiveData.postValue(sectionList)

}
