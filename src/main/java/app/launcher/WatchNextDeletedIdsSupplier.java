/*
 * Returns the current list of deleted Watch Next program IDs on each call.
 */
package app.launcher;

import java.util.List;

public interface WatchNextDeletedIdsSupplier {
    List<Long> invoke();
}
