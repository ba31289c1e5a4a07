package app.di;

import app.content2.ContentRepository;
import app.playback.DispatcherProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ContentDependencies implements PageRepository {

    public final DispatcherProvider dispatcherProvider;
    public final ContentRepository contentRepository;

    /**
     * Both dependencies are required; a null argument fails the parameter check before either
     * field is assigned.
     */
    public ContentDependencies(DispatcherProvider dispatcherProvider, ContentRepository contentRepository) {
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(contentRepository, "contentRepository");
        this.dispatcherProvider = dispatcherProvider;
        this.contentRepository = contentRepository;
    }
}
