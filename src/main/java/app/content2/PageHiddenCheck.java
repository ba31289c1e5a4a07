/*
 * Zero-argument function bound to a ContentRepository and a page id or slug. Calling it looks the
 * page up in the loadedPages map of the repository's preferencesStore data source and returns a
 * Boolean. Only an entry equal to Boolean.TRUE yields false; a missing key, null or false yields
 * true.
 */
package app.content2;

import app.favorites.ProfileWatchTrackerImpl;
import app.profile2.ProfileDataSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageHiddenCheck extends Lambda implements Function0 {
    public final /* synthetic */ ContentRepository this$0;
    public final /* synthetic */ String pageIdOrSlug;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ProfileWatchTrackerImpl profileWatchTrackerImpl = this.this$0.preferencesStore;
        String str = this.pageIdOrSlug;
        // getClass() throws a NullPointerException here if preferencesStore is null.
        profileWatchTrackerImpl.getClass();
        // The null check runs on each invocation, not in the constructor, so a null id fails only
        // when the function is called.
        Intrinsics.checkNotNullParameter(str, "pageIdOrSlug");
        ProfileDataSource dataSource = profileWatchTrackerImpl.dataSource;
        return Boolean.valueOf(!Intrinsics.areEqual((Boolean) dataSource.loadedPages.get(str), Boolean.TRUE));
    }

    public PageHiddenCheck(ContentRepository contentRepository, String str) {
        super(0);
        this.this$0 = contentRepository;
        this.pageIdOrSlug = str;
    }
}
