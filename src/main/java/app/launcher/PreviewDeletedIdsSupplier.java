/*
 * Returns the current list of deleted preview program IDs on each call.
 */
package app.launcher;

import java.util.List;

public interface PreviewDeletedIdsSupplier {
    List<Long> invoke();
}
