/*
 * Memberless abstract base that combines Hilt's singleton component, its service,
 * activity-retained and fragment-context entry points, and ApplicationInjector.
 */
package app.di2;

public abstract class HiltComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ApplicationInjector, dagger.hilt.components.SingletonComponent {
}
