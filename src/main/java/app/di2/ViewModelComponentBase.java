package app.di2;

import app.tvinput.TvInputServiceInjector;

/**
 * Adds TvInputServiceInjector to the shared dagger.hilt.internal.GeneratedComponent interface.
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, TvInputServiceInjector {
}
