/*
 * Bundles several ExoPlayer, RxJava and leanback callbacks into one class whose only state is an
 * int kind, fixed at construction. Ten shared instances cover kinds 1 to 10. Only createExtractors
 * depends on kind, which picks a single-extractor list for it. The other callbacks act the same
 * for every instance: they rank codecs, replace errors with a placeholder, filter vertical D-pad
 * keys, and notify registered entries followed by an optional callback.
 */
package app.epg3;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

import input.KeyEventFilter;

import java.util.regex.Pattern;

import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import app.player.g1_2;
import app.player.o1_2;
import app.player.x1_2;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.Player;

// Shared callback object; kind selects the extractors returned by c().
public final class RendererFactoryKind implements io.reactivex.functions.Function, com.google.android.exoplayer2.mediacodec.MediaCodecUtil.ScoreProvider, com.google.android.exoplayer2.extractor.ExtractorsFactory, com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate, ListenerSet.Event, BaseGridView.OnKeyInterceptListener {
    public final int kind;

    /**
     * Only kinds 1, 3, 4 and 5 map to distinct extractors, so the other predefined instances (2
     * and 6 to 10) all yield a WavExtractor.
     */
    public static final RendererFactoryKind PROVIDER_1 = new RendererFactoryKind(1),
    PROVIDER_2 = new RendererFactoryKind(2),
    PROVIDER_3 = new RendererFactoryKind(3),
    PROVIDER_4 = new RendererFactoryKind(4),
    PROVIDER_5 = new RendererFactoryKind(5),
    PROVIDER_6 = new RendererFactoryKind(6),
    PROVIDER_7 = new RendererFactoryKind(7),
    PROVIDER_8 = new RendererFactoryKind(8),
    PROVIDER_9 = new RendererFactoryKind(9),
    PROVIDER_10 = new RendererFactoryKind(10)
    ;

    public RendererFactoryKind(int providerNo) {
        this.kind = providerNo;
    }

    @Override
    public int getScore(Object obj) {
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) obj;
        Pattern pattern = com.google.android.exoplayer2.mediacodec.MediaCodecUtil.PROFILE_PATTERN;
        // Codecs whose name starts with OMX.google score 1 and every other codec scores 0, so the
        // scoring separates only those two groups.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Object apply(Object error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) error, "it");
        // Every throwable, once null-checked, becomes the fixed string "-", so a failed item shows
        // up downstream as a dash instead of an error.
        return "-";
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent key) {
        int i = EPGCategoryFragment.CLASS_INIT_MARKER;
        // Only up/down key events can be intercepted
        if (key.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || key.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Returning true intercepts the key, so an up or down press is consumed unless
            // KeyEventFilter matches it, in which case it passes through. All other keys fall to
            // false below and pass on.
            return !KeyEventFilter.INSTANCE.matches(key);
        }
        return false;
    }

    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {

        // Each call builds a new array. Any kind without a case falls back to WavExtractor.
        switch (kind) {
            case 1:
                return new com.google.android.exoplayer2.extractor.Extractor[]{new com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor(0) };
            case 3:
                return new com.google.android.exoplayer2.extractor.Extractor[]{new com.google.android.exoplayer2.extractor.ogg.OggExtractor() };
            case 4:
                return new com.google.android.exoplayer2.extractor.Extractor[]{new com.google.android.exoplayer2.extractor.ts.Ac4Extractor() };
            case 5:
                return new com.google.android.exoplayer2.extractor.Extractor[]{new com.google.android.exoplayer2.extractor.ts.PsExtractor() };
        }
        return new com.google.android.exoplayer2.extractor.Extractor[]{new com.google.android.exoplayer2.extractor.wav.WavExtractor()};
    }

    @Override
    public void invoke(Object playerListener) {
        g1_2.l_2 listener = (g1_2.l_2) playerListener;
        x1_2 registry = listener.this$0.f;
        // Every entry in registry.a is notified in iteration order before the callback below is
        // considered.
        if(!registry.a.isEmpty()) {
            for (o1_2 entry : registry.a) {
                entry.i();
            }
        }
        f3.b_2 callback = listener.this$0.W.get();
        // When W.get() yields null, the callback step is skipped and the event ends after the
        // registry entries.
        if (callback != null) {
            callback.g();
        }
    }
}
