package app.contentmanager

import app.content.GetRecommendationRowUseCase
import app.content2.ContentRepository
import app.playback.DispatcherProvider
import app.playback.PlayableContentFinder
import app.settings2.SettingsRepository
import app.tracker.PlaybackTimeTracker
import app.ui.defaults.OptionalArgs
import profile.GetContentProgressUseCase
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi

/**
 * A recorded programme played from the archive. It reports itself as not initialized
 * (VideoContentManager.isInitialized).
 */
abstract class ArchiveContentManager(
    contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    settingsRepository: SettingsRepository,
    playbackTimeTracker: PlaybackTimeTracker,
    getRecommendationRowUseCase: GetRecommendationRowUseCase,
    sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi,
    getContentProgressUseCase: GetContentProgressUseCase,
    updateContentProgressUseCase: ProfileRecordApi,
    getContentUseCase: OptionalArgs,
    dispatcherProvider: DispatcherProvider,
) : VideoContentManager(
    contentRepository,
    playableContentFinder,
    settingsRepository,
    playbackTimeTracker,
    getRecommendationRowUseCase,
    sendFinishedWatchingContentUseCase,
    getContentProgressUseCase,
    updateContentProgressUseCase,
    getContentUseCase,
    dispatcherProvider,
)
