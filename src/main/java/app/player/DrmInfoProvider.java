/*
 * DRM callback and time source that lists the DRM scheme UUIDs it supports and can be released.
 */
package app.player;

import java.util.List;
import java.util.UUID;

public interface DrmInfoProvider extends session.DrmCallback, drm.TimeProvider {

    List<UUID> getSupportedDrmUuids();

    void release();
}
