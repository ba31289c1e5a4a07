package app.util;

/**
 * Id lists of the app's int-coded enums: the ids run from 1 to the enum's size (speed-test modes,
 * navigation routes).
 */
public final class TrickplayModeMapper {
    private TrickplayModeMapper() {
    }

    // The ids 1..count, in order.
    public static int[] values(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    public static int[] toModes(int count) {
        return values(count);
    }
}
