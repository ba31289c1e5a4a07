package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import content.AccountsRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.helpers.unwrapResult as unwrap
import app.playerui.TveCodeUiModel
import viewmodel.BaseViewModel

/**
 *
 * View model used for Merge Account UI.
 *
 * @param repository Accounts merge repository
 */
class MergeAccountsViewModel(private val repository: AccountsRepository) : BaseViewModel() {

    sealed class MergeAccountsUiState {
        object Loading : MergeAccountsUiState()
        class Error(error: Throwable) : MergeAccountsUiState()
        /**
         * Success state containing a TVE link code
         */
        class Success(val tveCodeUiModel: TveCodeUiModel) : MergeAccountsUiState()
    }

    private val codeState = MutableLiveData<MergeAccountsUiState>(MergeAccountsUiState.Loading)

    /** The code screen's state: loading, a code to show, or an error. */
    fun getCodeState(): LiveData<MergeAccountsUiState> = codeState

    /** The shown code has expired: a new one is requested. */
    fun onTimeout() = refreshCode()

    /**
     * Request a new TVE link code.
     */
    fun refreshCode() {
        // setValue is used here, so this must be called on the main thread.
        codeState.value = MergeAccountsUiState.Loading

        // Any exception from the request or from unwrap reaches this callback and becomes the
        // Error state.
        viewModelScope.launch(withErrorHandler(coroutineErrorHandler) { e ->
            codeState.value = MergeAccountsUiState.Error(e)
        }) {
            codeState.value = MergeAccountsUiState.Success(
                withContext(repository.dispatcherProvider.defaultDispatcher()) {
                    repository.requestTveCode()
                }.unwrap())
        }
    }
}
