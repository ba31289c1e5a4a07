package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.LanguageViewModel

class LanguageCodeSetter(
    private val viewModel: LanguageViewModel,
    private val languageCode: String
) : suspend (CoroutineScope) -> Unit {

    /** As the language screen starts it: a coroutine body (the continuation is unused). */
    constructor(viewModel: LanguageViewModel, languageCode: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, languageCode)

    /**
     * Only saves the preference; nothing is published to observers here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.languageRepository.saveLanguagePreferences(languageCode)
    }
}
