package tasks;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Where a result or an error is set once. */
public final class ResultSource {
    public Object value;
    public Exception error;

    public void setValue(Object value) {
        this.value = value;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
