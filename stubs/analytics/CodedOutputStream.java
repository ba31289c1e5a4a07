package analytics;

import java.util.logging.Logger;

/** Stand-in for a protobuf-lite/Play services internal that R8 merged into analytics.ClientDispatcher (the library ships it obfuscated); only what ClientDispatcher calls. Writes encoded data into a buffer. */
public abstract class CodedOutputStream {
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());

    /** The room left in the buffer. */
    public abstract int spaceLeft();

    /** Writes into a fixed array. */
    public static final class ArrayWriter extends CodedOutputStream {
        private final byte[] buffer;
        private int position;

        public ArrayWriter(byte[] buffer, int length) {
            this.buffer = buffer;
            this.position = buffer.length - length;
        }

        public void write(byte value) {
            buffer[position++] = value;
        }

        @Override
        public int spaceLeft() {
            return buffer.length - position;
        }
    }
}
