/*
 * Turns a list of section models into page parts and puts them into the countdown fragment's rows
 * adapter. It is a suspend function object that takes a CoroutineScope, so it can be passed as a
 * coroutine body. Both building the list and updating the adapter run on the main dispatcher from
 * the fragment's dispatcher provider.
 */
package app.ui

import app.di2.LivestreamDetailsHeader
import app.ui2.PageItemAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import lv.lmt.straume.fragment.CountdownFragment
import lv.lmt.straume.model.ui.PagePart
import lv.lmt.straume.model.ui.RecommendedSectionUiModel
import lv.lmt.straume.model.ui.SectionUiModel

class SectionsLoadCoroutine(
    private val fragment: CountdownFragment,
    private val sections: List<SectionUiModel>,
) : suspend (CoroutineScope) -> Unit {

    /** The form the countdown's schedule observer launches; the completion passed in is not used. */
    constructor(fragment: CountdownFragment, sections: List<SectionUiModel>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(fragment, sections)

    /**
     * The scope is not used; invoking the object just runs load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()


    suspend fun load()
    {

        // Building rows calls requireContext, which throws if the fragment is no longer attached
        // when this runs.
        val pageParts = withContext(fragment.dispatcherProvider.main()) {
            buildList<PagePart> {
                sections.forEach { section ->
                    val item = if (section is LivestreamDetailsHeader) {
                        section.onShowToast = fragment::showToast
                        section as PagePart
                    } else {
                        // Both branches return the same fragmentRowHelper, so recommended sections
                        // and all other sections are built the same way, with false as the third
                        // argument.
                        when (section) {
                            is RecommendedSectionUiModel -> {
                                fragment.fragmentRowHelper
                            }
                            else -> fragment.fragmentRowHelper
                        }.createPageRow(fragment.requireContext(),section, false)
                    }
                    // A null row is skipped, so pageParts can be shorter than sections.
                    item?.let(::add)
                }
            }
        }

        // The whole list replaces the adapter's items in one call. rowsAdapterLazy must hold a
        // PageItemAdapter, or the cast throws ClassCastException.
        withContext(fragment.dispatcherProvider.main()){
            (fragment.rowsAdapterLazy.value as PageItemAdapter).replaceItems(pageParts)
        }
    }
}
