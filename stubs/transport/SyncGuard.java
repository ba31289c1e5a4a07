package transport;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Runs a block while the store is locked. */
public final class SyncGuard {
    private SyncGuard() {
    }

    public interface GuardedBlock {
        Object get();
    }
}
