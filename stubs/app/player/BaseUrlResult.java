package app.player;

import java.util.List;

/**
 * Stand-in for the player SDK's BaseUrlResult, which the tree lacks: the base URLs
 * MpdManifestParser.getBaseUrl picked for a representation.
 */
public final class BaseUrlResult {
    public final List<String> baseUrls;

    public BaseUrlResult(List<String> baseUrls) {
        this.baseUrls = baseUrls;
    }
}
