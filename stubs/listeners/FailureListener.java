package listeners;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Told when a task failed (null when it succeeded). */
public interface FailureListener {
    void onFailure(Exception exception);
}
