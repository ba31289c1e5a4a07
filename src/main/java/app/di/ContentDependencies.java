/*
 * Serves page lookups by passing them to a shared helper along with the held content repository.
 * The constructor rejects null for both dependencies and keeps them in public final fields.
 */
package app.di;

import app.content2.ContentRepository;
import app.playback.DispatcherProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ContentDependencies implements PageRepository {

    public final DispatcherProvider dispatcherProvider;
    public final ContentRepository contentRepository;

    public ContentDependencies(DispatcherProvider dispatcherProvider, ContentRepository contentRepository) {
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(contentRepository, "contentRepository");
        this.dispatcherProvider = dispatcherProvider;
        this.contentRepository = contentRepository;
    }

    /** The page by id or slug with the given includes, its data unwrapped (PageRepository). */
    @Override
    public Object getPage(String identifier, String includes, kotlin.coroutines.Continuation<? super network.ApiResult<lv.lmt.straume.common.api.model.Page>> continuation) {
        // Suspends through the given continuation, so the call returns either the page result or
        // the coroutine suspension marker, as Kotlin suspend functions do.
        return PageRepositoryKt.getPageResult(this.contentRepository, identifier, includes, continuation);
    }
}
