/*
 * Memberless abstract base that combines Hilt's view-model component with its view-model factories
 * entry point.
 */
package app.di2;

public abstract class ServiceComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
