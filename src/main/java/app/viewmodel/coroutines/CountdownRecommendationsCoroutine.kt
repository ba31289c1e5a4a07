/*
 * Loads one recommended section and, only when it is found, launches a progress update for it on
 * the main dispatcher under the view model's errorHandler.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.lmt.straume.viewmodel.CountdownViewModel

internal suspend fun CountdownViewModel.countdownRecommendationsCoroutine(sectionId: Int) {
    loadRecommendedSection(sectionId)?.let { section ->
        viewModelScope.launch(dispatcherProvider.main() + errorHandler) {
            updateProgressCoroutine(listOf(section))
        }
    }
}
