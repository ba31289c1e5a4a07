/*
 * Wraps the search bar's EditText in a RelativeLayout, routing its focus, text and editor events
 * to callbacks and keeping input-method completions in step with the suggestion list. Owners call
 * setInitialData first to install the text, suggestions, state and the onSearch and onEditorAction
 * callbacks. Later, refreshData overwrites only the values passed as non-null. Gaining focus shows
 * the soft keyboard and pushes the suggestions as completions unless a search is in progress, and
 * every text change forwards the whole current text to onSearch.
 */
package lv.lmt.straume.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SearchBarBinding
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.SearchTerm
import lv.lmt.straume.model.SearchState
import lv.lmt.straume.model.ui.SearchHeaderUiModel

/**
 * Wrapper View for search EditText widget functionality
 */
class SearchRowView(context: Context) : RelativeLayout(context) {

    private val binding: SearchBarBinding
    val searchTerm: String
        get() = binding.editText.text.toString()
    private var searchState = SearchState.NONE
    private var searchSuggestionList = emptyList<SearchTerm>()
    private var currentSearchTerm = ""
    private var onSearch: ((context: Context, text: String) -> Unit)? = null
    private var onEditorAction: ((actionId: Int) -> Boolean)? = null
    private val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_search_row, this, true)

        binding.editText.apply {
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                forwardFocusChange(this@SearchRowView, this, v, hasFocus)
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {}

                override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

                // Fires on every edit and passes the full text, not the changed slice. The setText
                // in setInitialData runs before onSearch is replaced, so it reaches any callback
                // installed earlier.
                override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                    onSearch?.invoke(context, text.toString())
                }
            })
            // Hardware ENTER events are consumed here, so they never reach the EditText's own key
            // handling. Soft-keyboard actions still arrive through the editor-action listener
            // below.
            setOnKeyListener { _, keyCode, _ ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        return@setOnKeyListener true
                    }
                }

                return@setOnKeyListener false
            }
            // Returns false when no callback is set, which leaves the action to the default
            // handling.
            setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener onEditorAction?.invoke(actionId) ?: false
            }
        }
    }

    companion object {

        @JvmStatic
        fun forwardFocusChange(view: SearchRowView, editText: EditText, textView: View, hasFocus: Boolean) {
            view.apply {
                binding.editTextHintLl.isSelected = hasFocus
                // The else branch covers both losing focus and gaining it while a search is
                // IN_PROGRESS, so the keyboard stays hidden during a running search.
                if (hasFocus && searchState != SearchState.IN_PROGRESS) {
                    editText.also {
                        imm.showSoftInput(editText, 0)
                    }.also {
                        refreshSearchSuggestions()
                    }
                } else {
                    hideSoftInput()
                }
            }
        }
    }

    private fun refreshSearchSuggestions() {
        // Each suggestion becomes a CompletionInfo built from its id, its position found by
        // indexOf, and its term. An empty list sends an empty array.
        val list = searchSuggestionList.map { CompletionInfo(it.id.toLong(), searchSuggestionList.indexOf(it), it.term) }
        imm.displayCompletions(binding.editText, list.toTypedArray())
    }

    fun focusSearchEditText() {
        binding.editText.requestFocus()
    }

    fun hideSoftInput() {
        imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }

    fun refreshData(newSearchTerm: String?, newSearchSuggestions: List<SearchTerm>?, newSearchState: String?) {
        newSearchTerm?.let { this.currentSearchTerm = it }
        newSearchSuggestions?.let { this.searchSuggestionList = it }
        // valueOf throws IllegalArgumentException for a name that is not a SearchState constant. A
        // null argument leaves its stored value unchanged.
        newSearchState?.let { this.searchState = SearchState.valueOf(it) }
        refreshSearchSuggestions()
    }

    fun setInitialData(searchHeaderUiModel: SearchHeaderUiModel) {
        binding.editText.setText(searchHeaderUiModel.searchTerm)
        currentSearchTerm = searchHeaderUiModel.searchTerm
        searchSuggestionList = searchHeaderUiModel.searchSuggestionList
        searchState = searchHeaderUiModel.searchState
        onSearch = searchHeaderUiModel.onSearch
        onEditorAction = searchHeaderUiModel.onEditorAction
        refreshSearchSuggestions()
    }
}
