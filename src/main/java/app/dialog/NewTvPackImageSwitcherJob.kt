package app.dialog

import app.databinding.ViewPagerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Moves the pager to the next page every 5 seconds, wrapping to the first one.
internal class NewTvPackImageSwitcherJob(
    private val binding: ViewPagerBinding,
    private val fragment: NewTvPackDialog) : suspend (CoroutineScope) -> Unit {

    // The dialog launches it as the coroutine body (the third argument is unused).
    constructor(binding: ViewPagerBinding, fragment: NewTvPackDialog, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(binding, fragment)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope){
        delay(5000L)
        while (true){
            scope.ensureActive()
            val currentPage = binding.pager.currentItem + 1
            val nextPage = when {
                // Wraps to 0 after the last page. With 4 pages on page 3, currentPage is 4 > 3, so
                // it goes to 0. With no adapter the count is 0, so it always goes to 0.
                currentPage > (binding.pager.adapter?.count ?: 0) - 1 -> 0
                else -> binding.pager.currentItem + 1
            }
            // View updates must run on the UI thread. This coroutine's dispatcher is not set here.
            fragment.requireActivity().runOnUiThread(Runnable {
                binding.pager.setCurrentItem(nextPage, true)
            })
            delay(5000L)
        }
    }
}
