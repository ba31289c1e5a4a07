/*
 * Handles each page the consent-page flow emits by keeping only its title and description sections
 * and launching a ConsentSectionsBuilder on the view model's main dispatcher, with an item list
 * that starts with the page.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.api.model.section.DescriptionSection
import lv.lmt.straume.common.api.model.section.TitleSection
import lv.lmt.straume.viewmodel.ConsentPageViewModel

class PageCollector(
    private val scope: CoroutineScope,
    private val viewModel: ConsentPageViewModel
) : FlowCollector<Page> {
    override suspend fun emit(value: Page) {
        // Only title and description sections are shown on a consent page
        val pageSections = value
            .sections
            ?.filter { it is TitleSection || it is DescriptionSection }
        val pageItems = arrayListOf<Any>(value)

        // emit returns without waiting for the builder, and null sections stay null.
        scope.launch(viewModel.dispatcherProvider.main(), block = ConsentSectionsBuilder(pageSections, viewModel, pageItems, null) as suspend CoroutineScope.() -> Unit)
    }
}
