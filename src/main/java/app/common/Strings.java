package app.common;

/**
 * String building the player code shares (R8 outlined it into this class).
 */
public final class Strings {

    private Strings() {
    }

    /** The text followed by the number, e.g. ("Unexpected version: ", 2) gives "Unexpected version: 2". */
    public static String format(String text, int value) {
        return text + value;
    }
}
