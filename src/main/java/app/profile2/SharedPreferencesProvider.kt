package app.profile2

/**
 * Tells the favourite channel list cache whether the lists have been loaded: false until they
 * are, and again after invalidateChannelListCache.
 */
class SharedPreferencesProvider(private val dataSource: ProfileDataSource) : () -> Boolean {
    override fun invoke(): Boolean = dataSource.channelListsLoaded
}
