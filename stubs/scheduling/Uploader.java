package scheduling;

import measurement.EventStore;

/** Stand-in for a Google Play services measurement internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Uploads the events of its store. */
public final class Uploader {
    public final EventStore eventStore = new EventStore();
}
