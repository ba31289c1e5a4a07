package app.di2;

/**
 * Only Hilt manager and library interfaces; it adds no app-specific injection methods.
 */
public abstract class ActivityComponentBase implements dc.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, ic.a_2 {
}
