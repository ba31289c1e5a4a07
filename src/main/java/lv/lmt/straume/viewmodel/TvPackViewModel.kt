/*
 * Builds the UI model for a TV pack screen from the cheapest pack that matches a single code,
 * optionally with a portrait image of a related content item. loadTvPackInfo raises loading, then
 * fetches the pack on the default dispatcher, and the content too when contentId is given. Because
 * that work runs off the main thread, the model and the end of loading are published with
 * postValue.
 */
package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.defaults.OptionalArgs
import app.playback.DispatcherProvider
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.model.ui.TvPackUiModel
import app.content2.TvSubscriptionRepository
import app.ui.helpers.unwrapResult
import app.settings2.SettingsRepository
import viewmodel.BaseViewModel

class TvPackViewModel(
    @JvmField val dispatcherProvider: DispatcherProvider,
    val settingsRepository: SettingsRepository,
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    private val contentRepository: OptionalArgs
) : BaseViewModel() {

    private val mutablePackUi = MutableLiveData<TvPackUiModel>()
    private val mutableMessage = MutableLiveData<String>()

    val message: MutableLiveData<String> = mutableMessage
    val packUi: LiveData<TvPackUiModel> = mutablePackUi

    fun loadTvPackInfo(packCode: String, contentId: Int?) {
        // Set directly rather than posted, so the flag is already up before the coroutine starts.
        // This needs the caller to be on the main thread.
        loading.value = true

        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + this.coroutineErrorHandler) {
            // load pack
            val pack: TvPack? = tvSubscriptionRepository.getCheapestPackByCode(listOf(packCode))

            val content: Content? = if (contentId != null) {
                contentRepository.invoke(contentId).unwrapResult<Content>()
            } else {
                null
            }

            // With no pack, no model is built and packUi keeps whatever it held before.
            val uiModel: TvPackUiModel? = pack?.let {
                @Suppress("ComplexCondition")
                TvPackUiModel.Builder()
                    .withPack(it)
                    .withContentImage(
                        content?.images
                            ?.firstOrNull { image -> image.isPortrait() }
                            ?.fullPath
                    ).build()
            }

            uiModel?.let { mutablePackUi.postValue(it) }

            loading.postValue(false)
        }
    }
}
