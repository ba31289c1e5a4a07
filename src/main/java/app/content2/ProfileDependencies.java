/*
 * Bundles a DispatcherProvider and an ApiClientProvider into one immutable object. The constructor
 * rejects a null argument before either field is assigned.
 */
package app.content2;

import api.ApiClientProvider;
import app.playback.DispatcherProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDependencies {
    public final ApiClientProvider apiClientProvider;
    public final DispatcherProvider dispatcherProvider;

    public ProfileDependencies(DispatcherProvider dispatcherProvider, ApiClientProvider apiClientProvider) {
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(apiClientProvider, "apiClientProvider");
        this.dispatcherProvider = dispatcherProvider;
        this.apiClientProvider = apiClientProvider;
    }
}
