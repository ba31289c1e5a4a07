package app.dialog

import app.databinding.TvPackDialogTvBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Moves the image pager to the next page every 5 seconds, wrapping to the first one.
internal class TvPackImageSwitcherJob(
    private val binding: TvPackDialogTvBinding,
    private val fragment: TvPackDialogFragment
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        delay(5000L)
        while (true) {
            scope.ensureActive()
            val currentPage = binding.imagePager.currentItem + 1
            val nextPage = when {
                // Wraps to 0 once the next index passes the last page. With 3 pages on page 2,
                // currentPage is 3 > 2, so it goes to 0. With no adapter the count is 0 and the
                // pager always goes to 0.
                currentPage > (binding.imagePager.adapter?.count ?: 0) - 1 -> 0
                else -> binding.imagePager.currentItem + 1
            }
            // Pager and indicator are views, so they are only touched on the UI thread.
            fragment.requireActivity().runOnUiThread {
                binding.imagePager.setCurrentItem(nextPage, true)
                binding.imageIndicator.setViewPager(binding.imagePager)
            }
            delay(5000L)
        }
    }
}
