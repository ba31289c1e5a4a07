/*
 * Fetches the app's language list through the view model's language repository, unwraps the result
 * and posts the list to languageEvents; the scope the coroutine receives is not used.
 */
package app.viewmodel.coroutines

import network.unwrapResult
import lv.lmt.straume.common.api.model.Language
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.LanguageViewModel

class LanguageLoader(
    private val viewModel: LanguageViewModel
) : suspend (CoroutineScope) -> Unit {

    /** As the fragment starts it: a coroutine body (the continuation is unused). */
    constructor(viewModel: LanguageViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.languageRepository.getAppLanguages()
        @Suppress("UNCHECKED_CAST")
        val data = unwrapResult(result) as List<Language>
        viewModel.languageEvents.postValue(data)
    }
}
