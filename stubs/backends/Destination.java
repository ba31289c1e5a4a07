package backends;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Where an event batch is uploaded. */
public final class Destination {
    public final String name;

    public Destination(String name) {
        this.name = name;
    }
}
