/*
 * Collects the cached page for one page id. Each emitted page becomes a UI model built from its
 * title and its sections. That model is passed to the view model's refresh, and loading is then
 * set to false. The scope passed in is not used, so collection runs in the caller's coroutine
 * until the flow completes.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.model.ui.PageUiModel
import lv.lmt.straume.viewmodel.PageViewModel

class LoadPageCoroutine(private val model: PageViewModel, private val pageId: String) : suspend (CoroutineScope) -> Unit {

  /** The form the page screen's Java launches; the completion passed in is not used. */
  constructor(model: PageViewModel, pageId: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(model, pageId)

  override suspend fun invoke(scope: CoroutineScope) {
    model.contentRepository.getCachedPage(pageId).collect(PageCollector(model))
  }

  class PageCollector<T>(private val model: PageViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      val page = value as Page
      val sections = model.sectionUiModelHelper.createSections(page)
      // A null title becomes an empty string, so the UI model always gets a non-null title.
      val pageUiModel = PageUiModel(page.title.orEmpty(), sections)
      model.refreshProgress(pageUiModel)
      model.loading.postValue(false)
    }
  }
}
