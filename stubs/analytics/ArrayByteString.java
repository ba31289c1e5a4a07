package analytics;

/** Stand-in for a protobuf-lite/Play services internal that R8 merged into analytics.ClientDispatcher (the library ships it obfuscated); only what ClientDispatcher calls. A ByteString over a byte array it owns. */
public final class ArrayByteString extends ByteString {
    private final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }
}
