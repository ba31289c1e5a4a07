/*
 * Converts integer PCM audio with three- or four-byte samples into 32-bit float samples as an
 * ExoPlayer audio processor. onConfigure runs first, accepting only encodings that
 * Util.isEncodingHighResolutionPcm allows and reporting an output encoding of 4. queueInput then
 * assembles each little-endian sample into a 32-bit int, scales it with putFloat and writes the
 * float bits into a buffer obtained from replaceOutputBuffer.
 */
package app.image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;

import com.google.android.exoplayer2.util.Util;

public final class PcmFloatEncoder extends BaseAudioProcessor {

    /**
     * Bit pattern of Float.NaN; putFloat compares each converted sample against it.
     */
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);


    public static void putFloat(int i, ByteBuffer byteBuffer) {
        // The factor is 1/(2^31-1): Integer.MAX_VALUE becomes 1.0 and Integer.MIN_VALUE about
        // -1.0; for example 0x7FFFFF00 (2147483392) gives about 0.99999988.
        int floatToIntBits = Float.floatToIntBits((float) (i * 4.656612875245797e-10));
        if (floatToIntBits == NAN_BITS) {
            floatToIntBits = Float.floatToIntBits(0.0f);
        }
        // Written as four bytes in byteBuffer's current byte order, advancing its position.
        byteBuffer.putInt(floatToIntBits);
    }


    @Override
    public void queueInput(ByteBuffer byteBuffer) {
        // The loops use absolute get(index), so the input position stays put until it is moved to
        // the limit after the switch, marking all input consumed; the output is then flipped so
        // the next stage reads it from the start.
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int i = limit - position;
        ByteBuffer replaceOutputBuffer;
        switch (inputAudioFormat.encoding) {
            // Input is little-endian and the three bytes fill bits 8 to 31, so the top byte's sign
            // becomes the int's sign; 6 input bytes give (6/3)*4 = 8 output bytes.
            case 536870912:
                // three bytes per input sample
                replaceOutputBuffer = l((i / 3) * 4);
                while (position < limit) {
                    putFloat(((byteBuffer.get(position) & 255) << 8) | ((byteBuffer.get(position + 1) & 255) << 16) | ((byteBuffer.get(position + 2) & 255) << 24), replaceOutputBuffer);
                    position += 3;
                }
                break;
            case 805306368:
                // four bytes per input sample
                replaceOutputBuffer = l(i);
                while (position < limit) {
                    putFloat((byteBuffer.get(position) & 255) | ((byteBuffer.get(position + 1) & 255) << 8) | ((byteBuffer.get(position + 2) & 255) << 16) | ((byteBuffer.get(position + 3) & 255) << 24), replaceOutputBuffer);
                    position += 4;
                }
                break;
            default:
                throw new IllegalStateException();
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) replaceOutputBuffer).flip();
    }


    /** A fresh output buffer of this size (BaseAudioProcessor.replaceOutputBuffer). */
    private ByteBuffer l(int size) {
        return replaceOutputBuffer(size);
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format) throws AudioProcessor.UnhandledAudioFormatException {
        int i = format.encoding;
        // Formats rejected by Util.isEncodingHighResolutionPcm throw. A format whose encoding is
        // already 4 maps to the shared NOT_SET; others keep sampleRate and channelCount, get 4.
        if (!Util.isEncodingHighResolutionPcm(i)) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        } else if (i == 4) {
            return AudioProcessor.AudioFormat.NOT_SET;
        } else {
            return new AudioProcessor.AudioFormat(format.sampleRate, format.channelCount, 4);
        }
    }
}
