package app.player;

public final class ConnectionStateNames {
    /**
     * Maps 1 to 3 to names. Any other value returns the text "null", never a null reference.
     */
    public static String toName(int state) {
        if (state == 1) {
            return "Unknown";
        }
        if (state == 2) {
            return "Connected";
        }
        if (state == 3) {
            return "Disconnected";
        }
        return "null";
    }

    /** toName, as the player's error classifier logs the HDMI state. */
    public static String nameOf(int state) {
        return toName(state);
    }
}
