/*
 * Reads the settings through the view model's settings repository and posts their technical
 * support phone number to the view model's message; the scope it receives is not used.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.TvPackViewModel

class TechSupportPhoneLoader(
    private val viewModel: TvPackViewModel
) : suspend (CoroutineScope) -> Unit {
    // TvPackDialog launches it as the coroutine body (the second argument is unused).
    constructor(viewModel: TvPackViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val message = viewModel.message
        val settings = viewModel.settingsRepository.getSettings()
        val phone = settings.technicalSupportPhoneNumber
        message.postValue(phone)
    }
}
