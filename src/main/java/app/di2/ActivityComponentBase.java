/*
 * Declares no members. It only combines Hilt's activity-retained component type with the builder
 * and lifecycle entry points that a generated component extending it must provide.
 */
package app.di2;

public abstract class ActivityComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
