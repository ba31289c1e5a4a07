package app.dialog

import app.databinding.ProductBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Moves the image pager to the next page every 5 seconds, wrapping to the first one.
internal class TvPackImageSwitcherJob(
    private val binding: ProductBinding,
    private val fragment: TvPackDialog
) : suspend (CoroutineScope) -> Unit {
    // The dialog launches it as the coroutine body (the third argument is unused).
    constructor(binding: ProductBinding, fragment: TvPackDialog, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(binding, fragment)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope) {
        delay(5000L)
        while (true) {
            scope.ensureActive()
            val currentPage = binding.pager.currentItem + 1
            val nextPage = when {
                // Wraps to 0 once the next index passes the last page. With 3 pages on page 2,
                // currentPage is 3 > 2, so it goes to 0. With no adapter the count is 0 and the
                // pager always goes to 0.
                currentPage > (binding.pager.adapter?.count ?: 0) - 1 -> 0
                else -> binding.pager.currentItem + 1
            }
            // Pager and indicator are views, so they are only touched on the UI thread.
            fragment.requireActivity().runOnUiThread {
                binding.pager.setCurrentItem(nextPage, true)
            }
            delay(5000L)
        }
    }
}
