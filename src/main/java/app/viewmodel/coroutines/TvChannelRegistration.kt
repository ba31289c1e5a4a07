/*
 * Loads the channels, syncs them into the TV input for the given channel group, registers the
 * programs, and posts the channel count as the setup result.
 */
package app.viewmodel.coroutines

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.TvInputSetupViewModel
import app.util2.OneShot

class TvChannelRegistration(
    private val viewModel: TvInputSetupViewModel,
    private val channelGroup: String?,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    // MultiActionClickListener launches it as the coroutine body (the last argument is unused).
    constructor(viewModel: TvInputSetupViewModel, channelGroup: String?, context: Context, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, channelGroup, context)

    override suspend fun invoke(scope: CoroutineScope) {
        val channels = viewModel.channelRepository.getChannels(false)

        // Without a group the sync is skipped, but programs are still registered and the count is
        // still posted.
        if (channelGroup != null) {
            viewModel.tvInputClient.syncChannels(
                context,
                viewModel.tvSubscriptions,
                channelGroup,
                channels
            )
        }

        viewModel.tvInputClient.registerPrograms(viewModel.programRepository, context)

        // The count covers all loaded channels, for example 0 when the repository returns none.
        viewModel.setupResult.postValue(OneShot(channels.size))
    }
}
