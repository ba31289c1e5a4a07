/*
 * Reacts to the TV provider broadcasts sent when a preview or watch-next program is disabled for
 * browsing, on Android O and later only. Each branch reads the whole program table through the
 * content resolver and finds the row whose id matches the intent extra. It deletes that row and
 * appends the row's content id, parsed as a long, to a JSON list stored in UserPreferences under a
 * per-table key. The list is read through one injected supplier and written through the repository
 * of another injected holder, so each branch depends on two of the four public fields.
 */
package lv.lmt.straume.broadcast;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import buffer.ItemBuffer;

import kotlin.io.CloseableKt;

import injection.InjectingLauncherReceiver;

import java.util.ArrayList;
import java.util.List;

import app.launcher.PreviewDeletedIdsSupplier;
import app.launcher.WatchNextDeletedIdsSupplier;

import androidx.tvprovider.media.tv.BasePreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.tvprovider.media.tv.WatchNextProgram;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.repository.ChannelPreferences;

import preferences.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import usecase.RepositoryHolder;

// Handles programs that the launcher made non-browsable: removes them and stores their content ids.
public final class LauncherReceiver extends InjectingLauncherReceiver {

    /**
     * Supplies the current watch-next removed-id list. The watch-next branch copies it into a
     * mutable list before appending.
     */
    public WatchNextDeletedIdsSupplier watchNextRemovedIdListUseCase;

    /**
     * Supplies the current preview removed-id list. The preview branch copies it into a mutable
     * list before appending.
     */
    public PreviewDeletedIdsSupplier previewRemovedIdListUseCase;

    /**
     * Its repository is cast to ChannelPreferences by the watch-next branch to reach
     * UserPreferences.
     */
    public RepositoryHolder setWatchNextRemovedIdListUseCase;

    /**
     * Its repository is cast to ChannelPreferences by the preview branch to reach UserPreferences.
     */
    public ItemBuffer setPreviewRemovedIdListUseCase;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Returns before Android O (API 26), so older devices never query or delete program rows.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        // An action other than the two handled falls out of the switch, and the method ends with
        // no effect.
        String action = intent.getAction();
        long id;
        if (action != null) {
            List program;
            BasePreviewProgram removedEntity;
            switch (action) {
                case "android.media.tv.action.PREVIEW_PROGRAM_BROWSABLE_DISABLED":
                    // -1 is the default when the extra is missing. With no id, the case returns
                    // without querying anything.
                    id = intent.getLongExtra("android.media.tv.extra.PREVIEW_PROGRAM_ID", -1L);
                    if (id != -1L) {
                        Long id2;

                        List programs;
                        Cursor cursor;
                        try {
                            programs = new ArrayList();
                            // Queries every preview program with no selection, so the id is
                            // matched in memory below. The whole table is read for each broadcast.
                            cursor = context.getContentResolver().query(TvContractCompat.PreviewPrograms.CONTENT_URI, androidx.tvprovider.media.tv.PreviewProgram.PROJECTION, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            androidx.tvprovider.media.tv.PreviewProgram program2 = androidx.tvprovider.media.tv.PreviewProgram.fromCursor(cursor);
                                            programs.add(program2);
                                        }
                                        while (cursor.moveToNext());
                                    }
                                } catch (Throwable t) {
                                    // closeFinally closes the cursor and adds any close failure to
                                    // t as suppressed. An Exception rethrown here reaches the
                                    // outer catch and becomes an empty list.
                                    CloseableKt.closeFinally(cursor, t);
                                    throw t;
                                }
                                CloseableKt.closeFinally(cursor, null);
                            }
                        } catch (Exception ex) {
                            // A failed query doesn't escape onReceive. The search then runs over
                            // EmptyList.INSTANCE instead.
                            programs = EmptyList.INSTANCE;
                        }

                        removedEntity = null;
                        // Takes the first row whose id equals the extra. For example, extra 42
                        // against rows 7 and 42 picks the second. If no row matches, nothing is
                        // deleted or stored.
                        for (Object candidate : programs) {
                            if (((androidx.tvprovider.media.tv.PreviewProgram) candidate).getId() == id) {
                                removedEntity = (androidx.tvprovider.media.tv.PreviewProgram) candidate;
                                break;
                            }
                        }

                        if (removedEntity != null) {
                            // Remove the program from the system
                            context.getContentResolver().delete(TvContractCompat.buildPreviewProgramUri(id), null, null);
                            // Add its content id to the stored list of removed ids
                            program = CollectionsKt.toMutableList(previewRemovedIdListUseCase.invoke());
                            String it = removedEntity.getContentId();
                            // Long.parseLong throws if getContentId() is null or not a decimal number.
                            // This happens after the delete, so the row is gone but its id is not
                            // saved.
                            id2 = Long.parseLong(it);
                            // The id is appended without a duplicate check. For example, a stored
                            // list [5, 9] and content id "12" give [5, 9, 12], and a repeated id
                            // would appear twice.
                            program.add(id2);
                            // The whole updated list is serialized to JSON and put under the
                            // preview key.
                            ChannelPreferences channelPreferences = (ChannelPreferences) setPreviewRemovedIdListUseCase.repository;
                            UserPreferences userPreferences = channelPreferences.userPreferences;
                            userPreferences.store.put("launcherPreviewProgramDeletedIdList", userPreferences.serializer.toJson(program));
                        }

                        break;
                    }
                    return;

                case "android.media.tv.action.WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED":
                    // Reads the watch-next id extra with the same -1 default as the preview
                    // branch.
                    id = intent.getLongExtra("android.media.tv.extra.WATCH_NEXT_PROGRAM_ID", -1L);
                    if (id != -1L) {
                        Long id2;

                        List nextPrograms;
                        Cursor nextCursor;
                        try {
                            nextPrograms = new ArrayList();
                            // Same flow as the preview branch, but against the watch-next table
                            // and the WatchNextProgram.PROJECTION columns.
                            nextCursor = context.getContentResolver().query(TvContractCompat.WatchNextPrograms.CONTENT_URI, WatchNextProgram.PROJECTION, null, null, null);
                            if (nextCursor != null) {
                                try {
                                    if (nextCursor.moveToFirst()) {
                                        do {
                                            WatchNextProgram program2 = WatchNextProgram.fromCursor(nextCursor);
                                            nextPrograms.add(program2);
                                        }
                                        while (nextCursor.moveToNext());
                                    }
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(nextCursor, t);
                                    throw t;
                                }
                                CloseableKt.closeFinally(nextCursor, null);
                            }
                        } catch (Exception ex) {
                            // As in the preview branch, a failed query leaves nothing to match, so
                            // no row is deleted.
                            nextPrograms = EmptyList.INSTANCE;
                        }

                        removedEntity = null;
                        for (Object candidate : nextPrograms) {
                            if (((WatchNextProgram) candidate).getId() == id) {
                                removedEntity = (WatchNextProgram) candidate;
                                break;
                            }
                        }

                        if (removedEntity != null) {
                            // Remove the program from the system
                            context.getContentResolver().delete(TvContractCompat.buildWatchNextProgramUri(id), null, null);
                            // Add its content id to the stored list of removed ids
                            program = CollectionsKt.toMutableList(watchNextRemovedIdListUseCase.invoke());
                            String it = removedEntity.getContentId();
                            id2 = Long.parseLong(it);
                            program.add(id2);
                            ChannelPreferences channelPreferences = (ChannelPreferences) setWatchNextRemovedIdListUseCase.repository;
                            UserPreferences userPreferences = channelPreferences.userPreferences;
                            // A separate key from the preview list keeps the two removed-id lists
                            // apart.
                            userPreferences.store.put("launcherWatchNextProgramDeletedIdList", userPreferences.serializer.toJson(program));
                        }
                        break;
                    }
                    return;
            }
        }

    }
}
