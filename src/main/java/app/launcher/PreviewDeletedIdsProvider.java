/*
 * Reads the list of deleted launcher preview program IDs, stored as a JSON string in user
 * preferences, and parses it into a list of longs.
 */
package app.launcher;

import app.repository.ChannelPreferences;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;

import preferences.LongListTypeToken;
import preferences.UserPreferences;

public final class PreviewDeletedIdsProvider implements PreviewDeletedIdsSupplier {

    public final ChannelPreferences repository;

    public PreviewDeletedIdsProvider(ChannelPreferences launcherRepository) {
        repository = launcherRepository;
    }

    @Override
    public List<Long> invoke() {
        UserPreferences userPreferences = repository.userPreferences;
        // The type token carries the generic list type the JSON parser needs, which a plain class
        // literal cannot express.
        Type type = new LongListTypeToken().getType();
        String json = userPreferences.store.get("launcherPreviewProgramDeletedIdList", String.class);
        List list = (List) userPreferences.json.fromJson(json, type);
        // A null parse result becomes Kotlin's shared empty list, so callers need no null check.
        return list == null ? EmptyList.INSTANCE : list;
    }
}
