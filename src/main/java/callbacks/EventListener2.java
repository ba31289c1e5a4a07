package callbacks;

import events.Event;

import manifest.GetManifestUrlImpl;

/**
 * Callback contract: an event with a message, a level with a manifest URL, or a manifest URL
 * alone.
 */
public interface EventListener2 {
    void dispatch(Event event, String message);

    void notifyLevel(float level, GetManifestUrlImpl manifestUrl);

    void handle(GetManifestUrlImpl manifestUrl);
}
