/*
 * Parses the deleted Watch Next program IDs from a JSON string in user preferences into a list of
 * longs, read again on every call.
 */
package app.launcher;

import app.repository.ChannelPreferences;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;

import preferences.LongListAltTypeToken;
import preferences.UserPreferences;

public final class WatchNextDeletedIdsProvider implements WatchNextDeletedIdsSupplier {

    public final ChannelPreferences repository;

    public WatchNextDeletedIdsProvider(ChannelPreferences launcherRepository) {
        repository = launcherRepository;
    }

    @Override
    public List<Long> invoke() {
        UserPreferences userPreferences = repository.userPreferences;
        // The token supplies the generic element type, which a class literal alone cannot express.
        Type type = new LongListAltTypeToken().getType();
        String json = userPreferences.store.get("launcherWatchNextProgramDeletedIdList", String.class);
        List list = (List) userPreferences.json.fromJson(json, type);
        // When the parser yields null, an empty list is returned in its place, so callers need no
        // null check.
        return list == null ? EmptyList.INSTANCE : list;
    }
}
