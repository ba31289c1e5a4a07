package app.profile2

/**
 * The validity check of the favourite channel list cache: true (reload) until the lists have
 * been loaded, and again after invalidateChannelListCache.
 */
class SharedPreferencesProvider(private val dataSource: ProfileDataSource) : () -> Boolean {
    override fun invoke(): Boolean = !dataSource.channelListsLoaded
}
