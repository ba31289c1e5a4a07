package app.viewmodel.coroutines

import helpers.unwrapResult
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.LanguageViewModel

class LanguageLoader(
    private val viewModel: LanguageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.languageRepository.getAppLanguages()
        // Languages are published only once unwrapResult yields the list.
        val data: List<String> = unwrapResult(result)
        viewModel.languageEvents.postValue(data)
    }
}
