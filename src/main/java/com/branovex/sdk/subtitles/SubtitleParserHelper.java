/*
 * Passes ExoPlayer subtitle samples to a native subtitle parser and renderer, and runs all parsing
 * work in order on one Handler thread. Callers post format, sample, position, flush and dispose
 * messages; handleMessage dispatches them, and a format message replaces the current
 * ParserStrategy, which is chosen by MIME type. Each strategy lends input buffers through
 * dequeueInputBuffer, takes them back in queueInputBuffer, and passes decoded content to native
 * methods such as parseString, parseByteArray or addImageSubtitle, which work on the native
 * instance created in the constructor. Bitmap cues from DVB streams are shared with the renderer
 * through the ImagePool.
 */
package com.branovex.sdk.subtitles;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.ParsableByteArray;
import v3.Logger2;
import com.google.android.exoplayer2.Format;

class SubtitleParserHelper implements Handler.Callback {
    /**
     * Parser type codes; the value for the active strategy is sent to the native side through
     * setType on a format change and after each flush.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_WEBVTT = 0;
    public static final int TYPE_SRT = 1;
    public static final int TYPE_TTML = 2;
    public static final int TYPE_CEA608 = 3;
    public static final int TYPE_MP4_WEBVTT = 4;
    public static final int TYPE_IMAGE_POOL = 5;

    /**
     * Message codes for parserHandler; handleMessage maps each code to its handler.
     */
    private static final int MSG_FORMAT = 0;
    private static final int MSG_SAMPLE = 1;
    private static final int MSG_DISPOSE = 2;
    private static final int MSG_POSITION = 3;
    private static final int MSG_FLUSH = 4;

    public final static int EDGE_TYPE_NONE = 0;
    public final static int EDGE_TYPE_OUTLINE = 1;
    public final static int EDGE_TYPE_DROP_SHADOW = 2;
    public final static int EDGE_TYPE_RAISED = 3;
    public final static int EDGE_TYPE_DEPRESSED = 4;

    public final static int IMAGE_SCALE_FILL = 0;
    public final static int IMAGE_SCALE_WIDTH_BOTTOM = 1;
    public final static int IMAGE_SCALE_WIDTH_TOP = 2;
    public final static int IMAGE_SCALE_FIT = 3;

    private static final String TAG = "SubtitleParserHelper";

    // *************************************
    // Class used to correctly order Samples
    // *************************************
    public static final class QueuedSample extends SubtitleInputBuffer implements Comparable {

        public long sequenceNumber;

        /**
         * Orders end-of-stream buffers last, then by timeUs, then by sequenceNumber, so samples
         * with equal times leave the PriorityQueue in arrival order. Example: two samples at 1000
         * µs with sequence numbers 3 and 5 give a difference of -2, so the first compares as -1.
         */
        @Override
        public int compareTo(Object o) {
            QueuedSample other = (QueuedSample) o;

            if (isEndOfStream() != other.isEndOfStream()) {
                // end of stream buffers are ordered last
                return isEndOfStream() ? 1 : -1;
            }

            long diff = timeUs - other.timeUs;
            if (diff == 0) {
                diff = sequenceNumber - other.sequenceNumber;
                if (diff == 0) {
                    return 0;
                }
            }

            // Only the sign of the long difference is returned, so large time gaps are never
            // narrowed to an int.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Each parser lends a buffer in dequeueInputBuffer, gets it back in queueInputBuffer, reacts
     * to playback time in updatePosition, resets in flush and frees resources in release.
     */
    public interface ParserStrategy {
        void updatePosition(long position);

        SubtitleInputBuffer dequeueInputBuffer();

        void queueInputBuffer(SubtitleInputBuffer buffer, boolean dataComplete);

        void release();

        void flush();
    }

    static {
        // Static native setup runs once at class load, before any instance calls createInstance.
        nativeInit();
    }

    private long handle;
    /**
     * Set by enqueueInputBuffer on the caller's thread and read when the text parsers run on the
     * handler thread.
     */
    private String baseUrl;
    /**
     * The active strategy; null until a recognized format is handled, and again after dispose or
     * after a null or unknown format.
     */
    private ParserStrategy helper;
    private final Handler rendererHandler;
    private final Handler parserHandler;
    private final ImagePool imagePool;

    private void handleSample(SubtitleInputBuffer sample, boolean dataComplete) {
        if (helper != null) {
            helper.queueInputBuffer(sample, dataComplete);
        }
    }

    private void handleFlush() {
        if (helper != null) {
            helper.flush();
        }
    }

    private void releaseHelper() {
        if (helper != null) {
            helper.release();
            helper = null;
        }
    }

    private void handlePosition(long time) {
        if (helper != null) {
            helper.updatePosition(time);
        }
    }

    /**
     * The old strategy is released first, so a null format or an unknown MIME type leaves no
     * strategy, and later samples and positions are ignored.
     */
    private void handleFormat(Format format) {
        int type;
        releaseHelper();

        if (format != null) {
            if ("text/vtt".equals(format.sampleMimeType)) {
                type = TYPE_WEBVTT;
                helper = new WebVttParser();
            } else if ("application/x-mp4-vtt".equals(format.sampleMimeType)) {
                type = TYPE_MP4_WEBVTT;
                helper = new Mp4WebVttParser();
            } else if ("application/ttml+xml".equals(format.sampleMimeType)) {
                type = TYPE_TTML;
                helper = new TtmlParser();
            } else if ("text/plain".equals(format.sampleMimeType)) {
                type = TYPE_SRT;
                helper = new PlainTextParser();
            } else if ( "application/cea-608".equals(format.sampleMimeType) ) {
                type = TYPE_CEA608;
                helper = new Cea608Parser();
            } else if ("application/dvbsubs".equals(format.sampleMimeType)) {
                type = TYPE_IMAGE_POOL;
                helper = new DvbParser(format.initializationData);
            } else {
                Logger2.error(TAG, "Unknown mime type for subtitle track: " + format.sampleMimeType);
                return;
            }

            // setType is reached only when a strategy was created, which keeps the native type in
            // step with the helper.
            setType(type);
        }
    }

    /**
     * Base for the text parsers: a single SubtitleInputBuffer is lent at a time, tracked by
     * inputBufferLoaned, and a completed sample is parsed as a string by the native parser.
     */
    public abstract class BaseParser implements SubtitleParserHelper.ParserStrategy {
        public int type;
        public final SubtitleInputBuffer inputBuffer = new SubtitleInputBuffer();
        public boolean inputBufferLoaned;

        public BaseParser(int type) {
            this.type = type;
        }

        @Override
        public SubtitleInputBuffer dequeueInputBuffer() {
            synchronized (this) {
                // While the buffer is lent, further requests get null, so at most one sample is in
                // flight.
                if (inputBufferLoaned) {
                    return null;
                }
                inputBufferLoaned = true;
                return inputBuffer;
            }
        }

        @Override
        public void updatePosition(long position) {
            // Not used.
        }

        @Override
        public void queueInputBuffer(SubtitleInputBuffer buffer, boolean dataComplete) {
            // A flush clears the loan flag, so a buffer handed back after a flush is discarded
            // without being parsed.
            if (!inputBufferLoaned) {
                // flush
                return;
            }

            if (dataComplete) {
                // Long.MAX_VALUE in subsampleOffsetUs means no offset is set, so the sample's own
                // timeUs is used instead.
                long timeUs = buffer.subsampleOffsetUs != Long.MAX_VALUE ? buffer.subsampleOffsetUs : buffer.timeUs;
                try {
                    // Because subsampleOffsets returns null, the else branch runs: the bytes up to
                    // the buffer's limit are decoded with the platform default charset and parsed
                    // as one string.
                    if ( subsampleOffsets(buffer) != null && subsampleOffsets(buffer).length > 1 ) {
                        parseStringSubsamples(buffer.data.array(), subsampleOffsets(buffer), timeUs);
                    } else {
                        parseString(new String(buffer.data.array(), 0, buffer.data.limit()), baseUrl, timeUs);
                    }
                } catch (Exception ex) {
                }
            }
            // Cleared even when the data is incomplete or parsing throws, so the buffer can be
            // lent again.
            inputBufferLoaned = false;
        }

        @Override
        public void release() {
            // Not used.
        }

        @Override
        public void flush() {
            // Native cues are cleared and setType is sent again with this parser's type, so the
            // native side restarts in the same mode.
            clearPool();
            inputBufferLoaned = false;
            setType(type);
        }
    }

    public class WebVttParser extends BaseParser {
        public WebVttParser() {
            super(TYPE_WEBVTT);
        }
    }

    public class PlainTextParser extends BaseParser {
        public PlainTextParser() {
            super(TYPE_SRT);
        }
    }

    public class TtmlParser extends BaseParser {
        public TtmlParser() {
            super(TYPE_TTML);
        }
    }

    /**
     * Rewrites MP4-boxed WebVTT samples, which are vttc boxes holding sttg settings and payl text,
     * into a plain WebVTT document, then parses that document with the same native string parser.
     */
    public class Mp4WebVttParser implements SubtitleParserHelper.ParserStrategy {
        /**
         * Box types are compared as the integer form of their four-character codes, as read by
         * readInt.
         */
        public final int payloadBoxType = Util.getIntegerCodeForString("payl");
        public final int settingsBoxType = Util.getIntegerCodeForString("sttg");
        public final int vttcBoxType = Util.getIntegerCodeForString("vttc");
        public SubtitleInputBuffer pendingInputBuffer;
        public final ParsableByteArray parsableBytes;

        /**
         * Returns null on any malformed box, so that sample is skipped. Example: a 21-byte vttc
         * box holding a 13-byte payl box with "Hello" yields "WEBVTT\n\n00:00:00.000 -->
         * 00:01:00.000\nHello\n\n".
         */
        public final String convertToWebVtt(SubtitleInputBuffer sample) {
            parsableBytes.reset(sample.data.array(), sample.data.limit());

            // The WebVTT header, followed by the blank line required before the first cue.
            String result = "WEBVTT\n\n";
            while (parsableBytes.bytesLeft() > 0) {
                if (parsableBytes.bytesLeft() < 8) {
                    // fewer than 8 bytes left cannot hold another box header.
                    Logger2.error(TAG, "Invalid Mp4 WebVTT Top Level box header");
                    return null;
                }

                int boxSize = parsableBytes.readInt();
                int boxType = parsableBytes.readInt();
                // A box size includes its own 8-byte header, so the body must fit in the bytes
                // that remain. A size below 8 would move the reader backwards or not at all.
                if (boxSize < 8 || boxSize - 8 > parsableBytes.bytesLeft()) {
                    Logger2.error(TAG, "Invalid Mp4 WebVTT Top Level box size");
                    return null;
                }
                if (boxType == vttcBoxType) {
                    // This is a vtt cue, keep decoding.
                    boxSize -= 8;

                    // Add a dummy time marker so we follow the WEBVTT grammar.
                    result += "00:00:00.000 --> 00:01:00.000";
                    while (boxSize > 0) {
                        if (boxSize < 8) {
                            Logger2.error(TAG, "Invalid Mp4 WebVTT vtt cue box header");
                            return null;
                        }
                        int cueChunkSize = parsableBytes.readInt();
                        int cueChunkType = parsableBytes.readInt();
                        boxSize -= 8;
                        // The child header has already been subtracted from boxSize, so the
                        // payload must fit in what remains of the parent vttc box.
                        int payloadLength = cueChunkSize - 8;
                        if (cueChunkSize < 8 || payloadLength > boxSize) {
                            Logger2.error(TAG, "Invalid Mp4 WebVTT vtt cue box size");
                            return null;
                        }

                        String payloadText = Util.fromUtf8Bytes(parsableBytes.getData(), parsableBytes.getPosition(), payloadLength);
                        parsableBytes.skipBytes(payloadLength);
                        boxSize -= payloadLength;

                        if (cueChunkType == settingsBoxType) {
                            // Directly append the settings.
                            result += " " + payloadText.trim();
                        }

                        // Ends the timing line once, so a payload after the settings stays in the cue.
                        if (!result.endsWith("\n")) result += "\n";

                        if (cueChunkType == payloadBoxType) {
                            // Cue contains the payload text data.
                            result += payloadText.trim();
                        }
                    }

                    // Each cue ends with a blank line. For example, a cue with only settings ends
                    // in one "\n" here and gets one more.
                    if (!result.endsWith("\n\n")) {
                        if (!result.endsWith("\n")) {
                            result += "\n";
                        }
                        result += "\n";
                    }
                } else {
                    // Skip to next top level box.
                    boxSize -= 8;
                    // Top-level boxes of any other type are skipped over by their body size.
                    parsableBytes.skipBytes(boxSize);
                }
            }

            return result;
        }

        public Mp4WebVttParser() {
            this.pendingInputBuffer = new SubtitleInputBuffer();
            this.parsableBytes = new ParsableByteArray();
        }

        /**
         * The single buffer is handed out once and stays unavailable until queueInputBuffer stores
         * it back.
         */
        @Override
        public SubtitleInputBuffer dequeueInputBuffer() {
            synchronized (this) {
                if (pendingInputBuffer == null) {
                    return null;
                }
                SubtitleInputBuffer returnValue = pendingInputBuffer;
                pendingInputBuffer = null;
                return returnValue;
            }
        }

        @Override
        public void updatePosition(long position) {
            // Not used
        }

        @Override
        public void queueInputBuffer(SubtitleInputBuffer sample, boolean dataComplete) {
            if (dataComplete) {
                try {
                    String webVtt = convertToWebVtt(sample);

                    if (webVtt != null) {
                        long timeUs = sample.subsampleOffsetUs != Long.MAX_VALUE ? sample.subsampleOffsetUs : sample.timeUs;
                        parseString(webVtt, baseUrl, timeUs);
                    }
                } catch (Exception ex) {}
            }

            // Return the sample to the idle list.
            synchronized (this) {
                // The sample is stored back even when conversion returned null or threw; otherwise
                // dequeueInputBuffer would return null from then on.
                pendingInputBuffer = sample;
            }
        }

        @Override
        public void release() {
            // Not used.
        }

        @Override
        public void flush() {
            clearPool();
            setType(TYPE_MP4_WEBVTT);
        }
    }

    /**
     * Holds CEA-608 samples until playback reaches their time. Ten reusable QueuedSamples
     * circulate between freeSamples and the time-ordered pendingSamples, and updatePosition parses
     * each due sample as raw bytes.
     */
    public class Cea608Parser implements SubtitleParserHelper.ParserStrategy {
        public final LinkedList<QueuedSample> freeSamples;
        public final PriorityQueue<QueuedSample> pendingSamples;
        public long nextSequenceNumber;

        public Cea608Parser() {
            this.freeSamples = new LinkedList<>();
            this.pendingSamples = new PriorityQueue<>();

            // The pool size limits how far ahead samples can be queued: with all ten pending,
            // dequeueInputBuffer returns null.
            for (int i = 0; i < 10; i++) {
                freeSamples.add(new QueuedSample());
            }
        }

        @Override
        public SubtitleInputBuffer dequeueInputBuffer() {
            synchronized (this) {
                return freeSamples.isEmpty() ? null : freeSamples.pollFirst();
            }
        }

        @Override
        public void updatePosition(long position) {
            // Update from CEA-608
            while (!pendingSamples.isEmpty() && pendingSamples.peek().timeUs <= position) {
                // Samples leave in compareTo order. Example: at position 5000 µs, samples at 4000
                // and 5000 are parsed and one at 5001 waits.
                QueuedSample sample = pendingSamples.poll();

                long timeUs = sample.timeUs;
                try {
                    // Only bytes up to the limit are copied, so older data left in the reused
                    // buffer beyond it is not parsed.
                    parseByteArray(Arrays.copyOfRange(sample.data.array(), 0, sample.data.limit()), timeUs);
                } catch (Exception ex) {
                }

                // Return the sample to the idle list.
                synchronized (this) {
                    freeSamples.add(sample);
                }
            }
        }

        @Override
        public void queueInputBuffer(SubtitleInputBuffer sample, boolean dataComplete) {
            // Buffers of any other type are neither parsed nor added to freeSamples.
            if (sample instanceof QueuedSample) {
                QueuedSample queuedSample = (QueuedSample) sample;
                // The sequence number is stamped even on discarded samples, since ordering only
                // needs it to increase.
                queuedSample.sequenceNumber = nextSequenceNumber++;

                // Incomplete or decode-only samples go straight back to the free list without
                // being parsed.
                if (dataComplete && !sample.isDecodeOnly()) {
                    pendingSamples.add(queuedSample);
                } else {
                    // Return the sample to the idle list.
                    synchronized (this) {
                        freeSamples.add(queuedSample);
                    }
                }
            }
        }

        @Override
        public void release() {
            // Not used.
        }

        @Override
        public synchronized void flush() {
            while (!pendingSamples.isEmpty()) {
                QueuedSample sample = pendingSamples.poll();
                // Return the sample to the idle list.
                freeSamples.add(sample);
            }

            // All pending samples have gone back to the free list, so the numbering can restart at
            // 0 before native state is reset for CEA-608.
            nextSequenceNumber = 0;
            clearPool();
            setType(TYPE_CEA608);
        }
    }

    /**
     * Decodes DVB bitmap subtitles with ExoPlayer's DvbDecoder. Only one input buffer is
     * outstanding at a time, tracked by awaitingOutput. On position updates the decoded bitmaps
     * are stored in the ImagePool under increasing numeric ids and registered with the native side
     * through addImageSubtitle.
     */
    public class DvbParser implements SubtitleParserHelper.ParserStrategy {
        public final DvbDecoder subtitleDecoder;
        public int nextImageId;
        public boolean awaitingOutput;

        public long lastPositionUs;

        public long nextEventTimeUs;

        public DvbParser(List<byte[]> initData) {
            this.subtitleDecoder = new DvbDecoder(initData);
        }

        @Override
        public SubtitleInputBuffer dequeueInputBuffer() {
            synchronized (this) {
                // No second buffer is lent until the previous one has been queued to the decoder.
                if (awaitingOutput) {
                    return null;
                }

                try {
                    SubtitleInputBuffer result = subtitleDecoder.dequeueInputBuffer(); // Throws SubtitleDecoderException
                    if (result != null) {
                        awaitingOutput = true;
                    }
                    return result;
                } catch (SubtitleDecoderException ex) {
                    return null;
                }
            }
        }

        @Override
        public void updatePosition(long position) {
            // Each call moves lastPositionUs to the time of the output fetched by the previous
            // call, and earlier positions skip the decoder. Example: once outputs at 2 s and 5 s
            // have been fetched, positions below 2 s return at once.
            if (lastPositionUs > position) {
                return;
            }
            lastPositionUs = nextEventTimeUs;

            // time to update
            SubtitleOutputBuffer outputBuffer = null;
            try {
                outputBuffer = subtitleDecoder.dequeueOutputBuffer(); // Throws SubtitleDecoderException
                if (outputBuffer == null) {
                    return;
                }
            } catch (SubtitleDecoderException ex) {
                return;
            }

            nextEventTimeUs = outputBuffer.timeUs;

            // getCues(position) picks the cues active at the current playback position, not at the
            // buffer's own time.
            List<Cue> cues = outputBuffer.getCues(position);
            for (Cue cue : cues) {
                if (cue.bitmap != null) {
                    // The ids are decimal strings of a counter that is reset on flush, and the
                    // same key names the bitmap in the ImagePool and on the native side.
                    String imageId = String.valueOf(nextImageId++);
                    imagePool.addImage(imageId, new ImageEntry(cue.bitmap));

                    try {
                        addImageSubtitle(imageId, cue.position, cue.line, cue.size, cue.bitmapHeight, cue.bitmap.getWidth(), cue.bitmap.getHeight(), outputBuffer.timeUs);
                    } catch (Exception ex) {
                    }
                }
            }
            // The output buffer is released after its cues are used, so the decoder can reuse it.
            outputBuffer.release();
        }

        @Override
        public void queueInputBuffer(SubtitleInputBuffer buffer, boolean dataComplete) {
            // A buffer handed back without a successful dequeue is dropped.
            if (!awaitingOutput) {
                // No input buffer is pending.
                return;
            }

            try {
                subtitleDecoder.queueInputBuffer(buffer); // Throws SubtitleDecoderException
                // Cleared only after the decoder has accepted the buffer.
                awaitingOutput = false;
            } catch (SubtitleDecoderException ex) {
                return;
            }
        }

        @Override
        public void release() {
            flush();
            subtitleDecoder.release();
        }

        @Override
        public void flush() {
            // The decoder, native cues and cached bitmaps are reset together, so image ids
            // starting again at 0 can't collide with old pool entries.
            subtitleDecoder.flush();
            clearPool();
            imagePool.clear();
            nextImageId = 0;
            awaitingOutput = false;
            lastPositionUs = 0;
            nextEventTimeUs = 0;
            setType(TYPE_IMAGE_POOL);
        }
    }

    // *****************
    // Constructor
    // *****************
    public SubtitleParserHelper(Looper renderLooper, Handler handler) {
        this.rendererHandler = handler;
        // Messages run on renderLooper's thread through this object's handleMessage, in the order
        // they were posted.
        this.parserHandler = new Handler(renderLooper, this);

        imagePool = new ImagePool();

        createInstance();
    }

    /**
     * The offsets of a sample's subsamples, for the native parser. ExoPlayer 2.14's subtitle
     * buffers carry only one subsample offset (the SDK's fork of ExoPlayer had several), so there
     * are none and the sample is parsed as one string.
     */
    static int[] subsampleOffsets(SubtitleInputBuffer buffer) {
        return null;
    }

    private native void createInstance();

    /**
     * Runs on the caller's thread rather than through the handler, so it uses whichever strategy
     * is current; null when none is set.
     */
    public SubtitleInputBuffer dequeueInputBuffer() {
        if (helper != null) {
            return helper.dequeueInputBuffer();
        }

        return null;
    }

    public void enqueueInputBuffer(SubtitleInputBuffer inputBuffer, String baseUrl, boolean inputIsComplete) {
        this.baseUrl = baseUrl;
        // The completion flag travels as arg1 (1 or 0) and the buffer as obj.
        parserHandler.obtainMessage(MSG_SAMPLE, inputIsComplete ? 1 : 0, 0, inputBuffer).sendToTarget();
    }

    public void updatePlayerPosition(long time) {
        // The time is boxed to a Long in obj, and handleMessage unboxes it.
        parserHandler.obtainMessage(MSG_POSITION, time).sendToTarget();
    }

    public void flush() {
        parserHandler.obtainMessage(MSG_FLUSH).sendToTarget();
    }

    /**
     * Disposal is queued behind the messages already posted, so earlier samples are handled before
     * the helper is released and the native instance is disposed.
     */
    public synchronized void disposeWhenReady() {
        parserHandler.obtainMessage(MSG_DISPOSE).sendToTarget();
    }

    private native void disposeInstance();

    public native void parseString(String subtitles, String baseUrl, long playPositionInUs);

    public native void parseStringSubsamples(byte[] subtitles, int[] subsampleOffsets, long playPositionInUs);

    public native void parseByteArray(byte[] subtitles, long playPositionInUs);

    public native void addImageSubtitle( String imageLocatioUri, float left, float top, float right, float bottom, int width, int height, long playPositionInUs);

    public native void clearPool();

    public void setFormat(Format format) {
        parserHandler.obtainMessage(MSG_FORMAT, format).sendToTarget();
    }

    public native void render(SubtitlesRenderContext renderContext, ImagePool imagePool);

    public native boolean updateRenderModel(long position);

    public native void setType(int type);

    public native void setRenderLeftMargin(int margin);
    public native void setRenderRightMargin(int margin);
    public native void setRenderTopMargin(int margin);
    public native void setRenderBottomMargin(int margin);

    public native void setRenderWindowColor(int color, boolean isStartDefault);
    public native void setRenderFontSize(int fontSizePx, boolean isStartDefault);
    public native void setRenderFontScale(float scaleFactor);
    public native void setRenderBackgroundColor(int color, boolean isStartDefault);
    public native void setRenderForegroundColor(int color, boolean isStartDefault);
    public native void setRenderEdgeType(int edgeType);
    public native void setRenderEdgeThickness(int edgeThickness, boolean isStartDefault);
    public native void setRenderEdgeBlurRadius(int blurRadius, boolean isStartDefault);
    public native void setRenderEdgeColor(int color, boolean isStartDefault);
    public native void setRenderRegionColor(int color, boolean isStartDefault);
    public native void setImageScalingMode(int mode);

    public native void enableRenderAutoFlowText(boolean enable);

    public native void enableRenderDrawOnCanvasArea(boolean enable);

    public native void enableDebugRendering(boolean enable);

    private static native void nativeInit();

    // **************************************************
    // Internal handler to guarantee the parsing order
    // **************************************************
    @Override
    public void finalize() throws Throwable {
        // The native instance is also disposed when the object is finalized.
        super.finalize();

        disposeInstance();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Unknown message codes fall through, and returning true marks every message as handled.
        switch (message.what) {
            case MSG_FORMAT:
                handleFormat((Format) message.obj);
                break;
            case MSG_SAMPLE:
                handleSample((SubtitleInputBuffer) message.obj, message.arg1 == 1);
                break;
            case MSG_POSITION:
                handlePosition((Long) message.obj);
                break;
            case MSG_DISPOSE:
                releaseHelper();
                disposeInstance();
                break;
            case MSG_FLUSH:
                handleFlush();
                break;
        }
        return true;
    }

    /**
     * The pool that DvbParser fills and that render takes as an argument.
     */
    public ImagePool imagePool() {
        return imagePool;
    }
}
