package analytics;

/** Stand-in for a protobuf-lite/Play services internal that R8 merged into analytics.ClientDispatcher (the library ships it obfuscated); only what ClientDispatcher calls. Marks the ClientDispatcher constructor that builds a ByteString of a given size. */
public final class ByteStringFactory {
    private ByteStringFactory() {
    }
}
