package app.di;

import app.content2.ContentRepository;
import app.playback.DispatcherProvider;
import runtime.NullChecks;

public final class ContentDependencies implements PageRepository {

    public final DispatcherProvider dispatcherProvider;
    public final ContentRepository contentRepository;

    /**
     * Both dependencies are required; a null argument fails the parameter check before either
     * field is assigned.
     */
    public ContentDependencies(DispatcherProvider dispatcherProvider, ContentRepository contentRepository) {
        NullChecks.requireParam(dispatcherProvider, "dispatcherProvider");
        NullChecks.requireParam(contentRepository, "contentRepository");
        this.dispatcherProvider = dispatcherProvider;
        this.contentRepository = contentRepository;
    }
}
