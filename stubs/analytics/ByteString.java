package analytics;

/** Stand-in for a protobuf-lite/Play services internal that R8 merged into analytics.ClientDispatcher (the library ships it obfuscated); only what ClientDispatcher calls. An immutable byte sequence. */
public abstract class ByteString {
    public abstract int size();

    public abstract byte byteAt(int index);
}
