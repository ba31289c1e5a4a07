/*
 * Makes the chosen profile active, records that a profile was chosen after reboot, then signals
 * the selection and clears the loading flag.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.viewmodel.ChosenProfileViewModel
import app.util2.OneShot

class ProfileSelector(
    private val viewModel: ChosenProfileViewModel,
    private val profile: Profile
) : suspend (CoroutineScope) -> Unit {
    // The fragment starts it with launch, as the coroutine body (the last argument is unused).
    constructor(viewModel: ChosenProfileViewModel, profile: Profile, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, profile)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setActiveProfileUseCase.invoke(profile)
        viewModel.selectedChannelStore.setHasChosenProfileAfterReboot(true)
        // Both posts follow the profile change, so observers see the selection and the end of
        // loading only once the profile is active.
        viewModel.selectionEvents.postValue(OneShot(true))
        viewModel.loading.postValue(false)
    }
}
