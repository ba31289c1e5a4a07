package app.di2;

import app.activity.ActivityInjector;
import app.activity.MainActivityComponent;
import app.tvinput.SetupActivityInjector;

/**
 * Groups ActivityInjector, MainActivityComponent and SetupActivityInjector with the Hilt manager
 * interfaces.
 */
public abstract class FragmentComponentBase implements gc.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, ic.a_2, ActivityInjector, MainActivityComponent, SetupActivityInjector {
}
