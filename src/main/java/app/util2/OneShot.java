package app.util2;

/**
 * Marks an object to be usable only once.
 *
 * <p>No strict guarantees of exact behaviour in multithreaded environment, but should be enough to prevent obvious
 * reuse mistakes in most cases.
 */
public class OneShot<T> {
    public final T value;
    public boolean consumed = false;

    public OneShot(T value) {
        this.value = value;
    }

    /**
     * Consumes the value.
     *
     * @return if not previously consumed - value, otherwise null
     */
    public final T consume() {
        // Every call after the first returns null, so a null value and a consumed one look alike.
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }

    /** The same as consume(), under the name some observers call. */
    public final T getContentIfNotHandled() {
        return consume();
    }
}
