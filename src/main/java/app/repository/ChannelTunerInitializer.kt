package app.repository

class ChannelTunerInitializer internal constructor(
    private val manager: ChannelNavigator
) {
    /**
     * Each call replaces the navigator's channel list with the catalog's current channels.
     */
    suspend operator fun invoke() {
        manager.channels = manager.tvCatalog.getChannels()
    }
}

/** ChannelTunerInitializer as a launch block (ChannelNavigator starts it on creation). */
fun channelTunerBlock(manager: ChannelNavigator): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    ChannelTunerInitializer(manager)()
}
