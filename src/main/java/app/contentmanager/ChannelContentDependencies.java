/*
 * Bundles 23 collaborators (repositories, use cases, reporters and helpers) into one immutable
 * holder that can be handed over as a single object. Each value is set once in the constructor and
 * exposed as a public final field, and the class has no other behavior. Seven parameters are
 * checked for null before any field is assigned. The other sixteen are stored as given, so those
 * fields may hold null.
 */
package app.contentmanager;

import app.content.GetRecommendationRowUseCase;
import app.content2.ContentRepository;
import app.content2.ProfileRepository;
import app.device.info.ArchiveChecker;
import app.device.info.ProgressCalculator;
import app.epg.recording.RecordingFilter;
import app.epg2.GetCurrentChannelProgramListUseCase;
import app.epg2.GetNowInOtherChannelsListUseCase;
import app.playback.DispatcherProvider;
import app.playback.PlayableContentFinder;
import app.repository.ChannelNavigator;
import app.repository.ProgramLocalRepository;
import app.series.usecase.SeriesPagePartUseCase;
import app.settings2.SettingsRepository;
import app.tracker.PlaybackTimeTracker;
import app.ui.defaults.OptionalArgs;
import app.ui.presenter.CardPresenterSelector;
import app.usecase.GetCachedChannelUseCase;
import profile.GetContentProgressUseCase;
import profile.PlaybackTimeReporterApi;
import profile.ProfileRecordApi;
import profile.ProfileWatchReporterApi;
import kotlin.jvm.internal.Intrinsics;
import usecase.favoritechannels.FavoriteChannelListTitleUseCase;

/**
 * The class has no methods. Instances are shared by reference, and the constructor stores each
 * collaborator as passed, without copying or wrapping it.
 */
public final class ChannelContentDependencies {
    /**
     * Fields are declared in a different order from the constructor parameters. Each field is
     * matched to its parameter by name in the assignments below, not by position.
     */
    public final CardPresenterSelector userPreferences;
    public final PlaybackTimeTracker backgroundService;
    public final ProgramLocalRepository programLocalRepository;
    public final ProfileRepository profileRepository;
    public final SettingsRepository settingsRepository;
    public final ContentRepository contentRepository;
    public final PlayableContentFinder contextProvider;
    public final ChannelNavigator programRepository;
    public final SeriesPagePartUseCase streamRepository;
    public final GetRecommendationRowUseCase cacheRepository;
    public final GetNowInOtherChannelsListUseCase streamingSource;
    public final GetCurrentChannelProgramListUseCase timeProvider;
    public final FavoriteChannelListTitleUseCase adRepository;
    public final GetCachedChannelUseCase catchUpRepository;
    public final RecordingFilter liveRepository;
    public final ArchiveChecker programHelper;
    public final PlaybackTimeReporterApi liveEventTracker;
    public final ProfileWatchReporterApi channelChangeTracker;
    public final GetContentProgressUseCase progressTracker;
    public final ProfileRecordApi contentTracker;
    public final OptionalArgs advertisingRepository;
    public final DispatcherProvider dispatcherProvider;
    public final ProgressCalculator contentProgressHelper;

    /**
     * Every parameter has a distinct type, so swapping two arguments fails to type-check.
     * Positional mix-ups therefore surface at build time rather than at run time.
     */
    public ChannelContentDependencies(ProgramLocalRepository programLocalRepository,
                                      ProfileRepository profileRepository,
                                      SettingsRepository settingsRepository,
                                      ContentRepository contentRepository,
                                      PlayableContentFinder contextProvider,
                                      CardPresenterSelector userPreferences,
                                      PlaybackTimeTracker backgroundService,
                                      ChannelNavigator programRepository,
                                      SeriesPagePartUseCase streamRepository,
                                      GetRecommendationRowUseCase cacheRepository,
                                      GetNowInOtherChannelsListUseCase streamingSource,
                                      GetCurrentChannelProgramListUseCase timeProvider,
                                      FavoriteChannelListTitleUseCase adRepository,
                                      GetCachedChannelUseCase catchUpRepository,
                                      RecordingFilter liveRepository,
                                      ArchiveChecker programHelper,
                                      PlaybackTimeReporterApi liveEventTracker,
                                      ProfileWatchReporterApi channelChangeTracker,
                                      GetContentProgressUseCase progressTracker,
                                      ProfileRecordApi contentTracker,
                                      OptionalArgs advertisingRepository,
                                      DispatcherProvider dispatcherProvider,
                                      ProgressCalculator contentProgressHelper) {

        // These seven checks run before any field is written, so a null in any of them throws,
        // naming the parameter, and no half-built object escapes. Parameters left out of this
        // list, such as contextProvider or the use cases, are accepted as null.
        Intrinsics.checkNotNullParameter(programLocalRepository, "programLocalRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(contentRepository, "contentRepository");
        Intrinsics.checkNotNullParameter(programHelper, "programHelper");
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(contentProgressHelper, "contentProgressHelper");

        // These are plain reference assignments with no further checks. Adding a collaborator
        // means adding a parameter, a field, an assignment here and, if it must not be null, a
        // check above.
        this.programLocalRepository = programLocalRepository;
        this.profileRepository = profileRepository;
        this.settingsRepository = settingsRepository;
        this.contentRepository = contentRepository;
        this.contextProvider = contextProvider;
        this.userPreferences = userPreferences;
        this.backgroundService = backgroundService;
        this.programRepository = programRepository;
        this.streamRepository = streamRepository;
        this.cacheRepository = cacheRepository;
        this.streamingSource = streamingSource;
        this.timeProvider = timeProvider;
        this.adRepository = adRepository;
        this.catchUpRepository = catchUpRepository;
        this.liveRepository = liveRepository;
        this.programHelper = programHelper;
        this.liveEventTracker = liveEventTracker;
        this.channelChangeTracker = channelChangeTracker;
        this.progressTracker = progressTracker;
        this.contentTracker = contentTracker;
        this.advertisingRepository = advertisingRepository;
        this.dispatcherProvider = dispatcherProvider;
        this.contentProgressHelper = contentProgressHelper;
    }
}
