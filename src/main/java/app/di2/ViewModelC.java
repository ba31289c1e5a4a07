/*
 * Builds each of the app's Hilt view models by hand, from getters on the singleton component. A
 * static key set names the classes this component can make. A per-component map holds one provider
 * lambda for each of those classes. HiltViewModelFactory first creates the component through
 * Builder, supplying a SavedStateHandle and a ViewModelLifecycle. It then calls
 * getHiltViewModelMap() and runs only the provider of the requested class. The key set and the
 * provider map list the same forty classes in the same order, so a new view model needs an entry
 * in both, or the factory either skips it or finds no provider.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt's ViewModelC: one per view model that HiltViewModelFactory creates. The screens get their
 * view models through getDefaultViewModelProviderFactory(), which the Hilt bases wrap with
 * DefaultViewModelFactories: ActivityC/FragmentC hand it {@link #keys()} (the view-model classes
 * this component makes) and a {@link Builder}; for a class in the keys, HiltViewModelFactory
 * builds this component and takes the class's provider from {@link #getHiltViewModelMap()}.
 *
 * Every view model of the app is here with its dependencies from the singleton component, so each
 * one is made with the same objects it would get from Dagger. None takes a SavedStateHandle.
 */
public final class ViewModelC extends ServiceComponentBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Source of every constructor argument in getHiltViewModelMap and withProgressTracker; final,
     * so the providers built from it keep reaching the same parent component for this component's
     * whole life.
     */
    public final SingletonC singleton;
    /**
     * The activity-retained parent this component was built under, passed down unchanged from the
     * Builder.
     */
    public final ActivityRetainedC retained;
    /**
     * Not null when created through Builder: its setter rejects null and build refuses to run
     * until it is set.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Same guarantee as savedStateHandle: the Builder checks it before this constructor can run.
     */
    public final ViewModelLifecycle viewModelLifecycle;

    /**
     * Package-private, so instances come from code in app.di2 such as Builder.build; the
     * constructor does no checks of its own, so any other caller must pass non-null values itself.
     */
    ViewModelC(SingletonC singleton, ActivityRetainedC retained, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.singleton = singleton;
        this.retained = retained;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    /**
     * Static cache of the key set, shared by every ViewModelC; null until the first keys() call
     * fills it.
     */
    private static Map<Class<?>, Boolean> keys;

    /** The view-model classes this component makes (HiltViewModelFactory checks containsKey). */
    public static synchronized Map<Class<?>, Boolean> keys() {
        // Built on the first call only; the method is synchronized on the class, so two concurrent
        // first calls cannot both build it, and later callers see the finished map.
        if (keys == null) {
            // This local shadows the static field while the entries are added; the field is
            // assigned once, complete, at the end.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            // Only membership matters, so every value is Boolean.TRUE; each class listed needs a
            // provider under the same key in getHiltViewModelMap.
            keys.put(lv.lmt.straume.common.viewmodel.AppStatusViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.BaseActivityViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.PageWrapperViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.LoginActivityViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.MergeAccountsViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.CalendarViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.UpNextDialogViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.SubscriptionViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.TvInputSetupViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.NotificationsViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.TVEBannerViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.LoginViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ReminderViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.YourDevicesViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ConsentViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ConfirmationDialogViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.PlaylistViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ConsentPageViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.LanguageViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ChannelPanelViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ChosenProfileViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ClearDataViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.CountdownViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.EPGViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.InterestsViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.MainViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.PageViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.PlayerActivityViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ProfileViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.ProgramClickViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.RecordDialogViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.RecordsCategoryViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.SearchViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.SeriesViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.SplashActivityViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.TechInfoDetailsViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.TechInfoViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.TvPackViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.VerticalGridViewModel.class, Boolean.TRUE);
            keys.put(lv.lmt.straume.viewmodel.VideoViewModel.class, Boolean.TRUE);
            // Wrapped unmodifiable, so no caller of keys() can change the set that every other
            // component reads.
            ViewModelC.keys = Collections.unmodifiableMap(keys);
        }
        // Outside the if block this name refers to the static field again, so every call returns
        // the one cached map.
        return keys;
    }

    /**
     * HiltViewModelFactory calls this on a freshly built component, looks up the requested class
     * and calls get() on that single provider.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A local copy of the final field for the lambdas to capture; it refers to the same object
        // as singleton.
        SingletonC s = singleton;
        // A fresh map on each call, and its values are lambdas, so filling it creates no view
        // model; asking for LoginViewModel, for example, runs only that lambda, which calls
        // s.loginRepository() and s.loginHelper() and hands their results to the constructor.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // Arguments go by position, so each getter list must follow its view model's constructor
        // parameter order; two getters of the same type swapped would still compile but hand over
        // the wrong objects.
        map.put(lv.lmt.straume.common.viewmodel.AppStatusViewModel.class, () -> new lv.lmt.straume.common.viewmodel.AppStatusViewModel(
                s.dispatcherProvider(),
                s.appScope(),
                s.apiStatusRepository(),
                s.profileRepository(),
                s.errorHandler(),
                s.webSocketEventSource(),
                s.userSource(),
                s.errorHandler()));
        // Each get() calls the getters again and makes a new BaseActivityViewModel; whether the
        // arguments are new or shared objects is up to the singleton component's getters.
        map.put(lv.lmt.straume.viewmodel.BaseActivityViewModel.class, () -> new lv.lmt.straume.viewmodel.BaseActivityViewModel(
                s.playableClickHelper(),
                s.logSinks(),
                s.contentAccessChecker(),
                s.dataRepository(),
                s.clientDispatcher(),
                s.userAccessRights(),
                s.itemBuffer(),
                s.dispatcherProvider(),
                s.deviceSerialProvider(),
                s.selectedChannelStore(),
                s.tveCodeProcessor(),
                s.sessionManager()));
        map.put(lv.lmt.straume.viewmodel.PageWrapperViewModel.class, () -> new lv.lmt.straume.viewmodel.PageWrapperViewModel(
                s.dispatcherProvider(),
                s.contentRepository(),
                s.sectionMapper()));
        // Every provider here that takes optionalArgs() reads it from the singleton component, not
        // from the SavedStateHandle this component holds; the others are UpNextDialog, Playlist,
        // ChosenProfile, Countdown, Series, TvPack and Video.
        map.put(lv.lmt.straume.viewmodel.LoginActivityViewModel.class, () -> new lv.lmt.straume.viewmodel.LoginActivityViewModel(
                s.dispatcherProvider(),
                s.intentUriParser(),
                s.userRepository(),
                s.tvSubscriptionRepository(),
                s.contentRepository(),
                s.getCachedChannelUseCase(),
                s.contentCacheHolder(),
                s.optionalArgs()));
        map.put(lv.lmt.straume.viewmodel.MergeAccountsViewModel.class, () -> new lv.lmt.straume.viewmodel.MergeAccountsViewModel(
                s.accountsRepository()));
        map.put(lv.lmt.straume.viewmodel.CalendarViewModel.class, () -> new lv.lmt.straume.viewmodel.CalendarViewModel(
                s.dispatcherProvider(),
                s.contentRepository(),
                s.sectionMapper(),
                s.contentUiModelMapper()));
        map.put(lv.lmt.straume.viewmodel.UpNextDialogViewModel.class, () -> new lv.lmt.straume.viewmodel.UpNextDialogViewModel(
                s.optionalArgs()));
        map.put(lv.lmt.straume.viewmodel.SubscriptionViewModel.class, () -> new lv.lmt.straume.viewmodel.SubscriptionViewModel(
                s.dispatcherProvider(),
                s.profileRepository(),
                s.settingsRepository(),
                s.userRepository(),
                s.tveRepository(),
                s.contentCacheHolder()));
        map.put(lv.lmt.straume.viewmodel.TvInputSetupViewModel.class, () -> new lv.lmt.straume.viewmodel.TvInputSetupViewModel(
                s.channelRepository(),
                s.tvSubscriptionRepository(),
                s.programLocalRepository(),
                s.tvInputClient(),
                s.dispatcherProvider()));
        // Built with no arguments, so nothing from the singleton component is needed.
        map.put(lv.lmt.straume.viewmodel.NotificationsViewModel.class, () -> new lv.lmt.straume.viewmodel.NotificationsViewModel(
                ));
        map.put(lv.lmt.straume.viewmodel.TVEBannerViewModel.class, () -> new lv.lmt.straume.viewmodel.TVEBannerViewModel(
                s.dataRepository(),
                s.itemBuffer()));
        map.put(lv.lmt.straume.viewmodel.LoginViewModel.class, () -> new lv.lmt.straume.viewmodel.LoginViewModel(
                s.loginRepository(),
                s.loginHelper()));
        map.put(lv.lmt.straume.viewmodel.ReminderViewModel.class, () -> new lv.lmt.straume.viewmodel.ReminderViewModel(
                s.reminderUseCase(),
                s.dispatcherProvider()));
        map.put(lv.lmt.straume.viewmodel.YourDevicesViewModel.class, () -> new lv.lmt.straume.viewmodel.YourDevicesViewModel(
                s.profileRepository(),
                s.deviceSerialProvider(),
                s.dispatcherProvider()));
        map.put(lv.lmt.straume.viewmodel.ConsentViewModel.class, () -> new lv.lmt.straume.viewmodel.ConsentViewModel(
                s.profileRepository(),
                s.userRepository(),
                s.userSyncHandler(),
                s.dispatcherProvider()));
        map.put(lv.lmt.straume.viewmodel.ConfirmationDialogViewModel.class, () -> new lv.lmt.straume.viewmodel.ConfirmationDialogViewModel(
                s.dialogRepository()));
        // The only provider that passes a value into a singleton getter: the card presenter
        // selector is requested with the LANDSCAPE layout constant; this provider also asks for
        // applicationScope(), a getter separate from appScope().
        map.put(lv.lmt.straume.viewmodel.PlaylistViewModel.class, () -> new lv.lmt.straume.viewmodel.PlaylistViewModel(
                s.dispatcherProvider(),
                s.applicationScope(),
                s.recommendationRowUseCase(),
                s.favoriteRepository(),
                s.favoriteUpdater(),
                s.favoriteSettings(),
                s.optionalArgs(),
                s.contentUiModelMapper(),
                s.contentDecorator(),
                s.cardPresenterSelector(app.ui.presenter.CardPresenterSelector.CardLayout.LANDSCAPE),
                s.contentAccessChecker()));
        map.put(lv.lmt.straume.viewmodel.ConsentPageViewModel.class, () -> new lv.lmt.straume.viewmodel.ConsentPageViewModel(
                s.contentRepository(),
                s.dispatcherProvider()));
        map.put(lv.lmt.straume.viewmodel.LanguageViewModel.class, () -> new lv.lmt.straume.viewmodel.LanguageViewModel(
                s.userPreferences(),
                s.languageRepository(),
                s.dispatcherProvider()));
        map.put(lv.lmt.straume.viewmodel.ChannelPanelViewModel.class, () -> new lv.lmt.straume.viewmodel.ChannelPanelViewModel(
                s.tvSubscriptionRepository(),
                s.userPreferences(),
                s.contentAccessChecker(),
                s.settingsRepository(),
                s.favoriteChannelRemoteSource(),
                s.favoritesProfileRepository(),
                s.profileSettingsRepository(),
                s.favoriteListSync(),
                s.channelMapper(),
                s.analyticsTracker(),
                s.errorHandler()));
        // Fourteen arguments; setActiveProfileUseCase(), resettableState() and
        // profileWatchReporter() come from the same getters that ProfileViewModel's provider uses.
        map.put(lv.lmt.straume.viewmodel.ChosenProfileViewModel.class, () -> new lv.lmt.straume.viewmodel.ChosenProfileViewModel(
                s.dispatcherProvider(),
                s.intentUriParser(),
                s.tvSubscriptionRepository(),
                s.contentRepository(),
                s.getCachedChannelUseCase(),
                s.selectedChannelStore(),
                s.selectedChannelStore(),
                s.profileStore(),
                s.profileLocalDataSource(),
                s.profileListSource(),
                s.optionalArgs(),
                s.profileWatchReporter(),
                s.resettableState(),
                s.setActiveProfileUseCase()));
        map.put(lv.lmt.straume.viewmodel.ClearDataViewModel.class, () -> new lv.lmt.straume.viewmodel.ClearDataViewModel(
                s.apiClientProvider(),
                s.getManifestUrlImpl(),
                s.authDataSource(),
                s.userSession(),
                s.channelUseCase(),
                s.dispatcherProvider()));
        // Uses refreshSectionsUseCase() and appScope(), the same getters as the VideoViewModel
        // provider.
        map.put(lv.lmt.straume.viewmodel.CountdownViewModel.class, () -> new lv.lmt.straume.viewmodel.CountdownViewModel(
                s.contentRepository(),
                s.refreshSectionsUseCase(),
                s.appScope(),
                s.dispatcherProvider(),
                s.playableClickHelper(),
                s.favoriteHelper(),
                s.analyticsHelper(),
                s.navigationHelper(),
                s.optionalArgs(),
                s.getContentLiveDates(),
                s.sectionHelper(),
                s.contentAccessChecker()));
        // WorkManager.getInstance returns the process-wide WorkManager, looked up from the
        // singleton component's application field each time this provider runs, so every
        // EPGViewModel shares it.
        map.put(lv.lmt.straume.viewmodel.EPGViewModel.class, () -> new lv.lmt.straume.viewmodel.EPGViewModel(
                s.dispatcherProvider(),
                androidx.work.WorkManager.getInstance(s.application),
                s.channelRepository(),
                s.programLocalRepository(),
                s.tvSubscriptionRepository(),
                s.profileRepository(),
                s.deviceInfo(),
                s.contentCacheHolder(),
                s.canRecordProgramUseCase(),
                s.willRecordProgramUseCase(),
                s.isProgramRecordedUseCase(),
                s.willRecordSeriesUseCase(),
                s.archiveChecker()));
        map.put(lv.lmt.straume.viewmodel.InterestsViewModel.class, () -> new lv.lmt.straume.viewmodel.InterestsViewModel(
                s.interestsRepository(),
                s.profileRepository(),
                s.dispatcherProvider()));
        map.put(lv.lmt.straume.viewmodel.MainViewModel.class, () -> new lv.lmt.straume.viewmodel.MainViewModel(
                s.dispatcherProvider(),
                s.userPreferences(),
                s.profileRepository(),
                s.userRepository(),
                s.analyticsTracker(),
                s.contentRepository(),
                s.settingsRepository()));
        // Asks for refreshSectionUseCase(), a getter distinct from the refreshSectionsUseCase()
        // used by Countdown and Video.
        map.put(lv.lmt.straume.viewmodel.PageViewModel.class, () -> new lv.lmt.straume.viewmodel.PageViewModel(
                s.dispatcherProvider(),
                s.contentRepository(),
                s.sectionMapper(),
                s.refreshSectionUseCase(),
                s.refreshChannelsUseCase()));
        // The largest constructor here, with twenty-five positional arguments; check
        // PlayerActivityViewModel's parameter list before reordering any of them.
        map.put(lv.lmt.straume.viewmodel.PlayerActivityViewModel.class, () -> new lv.lmt.straume.viewmodel.PlayerActivityViewModel(
                s.dataRepository(),
                s.settingsRepository(),
                s.drmRepository(),
                s.streamsFinishHelper(),
                s.channelContentDependencies(),
                s.reconnectHelper(),
                s.playableContentFinder(),
                s.contentAccessChecker(),
                s.deviceSerialProvider(),
                s.dispatcherProvider(),
                s.playbackOffsetProvider(),
                s.getContentProgressUseCase(),
                s.streamUrlResolver(),
                s.pairingService(),
                s.streamQualityRepository(),
                s.profileRecordApi(),
                s.profileWatchReporterApi(),
                s.apiStatusRepository(),
                s.timeshiftFeature(),
                s.keyFeatureChecker(),
                s.programLocalRepository(),
                s.programLocalRepository(),
                s.contentRepository(),
                s.playerPreferences(),
                s.appScope()));
        // Thirteen arguments, among them both setActiveProfileUseCase() and
        // getActiveProfileUseCase().
        map.put(lv.lmt.straume.viewmodel.ProfileViewModel.class, () -> new lv.lmt.straume.viewmodel.ProfileViewModel(
                s.dispatcherProvider(),
                s.settingsRepository(),
                s.sectionMapper(),
                s.refreshSectionUseCase(),
                s.setActiveProfileUseCase(),
                s.getActiveProfileUseCase(),
                s.profileSyncer(),
                s.playbackTimeReporter(),
                s.playbackTimeReporter(),
                s.getUserProfilesUseCase(),
                s.resettableState(),
                s.profileWatchReporter(),
                s.contentDependencies()));
        map.put(lv.lmt.straume.viewmodel.ProgramClickViewModel.class, () -> new lv.lmt.straume.viewmodel.ProgramClickViewModel(
                s.programLocalRepository(),
                s.contentAccessChecker(),
                s.timeCheck(),
                s.canRecordSeriesUseCase(),
                s.isProgramRecordedUseCase(),
                s.willRecordSeriesUseCase(),
                s.willRecordSeriesUseCase(),
                s.profileStore(),
                s.favoriteRemoverImpl(),
                s.archiveChecker(),
                s.getContentProgressUseCase(),
                s.profileRecordApi(),
                s.channelsChannelRepository(),
                s.dispatcherProvider()));
        // Seventeen arguments, with usecase2ContentRepository() here rather than
        // contentRepository().
        map.put(lv.lmt.straume.viewmodel.RecordDialogViewModel.class, () -> new lv.lmt.straume.viewmodel.RecordDialogViewModel(
                s.dispatcherProvider(),
                s.programLocalRepository(),
                s.progressCalculator(),
                s.progressDataSource(),
                s.usecase2ContentRepository(),
                s.getCachedChannelUseCase(),
                s.canRecordProgramUseCase(),
                s.willRecordProgramUseCase(),
                s.isProgramRecordedUseCase(),
                s.canRecordSeriesUseCase(),
                s.willRecordSeriesUseCase(),
                s.profileStore(),
                s.favoriteRemoverImpl(),
                s.epgRecordRepository(),
                s.epgRecordSource(),
                s.archiveChecker(),
                s.getContentProgressUseCase()));
        map.put(lv.lmt.straume.viewmodel.RecordsCategoryViewModel.class, () -> new lv.lmt.straume.viewmodel.RecordsCategoryViewModel(
                s.dispatcherProvider(),
                s.programLocalRepository(),
                s.recordsService(),
                s.contentUiModelMapper(),
                s.analyticsTracker(),
                s.profileWatchTrackerImpl(),
                s.favoriteRemoverImpl(),
                s.willRecordSeriesUseCase()));
        map.put(lv.lmt.straume.viewmodel.SearchViewModel.class, () -> new lv.lmt.straume.viewmodel.SearchViewModel(
                s.profileDependencies(),
                s.sectionMapper(),
                s.refreshSectionUseCase(),
                s.sectionRowBuilder(),
                s.dispatcherProvider()));
        map.put(lv.lmt.straume.viewmodel.SeriesViewModel.class, () -> new lv.lmt.straume.viewmodel.SeriesViewModel(
                s.settingsRepository(),
                s.tvSubscriptionRepository(),
                s.dispatcherProvider(),
                s.seriesPagePartUseCase(),
                s.getRecommendationRowUseCase(),
                s.tvPackPagePartUseCase(),
                s.favoriteContentUseCase(),
                s.favoriteToggleUseCase(),
                s.favoriteContentSource(),
                s.getContentProgressUseCase(),
                s.profileRecordApi(),
                s.optionalArgs(),
                s.playableContentFinder(),
                s.seriesProgressRepository(),
                s.contentAccessChecker(),
                s.appScope()));
        map.put(lv.lmt.straume.viewmodel.SplashActivityViewModel.class, () -> new lv.lmt.straume.viewmodel.SplashActivityViewModel(
                s.dispatcherProvider(),
                s.appVersionRepository(),
                s.userSyncHandler(),
                s.authDataSource()));
        // lastSyncStore() is requested by this provider alone.
        map.put(lv.lmt.straume.viewmodel.TechInfoDetailsViewModel.class, () -> new lv.lmt.straume.viewmodel.TechInfoDetailsViewModel(
                s.dispatcherProvider(),
                s.userRepository(),
                s.dataRepository(),
                s.apiStatusRepository(),
                s.deviceSerialProvider(),
                s.lastSyncStore()));
        map.put(lv.lmt.straume.viewmodel.TechInfoViewModel.class, () -> new lv.lmt.straume.viewmodel.TechInfoViewModel(
                s.dispatcherProvider(),
                s.appVersionRepository()));
        map.put(lv.lmt.straume.viewmodel.TvPackViewModel.class, () -> new lv.lmt.straume.viewmodel.TvPackViewModel(
                s.dispatcherProvider(),
                s.settingsRepository(),
                s.tvSubscriptionRepository(),
                s.optionalArgs()));
        // contentDecorator() is shared with the PlaylistViewModel provider.
        map.put(lv.lmt.straume.viewmodel.VerticalGridViewModel.class, () -> new lv.lmt.straume.viewmodel.VerticalGridViewModel(
                s.dispatcherProvider(),
                s.sectionContentsUseCase(),
                s.contentDecorator()));
        // The only provider that changes its view model after construction: withProgressTracker
        // sets progressTracker before get() returns, so the factory never hands out a
        // VideoViewModel without it.
        map.put(lv.lmt.straume.viewmodel.VideoViewModel.class, () -> withProgressTracker(new lv.lmt.straume.viewmodel.VideoViewModel(
                s.dispatcherProvider(),
                s.tvSubscriptionRepository(),
                s.contentRepository(),
                s.contentAccessChecker(),
                s.sectionMapper(),
                s.refreshSectionsUseCase(),
                s.progressCalculator(),
                s.contentFavoriteHelper(),
                s.contentSelectionHelper(),
                s.contentLinkHelper(),
                s.getContentProgressUseCase(),
                s.optionalArgs(),
                s.deviceInfo(),
                s.searchRepository(),
                s.appScope())));
        return map;
    }

    /** The details view model with the progress store its play click resets. */
    private lv.lmt.straume.viewmodel.VideoViewModel withProgressTracker(lv.lmt.straume.viewmodel.VideoViewModel viewModel) {
        // A new WatchProgressReset for each view model, built on the singleton component's
        // profileRecordApi(); the assignment replaces whatever progressTracker held after
        // construction.
        viewModel.progressTracker = new app.viewmodel.coroutines.WatchProgressReset(singleton.profileRecordApi());
        return viewModel;
    }

    /** No view model takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap() is immutable and shared, so callers cannot add entries to the
        // returned map.
        return Collections.emptyMap();
    }

    /** HiltViewModelFactory's builder: savedStateHandle(...).viewModelLifecycle(...).build(). */
    public static final class Builder implements ViewModelComponentBuilder {
        /**
         * Fixed when the builder is created from the parent components; the two fields below start
         * null and are filled by the setters, in either order.
         */
        private final SingletonC singleton;
        private final ActivityRetainedC retained;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        Builder(SingletonC singleton, ActivityRetainedC retained) {
            this.singleton = singleton;
            this.retained = retained;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle handle) {
            // Null is rejected at once, with the parameter's name in the message, so the failure
            // shows at the setter call rather than later in build; viewModelLifecycle gets the
            // same check.
            if (handle == null) {
                throw new NullPointerException("savedStateHandle");
            }
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public Builder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            if (lifecycle == null) {
                throw new NullPointerException("viewModelLifecycle");
            }
            this.viewModelLifecycle = lifecycle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Fails if either setter was never called; since the setters refuse null, a null here
            // can only mean a skipped call.
            if (savedStateHandle == null || viewModelLifecycle == null) {
                throw new IllegalStateException("SavedStateHandle and ViewModelLifecycle must be set");
            }
            // Each build makes a new component, and the builder keeps its values, so calling build
            // twice gives two components sharing the same handle and lifecycle.
            return new ViewModelC(singleton, retained, savedStateHandle, viewModelLifecycle);
        }
    }
}
