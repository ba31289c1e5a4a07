package app.service;

/**
 * Joins texts (R8 merged the helper into this class): the parts in order, the separator between
 * each two.
 */
public final class RemoteService {

    private RemoteService() {
    }

    /** The parts joined by the separator, e.g. (["a", "b.zip"], "/") gives "a/b.zip". */
    public static String join(Iterable<? extends CharSequence> parts, String separator) {
        return String.join(separator, parts);
    }
}
