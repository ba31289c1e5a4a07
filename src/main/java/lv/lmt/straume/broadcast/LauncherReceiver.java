package lv.lmt.straume.broadcast;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import buffer.ItemBuffer;

import d.e_2;

import injection.InjectingLauncherReceiver;

import java.util.ArrayList;
import java.util.List;

import app.launcher.PreviewDeletedIdsSupplier;
import app.launcher.WatchNextDeletedIdsSupplier;

import m1.a_2;
import m1.g_2;
import m1.h_2;

import app.collections.m_2;
import kotlin.collections.EmptyList;

import app.repository.ChannelPreferences;

import preferences.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import usecase.RepositoryHolder;

// Handles programs that the launcher made non-browsable: removes them and stores their content ids.
public final class LauncherReceiver extends InjectingLauncherReceiver {

    public WatchNextDeletedIdsSupplier watchNextRemovedIdListUseCase;

    public PreviewDeletedIdsSupplier previewRemovedIdListUseCase;

    public RepositoryHolder setWatchNextRemovedIdListUseCase;

    public ItemBuffer setPreviewRemovedIdListUseCase;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Below API 26 (O) the broadcast is ignored.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        String action = intent.getAction();
        long id;
        if (action != null) {
            List program;
            a_2 removedEntity;
            switch (action) {
                case "android.media.tv.action.PREVIEW_PROGRAM_BROWSABLE_DISABLED":
                    // -1 marks a missing extra, and that case returns without doing anything.
                    id = intent.getLongExtra("android.media.tv.extra.PREVIEW_PROGRAM_ID", -1L);
                    if (id != -1L) {
                        Long id2;

                        List programs;
                        Cursor cursor;
                        try {
                            programs = new ArrayList();
                            // Every preview program row is loaded, and the requested id is then
                            // searched for in memory.
                            cursor = context.getContentResolver().query(g_2.b_2.a, m1.f_2.d_5, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            m1.f_2 program2 = m1.f_2.f(cursor);
                                            programs.add(program2);
                                        }
                                        while (cursor.moveToNext());
                                    }
                                } catch (Throwable t) {
                                    e_2.e(cursor, t);
                                    throw t;
                                }
                                e_2.e(cursor, null);
                            }
                        } catch (Exception ex) {
                            // A failed query doesn't escape onReceive. The search then runs over
                            // EmptyList.INSTANCE instead.
                            programs = EmptyList.INSTANCE;
                        }

                        removedEntity = null;
                        // This is a linear scan, and the first row with a matching id wins.
                        for (Object candidate : programs) {
                            if (((m1.f_2) candidate).a() == id) {
                                removedEntity = (m1.f_2) candidate;
                                break;
                            }
                        }

                        // If the id is not listed, nothing is deleted or stored.
                        if (removedEntity != null) {
                            // Remove the program from the system
                            context.getContentResolver().delete(g_2.b(id), null, null);
                            // Add its content id to the stored list of removed ids
                            program = m_2.m0(previewRemovedIdListUseCase.invoke());
                            String it = removedEntity.b();
                            // Long.parseLong throws if b() is null or not a decimal number. This
                            // happens after the delete, so the row is gone but its id is not
                            // saved.
                            id2 = Long.parseLong(it);
                            program.add(id2);
                            ChannelPreferences channelPreferences = (ChannelPreferences) setPreviewRemovedIdListUseCase.repository;
                            UserPreferences userPreferences = channelPreferences.userPreferences;
                            // The whole list is written back under this key, so ids accumulate
                            // across broadcasts, and a repeated id is appended again.
                            userPreferences.store.a("launcherPreviewProgramDeletedIdList", userPreferences.serializer.k(program));
                        }

                        break;
                    }
                    return;

                case "android.media.tv.action.WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED":
                    id = intent.getLongExtra("android.media.tv.extra.WATCH_NEXT_PROGRAM_ID", -1L);
                    if (id != -1L) {
                        Long id2;

                        List nextPrograms;
                        Cursor nextCursor;
                        try {
                            nextPrograms = new ArrayList();
                            // Same flow as the preview branch, but against the watch-next table
                            // and the h_2 columns.
                            nextCursor = context.getContentResolver().query(g_2.d_2.a, h_2.d_5, null, null, null);
                            if (nextCursor != null) {
                                try {
                                    if (nextCursor.moveToFirst()) {
                                        do {
                                            h_2 program2 = h_2.f(nextCursor);
                                            nextPrograms.add(program2);
                                        }
                                        while (nextCursor.moveToNext());
                                    }
                                } catch (Throwable t) {
                                    e_2.e(nextCursor, t);
                                    throw t;
                                }
                                e_2.e(nextCursor, null);
                            }
                        } catch (Exception ex) {
                            nextPrograms = EmptyList.INSTANCE;
                        }

                        removedEntity = null;
                        for (Object candidate : nextPrograms) {
                            if (((h_2) candidate).a() == id) {
                                removedEntity = (h_2) candidate;
                                break;
                            }
                        }

                        if (removedEntity != null) {
                            // Remove the program from the system
                            context.getContentResolver().delete(g_2.b(id), null, null);
                            // Add its content id to the stored list of removed ids
                            program = m_2.m0(watchNextRemovedIdListUseCase.invoke());
                            String it = removedEntity.b();
                            id2 = Long.parseLong(it);
                            program.add(id2);
                            ChannelPreferences channelPreferences = (ChannelPreferences) setWatchNextRemovedIdListUseCase.repository;
                            UserPreferences userPreferences = channelPreferences.userPreferences;
                            // Watch-next ids are kept under their own key, separate from the
                            // preview list.
                            userPreferences.store.a("launcherWatchNextProgramDeletedIdList", userPreferences.serializer.k(program));
                        }
                        break;
                    }
                    return;
            }
        }

    }
}
