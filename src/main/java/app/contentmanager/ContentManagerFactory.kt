package app.contentmanager

/**
 * The content manager for a content type. Season, Series and Episode share one manager; unknown
 * types get the same manager as Movie.
 */
fun ChannelContentDependencies.createManager(contentType: String?): ChannelContentManager =
    when (contentType) {
        "Season", "Series", "Episode" -> EpisodeContentManager(
            contentRepository, contextProvider, settingsRepository, backgroundService, streamRepository,
            cacheRepository, liveEventTracker, progressTracker, contentTracker, advertisingRepository,
            dispatcherProvider,
        )
        "LiveStream" -> LiveStreamContentManager(
            contentRepository, contextProvider, settingsRepository, backgroundService, cacheRepository,
            liveEventTracker, progressTracker, contentTracker, advertisingRepository, dispatcherProvider,
            contentProgressHelper,
        )
        "EpgItem" -> ProgramContentManager(
            programLocalRepository, contentRepository, profileRepository, userPreferences, backgroundService,
            programRepository, settingsRepository, streamingSource, timeProvider, adRepository,
            catchUpRepository, liveRepository, liveEventTracker, progressTracker, contentTracker,
            advertisingRepository, dispatcherProvider,
        )
        "TvChannel" -> TvChannelContentManager(
            programLocalRepository, profileRepository, userPreferences, backgroundService, contentRepository,
            programRepository, streamingSource, timeProvider, adRepository, catchUpRepository, liveRepository,
            programHelper, liveEventTracker, channelChangeTracker, contentTracker, dispatcherProvider,
        )
        "Trailer" -> TrailerContentManager(
            contentRepository, contextProvider, settingsRepository, backgroundService, cacheRepository,
            liveEventTracker, progressTracker, contentTracker, advertisingRepository, dispatcherProvider,
        )
        else -> VideoContentManager(
            contentRepository, contextProvider, settingsRepository, backgroundService, cacheRepository,
            liveEventTracker, progressTracker, contentTracker, advertisingRepository, dispatcherProvider,
        )
    }
