/*
 * Callback contract taking a one-shot event with a message, a float level with a use case, or a
 * use case alone.
 */
package callbacks;

import app.util2.OneShot;

import app.usecase.platform.StreamingPlatformUseCase;

public interface EventListener2 {
    void dispatch(OneShot<?> event, String message);

    void notifyLevel(float level, StreamingPlatformUseCase manifestUrl);

    void handle(StreamingPlatformUseCase manifestUrl);
}
