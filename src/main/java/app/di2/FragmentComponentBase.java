/*
 * Memberless abstract base that joins Hilt's activity component and its entry points with the
 * app's activity injector, setup activity injector and main activity component.
 */
package app.di2;

import app.activity.ActivityInjector;
import app.activity.MainActivityComponent;
import app.tvinput.SetupActivityInjector;

public abstract class FragmentComponentBase implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ActivityInjector, MainActivityComponent, SetupActivityInjector {
}
