package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.viewmodel.ChosenProfileViewModel
import app.util2.OneShot

class ProfileSelector(
    private val viewModel: ChosenProfileViewModel,
    private val profile: Profile
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If setting the active profile throws, the saved flag, selection event and loading reset
        // never happen.
        viewModel.setActiveProfileUseCase.invoke(profile)
        viewModel.profileSaved.set(true)
        viewModel.selectionEvents.setValue(OneShot(true))
        viewModel.loading.setValue(false)
    }
}
