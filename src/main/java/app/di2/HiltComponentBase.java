package app.di2;

/**
 * Implements ApplicationInjector, so this component supplies inject for StraumeApplication.
 */
public abstract class HiltComponentBase implements ec.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, ic.a_2, ApplicationInjector, se.a_2, se.d_2 {
}
