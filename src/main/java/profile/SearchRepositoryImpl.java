/*
 * Bundles the four dependencies a SearchRepository needs and hands each one back unchanged through
 * its getter.
 */
package profile;

import app.playback.DispatcherProvider;

import app.settings2.SettingsRepository;

import app.ui.defaults.OptionalArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRepositoryImpl implements SearchRepository {
    /**
     * Named cache, but holds the GetContentProgressUseCase that getCache returns.
     */
    public final GetContentProgressUseCase cache;
    public final DispatcherProvider dispatcherProvider;
    public final OptionalArgs localDataSource;
    public final SettingsRepository settingsRepository;

    public SearchRepositoryImpl(GetContentProgressUseCase getContentProgressUseCase, OptionalArgs optionalArgs, SettingsRepository settingsRepository, DispatcherProvider dispatcherProvider) {
        // Only these two parameters are checked: a null settingsRepository or dispatcherProvider
        // throws at once. The use case and OptionalArgs are stored without a check.
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        this.cache = getContentProgressUseCase;
        // The OptionalArgs instance serves as the local data source that getLocalDataSource gives
        // back.
        this.localDataSource = optionalArgs;
        this.settingsRepository = settingsRepository;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public GetContentProgressUseCase getCache() {
        return cache;
    }

    @Override
    public OptionalArgs getLocalDataSource() {
        return localDataSource;
    }

    @Override
    public SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }

    @Override
    public DispatcherProvider getDispatcherProvider() {
        return dispatcherProvider;
    }
}
