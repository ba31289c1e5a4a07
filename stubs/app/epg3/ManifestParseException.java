package app.epg3;

/**
 * Stand-in for the player SDK's ManifestParseException, which the tree lacks: a manifest the SDK
 * could not parse (the player's error classifier, PlayerErrorListener, reports it as code 30).
 */
public class ManifestParseException extends Exception {
    public ManifestParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
