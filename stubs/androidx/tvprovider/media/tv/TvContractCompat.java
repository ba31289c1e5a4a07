/*
 * Stand-in for androidx.tvprovider.media.tv.TvContractCompat (androidx.tvprovider:tvprovider).
 * The real library isn't served by any registry here, so this small replacement was written from
 * the app's callers (RecommendationsWorker, LauncherReceiver, LauncherContentMapper,
 * TvInputClient). It holds only what they use, and every value and URI comes from the platform's
 * android.media.tv.TvContract.
 */
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;
import android.net.Uri;

/** The TV provider's content URIs and URI builders, handed on to {@link TvContract}. */
public final class TvContractCompat {
    private TvContractCompat() {
    }

    /** Row URI of one preview program. */
    public static Uri buildPreviewProgramUri(long previewProgramId) {
        return TvContract.buildPreviewProgramUri(previewProgramId);
    }

    /** Row URI of one watch next program. */
    public static Uri buildWatchNextProgramUri(long watchNextProgramId) {
        return TvContract.buildWatchNextProgramUri(watchNextProgramId);
    }

    /** The channels table. */
    public static final class Channels {
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;

        private Channels() {
        }
    }

    /** The (EPG) programs table. */
    public static final class Programs {
        public static final Uri CONTENT_URI = TvContract.Programs.CONTENT_URI;

        private Programs() {
        }
    }

    /** The preview programs table (programs shown in a preview channel on the home screen). */
    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;

        private PreviewPrograms() {
        }
    }

    /** The watch next programs table. */
    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;

        private WatchNextPrograms() {
        }
    }
}
