package license;

/**
 * Stand-in for the player SDK's LicenseExpiredException, which the tree lacks: the licence key of
 * the content has expired (the player's error classifier, PlayerErrorListener, reports it as
 * code 18).
 */
public class LicenseExpiredException extends Exception {
    public LicenseExpiredException(String message) {
        super(message);
    }
}
