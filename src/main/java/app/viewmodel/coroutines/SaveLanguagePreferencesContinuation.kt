/*
 * Sends the chosen primary and secondary languages as analytics through the channel manager;
 * nothing is sent when getChannelManager returns null.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.viewmodel.PlayerActivityViewModel

class SaveLanguagePreferencesContinuation(
    private val viewModel: PlayerActivityViewModel,
    private val primaryLanguage: String,
    private val secondaryLanguage: String
) {
    suspend fun run() {
        viewModel.getChannelManager()?.sendAnalytics(primaryLanguage, secondaryLanguage)
    }
}
