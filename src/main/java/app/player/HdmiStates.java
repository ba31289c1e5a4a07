package app.player;

/** The HDMI states the plug receiver records (PlayerController.hdmiState), by name for the log. */
public final class HdmiStates {
    public static final int CONNECTED = 2;
    public static final int DISCONNECTED = 3;

    private HdmiStates() {
    }

    public static String name(int state) {
        switch (state) {
            case CONNECTED: return "CONNECTED";
            case DISCONNECTED: return "DISCONNECTED";
            default: return "UNKNOWN";
        }
    }
}
