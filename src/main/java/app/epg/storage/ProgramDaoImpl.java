/*
 * Keeps TV programme rows in the Room table programs and turns them back into EpgItemDbModel
 * objects, one column per model field. Writes use adapters and shared statements that the
 * constructor builds once; each write call runs inside its own transaction. Reads bind a time or
 * id into a pooled RoomSQLiteQuery. Some run once through CoroutinesRoom.execute; others run as a
 * Flow that queries again each time the programs table changes. Both kinds rebuild the models
 * column by column. Dates go through the converter field both ways, booleans are stored as 0 or 1,
 * and a null nullable field is stored as NULL.
 */
package app.epg.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;

import kotlin.text.StringsKt;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.model.db.EpgItemDbModel;

import org.joda.time.DateTime;

/**
 * Implements EpgItemDao against the programs table only. Every method uses the database given to
 * the constructor, and its SQL names programs directly, so that database must own a table with the
 * 25 column names used below.
 */
public final class ProgramDaoImpl implements EpgItemDao {
    /**
     * Shared by every method: it gives the transactions, the main-thread and
     * suspending-transaction checks, and the statement compilation that the adapters and shared
     * statements rely on.
     */
    public final RoomDatabase database;
    /**
     * Inserts or replaces rows. upsert hands it a list, and for each element it calls the bind
     * method defined in the constructor and then runs the compiled statement.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Removes one row set per model, matched on api_id alone. delete(List) drives it one entity at
     * a time.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Reusable DELETE for rows whose end_time is before a bound cut-off. deleteOlderThan acquires
     * it, binds its one argument, runs it and releases it, so two calls never hold it at once.
     */
    public final SharedSQLiteStatement deleteEndedStatement;
    /**
     * Reusable DELETE with no WHERE clause, used only by deleteAll; it takes no arguments.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * The one converter used in both directions: DateTime to stored long when binding, stored long
     * back to DateTime when reading, and stored image text back to an image list. The insertion
     * adapter reaches it through ProgramDaoImpl.this, so every read and write in this class shares
     * the same conversion rules.
     */
    public final DateConverter converter = new DateConverter();

    /**
     * Only wires the four statement holders to the given database. In Room a shared statement
     * compiles its createQuery text when it is first acquired, so building this object runs no
     * SQL.
     */
    public ProgramDaoImpl(RoomDatabase database) {
        this.database = database;
        // Anonymous adapter subclass. createQuery gives the SQL once, and bind fills the arguments
        // for a single entity each time the adapter inserts one.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The 25 column names and 25 question marks must stay in step with the bind
                // indices below. Index n fills the nth listed column, so api_id is 1, start_time
                // is 21 and drm_key is 25. A new column needs the list, the placeholders and a
                // bind call changed together. With OR REPLACE, an incoming row that collides with
                // a stored one on a unique key overwrites it instead of failing, so upsert can be
                // repeated with refreshed data.
                return "INSERT OR REPLACE INTO `programs` (`api_id`,`channel_id_int`,`content_type`,`age_restriction`,`title`,`title_original`,`description`,`short_description`,`series_content_id`,`has_catch_up`,`can_start_over`,`has_npvr`,`can_pause`,`has_blackout`,`should_show_reminder_option`,`recording_buffer_length`,`recording_lifetime`,`audio_language`,`deleted_at`,`supplier_id`,`start_time`,`end_time`,`images`,`duration_seconds`,`drm_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Runs once per entity. item is cast to EpgItemDbModel, so any other object throws
            // ClassCastException and stops the batch. Every nullable field is bound as SQL NULL
            // when absent, never as an empty value, and the readers below rely on that when they
            // test isNull.
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // The adapter passes each list element here as Object; the cast is what ties this
                // adapter to the model type.
                EpgItemDbModel entity = (EpgItemDbModel) item;
                // The statement only binds longs, so int ids are widened without change: an api id
                // of 42 binds as 42L.
                statement.bindLong(1, (long) entity.getApiId());
                // The model's channel content id is stored in channel_id_int. The per-channel
                // reads and deleteProgramsForChannels filter on this column.
                statement.bindLong(2, (long) entity.getChannelContentId());
                // Nullable text: a null field becomes NULL, so a later read gives null back rather
                // than an empty string. The same pattern holds for every text column through index
                // 8 and for indices 16 to 18 and 25.
                if (entity.getContentType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getContentType());
                }

                if (entity.getAgeRestriction() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAgeRestriction());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }

                if (entity.getTitleOriginal() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTitleOriginal());
                }

                if (entity.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDescription());
                }

                if (entity.getShortDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getShortDescription());
                }

                // series_content_id has no null branch, so the column always holds a number;
                // getRecordedEpgItems and getProgramsFlow match on it.
                statement.bindLong(9, (long) entity.getSeriesContentId());
                // One scratch Integer is shared by the four nullable flags that follow; each
                // branch sets it before binding, so no flag sees another flag's value.
                Integer _tmp;
                // Nullable Boolean flags keep three states in their column: null stored as NULL,
                // true as 1, false as 0. The readers turn NULL back into null and any non-zero
                // number into true, so the trip back gives the same value.
                if (entity.getHasCatchUp() == null) {
                    statement.bindNull(10);
                } else {
                    Boolean hasCatchUp = entity.getHasCatchUp();
                    // Unboxes the Boolean; the null case was handled on the branch above, so
                    // unboxing cannot throw here.
                    _tmp = hasCatchUp ? 1 : 0;
                    statement.bindLong(10, (long) _tmp);
                }

                if (entity.getCanStartOver() == null) {
                    statement.bindNull(11);
                } else {
                    Boolean canStartOver = entity.getCanStartOver();
                    _tmp = canStartOver ? 1 : 0;
                    statement.bindLong(11, (long) _tmp);
                }

                if (entity.getHasNpvr() == null) {
                    statement.bindNull(12);
                } else {
                    Boolean hasNpvr = entity.getHasNpvr();
                    _tmp = hasNpvr ? 1 : 0;
                    statement.bindLong(12, (long) _tmp);
                }

                if (entity.getCanPause() == null) {
                    statement.bindNull(13);
                } else {
                    Boolean canPause = entity.getCanPause();
                    _tmp = canPause ? 1 : 0;
                    statement.bindLong(13, (long) _tmp);
                }

                // Blackout and reminder flags are primitive booleans, so they always bind 0 or 1
                // and never NULL. That is why the readers compare these two columns with 0 without
                // testing isNull.
                statement.bindLong(14, (long) (entity.getHasBlackout() ? 1 : 0));
                statement.bindLong(15, (long) (entity.getShouldShowReminderOptions() ? 1 : 0));
                // Recording buffer length, recording lifetime and audio language are stored as
                // text exactly as the model holds them, with NULL when absent.
                if (entity.getRecordingBufferLength() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getRecordingBufferLength());
                }

                if (entity.getRecordingLifetime() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getRecordingLifetime());
                }

                if (entity.getAudioLanguage() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAudioLanguage());
                }

                // Each date goes through the converter, and a null result binds NULL. A row with
                // NULL start_time or end_time never satisfies the time comparisons used below, so
                // time-filtered reads never return it and deleteOlderThan never removes it.
                Long _tmp_1 = ProgramDaoImpl.this.converter.toTimestamp(entity.getDeletedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_1.longValue());
                }

                // supplier_id is a primitive int field, so it is bound directly with no NULL case.
                statement.bindLong(20, (long) entity.getSupplierId());
                // The same Long holder is reused: start_time is bound from getLiveDateFrom here,
                // and end_time from getLiveDateTo next. Every time-based query and delete in this
                // class compares against these two columns.
                _tmp_1 = ProgramDaoImpl.this.converter.toTimestamp(entity.getLiveDateFrom());
                if (_tmp_1 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, _tmp_1.longValue());
                }

                _tmp_1 = ProgramDaoImpl.this.converter.toTimestamp(entity.getLiveDateTo());
                if (_tmp_1 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_1.longValue());
                }

                // Images are stored as "<small EPG image path>;<landscape image path>", empty when missing
                DateConverter imageConverter = ProgramDaoImpl.this.converter;
                // images may be null, and then both paths stay empty. Otherwise the images are
                // scanned twice, once for a small EPG image and once for a landscape one. Only the
                // first match of each kind is used, and a match whose full path is null counts as
                // no match.
                Iterable<? extends ApiImage> images = entity.getImages();
                Objects.requireNonNull(imageConverter);
                // Default for the small slot; it stays empty unless a small image with a non-null
                // path is found.
                String smallImagePath = "";
                if (images != null) {
                    ApiImage smallImage = null;
                    // Stops at the first image flagged as small. If that one has a null path, the
                    // slot stays empty even when a later small image has a path.
                    for (ApiImage image : images) {
                        if (image.isEpgImageSmall()) {
                            smallImage = image;
                            break;
                        }
                    }
                    // A matching image whose full path is null leaves the default in place, so the
                    // stored slot never holds the text null.
                    if (smallImage != null) {
                        String fullPath = smallImage.getFullPath();
                        if (fullPath != null) {
                            smallImagePath = fullPath;
                        }
                    }
                }
                String landscapeImagePath = "";
                if (images != null) {
                    ApiImage landscapeImage = null;
                    // This pass is separate from the first. A single image flagged both small and
                    // landscape fills both slots with the same path.
                    for (ApiImage image : images) {
                        if (image.isLandscape()) {
                            landscapeImage = image;
                            break;
                        }
                    }
                    // As for the small slot: only the first landscape image's non-null path is
                    // used.
                    if (landscapeImage != null) {
                        String fullPath = landscapeImage.getFullPath();
                        if (fullPath != null) {
                            landscapeImagePath = fullPath;
                        }
                    }
                }
                // Fixed order: small path first, landscape path second. For example, a small image
                // at s.jpg with no landscape image gives s.jpg; and no usable image of either kind
                // gives just the separator.
                String[] imagePaths = new String[]{smallImagePath, landscapeImagePath};
                StringBuilder imagesBuilder = new StringBuilder();
                imagesBuilder.append("");
                // Counts entries so the separator only goes between them. The first path gets none
                // and the second gets one before it, so the result always has exactly one
                // separator for the two slots.
                int appended = 0;
                for (String path : imagePaths) {
                    // Pre-increment: appended is 1 on the first path, so no separator is written,
                    // and 2 on the second, so one is written.
                    if (++appended > 1) {
                        imagesBuilder.append(";");
                    }
                    // Appends the path as text; both entries are non-null Strings here, so each is
                    // written as it is.
                    StringsKt.appendElement(imagesBuilder, path, null);
                }
                imagesBuilder.append("");
                String _tmp_2 = imagesBuilder.toString();
                // Kotlin runtime null check on the joined text. StringBuilder.toString never
                // returns null, so this check always passes.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_tmp_2, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
                // So the images column is never NULL after a write, even for a model with no
                // images at all.
                statement.bindString(23, _tmp_2);
                // duration_seconds stays NULL for an unknown duration. A known value binds as its
                // int value widened to long, e.g. 3600 binds as 3600L.
                if (entity.getDurationSeconds() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, (long) entity.getDurationSeconds().intValue());
                }

                // A null DRM key binds NULL, and the readers return null for it.
                if (entity.getDrmKey() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getDrmKey());
                }

            }
        };
        // Its SQL matches on api_id only, bound at index 1, so one model stands for every row that
        // has its api_id.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `programs` WHERE `api_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Only the api_id is read from the passed model. A model holding nothing but the
                // right id deletes the stored row just as well as a fully filled one.
                statement.bindLong(1, (long) ((EpgItemDbModel) item).getApiId());
            }
        };
        // Strict less-than: a programme ending exactly at the cut-off is kept.
        // getUnfinishedEpgItems, given the same instant, returns exactly such rows because its
        // test is greater-or-equal.
        this.deleteEndedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // One placeholder, bound by deleteOlderThan before each run.
                return "DELETE FROM programs WHERE end_time < ?";
            }
        };
        // No placeholders, so deleteAll binds nothing before running it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM programs";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Writes the whole list in one transaction: every row is inserted or replaced, or, if insert
     * throws part way, the success mark is never set and endTransaction rolls the batch back. An
     * empty list commits an empty transaction. Any Flow from this class re-queries after the
     * commit, because the table changed.
     */
    @Override
    public void upsert(List<EpgItemDbModel> programs) {
        // Room throws here if the caller is inside a suspending transaction, because this method
        // blocks.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        // Throws on the main thread unless the database was set to allow main-thread queries; the
        // checks come before beginTransaction, so a rejected call leaves no open transaction.
        db.assertNotMainThread();
        // Everything after this must end in endTransaction, which the finally below provides.
        db.beginTransaction();

        try {
            // insert walks the list and calls the bind method above for each element, running the
            // INSERT OR REPLACE once per model.
            this.insertionAdapter.insert(programs);
            // Must follow insert: if the success mark came first and insert then threw,
            // endTransaction would commit the rows written so far.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike. Without the success mark it rolls back, so
            // callers never see half of a batch.
            this.database.endTransaction();
        }

    }

    /**
     * Returns the total number of rows removed across the list. A model whose api_id matches no
     * row adds 0, so a duplicate in the list counts only once. The whole list runs in one
     * transaction, so if any delete throws, no row is removed.
     */
    @Override
    public int delete(List<EpgItemDbModel> items) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        int result;
        try {
            // Running total of rows removed; it starts at 0, so an empty list returns 0.
            int deleted = 0;
            EntityDeletionOrUpdateAdapter adapter = this.deletionAdapter;
            // Taken before the loop and handed back in the inner finally, so the shared statement
            // returns to the adapter even when handle throws.
            SupportSQLiteStatement stmt = adapter.acquire();

            try {
                for (Iterator<EpgItemDbModel> iterator = items.iterator(); iterator.hasNext(); ) {
                    EpgItemDbModel entity = iterator.next();
                    // handle binds this entity's api_id, runs the DELETE and returns the rows it
                    // affected. For example, ids 5, 5 and 9 with one stored row each give 1 + 0 +
                    // 1 = 2.
                    deleted += adapter.handle(entity);
                }
            } finally {
                // Released before the success mark or the rollback, so the statement is free again
                // whichever way the transaction ends.
                adapter.release(stmt);
            }
            result = deleted + 0;
            // Reached only when every handle call finished. An exception skips it, and the outer
            // finally then rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // Closes the transaction; the count is returned only after this, so a caller never
            // sees a count for rows that were rolled back.
            this.database.endTransaction();
        }
        return result;
    }

    /**
     * Removes programmes that ended before beforeTime and returns how many rows went. If the
     * converter gives null, NULL is bound, and end_time < NULL is never true in SQL, so nothing is
     * deleted and 0 is returned.
     */
    @Override
    public int deleteOlderThan(DateTime beforeTime) {
        database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement. Its argument is bound before the transaction
        // begins, and the statement is released in the finally after the transaction ends, so it
        // stays with this call until then.
        SupportSQLiteStatement stmt = deleteEndedStatement.acquire();
        // Same conversion as the insert side, so the cut-off is compared in the units the end_time
        // column was written in.
        Long timestamp = converter.toTimestamp(beforeTime);
        if (timestamp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, timestamp);
        }
        // The main-thread check comes after binding but before the transaction, so a rejected call
        // opens no transaction.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows this DELETE changed.
            final int _result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Released only after endTransaction, so a concurrent caller cannot rebind the
            // statement while this run's transaction is still open.
            deleteEndedStatement.release(stmt);
        }
    }

    /**
     * Empties the programs table inside a transaction and returns the number of rows removed,
     * which is 0 for an already empty table. Flows built by this class emit an empty list
     * afterwards.
     */
    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        // No arguments to bind; the shared statement is acquired and run as it is.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // On an exception the success mark below is skipped and the table is left unchanged.
            final int _result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Handed back after the transaction closes, as in deleteOlderThan.
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * Suspending lookup of the programme airing on one channel at a given instant, or null when
     * none is. The return type is Object because a Kotlin suspend function is seen that way from
     * Java. The instant must lie strictly inside the programme: with start 100 and end 200 in
     * stored units, 150 matches while 100 and 200 do not. Only the first row is used, and the SQL
     * has no ORDER BY, so when programmes overlap on that channel this query does not fix which
     * one is returned.
     */
    @Override
    public Object getCurrentEpgItem(final int channelContentId, final DateTime timeMillis, kotlin.coroutines.Continuation<? super EpgItemDbModel> $completion) {
        // Three placeholders: channel id, then the instant for the start_time test, then the
        // instant again for the end_time test.
        final String _sql = "SELECT * FROM programs WHERE channel_id_int == ? AND start_time < ? AND end_time > ?";
        // Takes a pooled query object with room for 3 arguments. It is handed back by release in
        // the callable's finally, after the cursor closes, and must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, (long) channelContentId);
        // The instant is converted once per placeholder because the SQL names it twice. If the
        // conversion gives null, both comparisons meet NULL, no row matches, and the lookup
        // returns null.
        Long timestamp = converter.toTimestamp(timeMillis);
        if (timestamp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, timestamp);
        }
        // Same value as argument 2; both must hold the same instant or the bounds test would use
        // two different times.
        Long timestamp_1 = converter.toTimestamp(timeMillis);
        if (timestamp_1 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, timestamp_1);
        }

        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // true asks Room to run the callable inside a transaction, and the callable opens one of
        // its own as well. Room calls it and resumes $completion with the returned model or null.
        return androidx.room.CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<EpgItemDbModel>() {
            @Override
            public EpgItemDbModel call() throws Exception {
                // The blocking checks are repeated inside the callable. The begin, success mark
                // and end around the query follow the same pattern as the write methods.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // false means the cursor is read in place rather than copied first; null means
                    // no cancellation signal is passed to this query call.
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        // Column positions are looked up by name on each run instead of being
                        // assumed. A renamed or missing column throws IllegalArgumentException
                        // here rather than filling the wrong field.
                        final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                        final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfAge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                        final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                        final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                        final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                        final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                        final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                        final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                        final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                        final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                        final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                        final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                        final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                        // start_time is read into liveDateFrom and end_time into liveDateTo,
                        // matching how bind wrote them at indices 21 and 22.
                        final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                        // The images column holds the single separated text written by bind; it is
                        // looked up like any other column.
                        final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                        final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                        final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                        // Assigned on both branches below: the model for a found row, or null.
                        final EpgItemDbModel _result;
                        // moveToFirst is false for an empty result, which gives null. Any rows
                        // after the first are skipped.
                        if (_cursor.moveToFirst()) {
                            final EpgItemDbModel _tmp;
                            Integer _tmp_1;
                            // A fresh model is filled through its setters, one column at a time,
                            // in the same order bind used when writing.
                            _tmp = new EpgItemDbModel();
                            _tmp.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                            _tmp.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                            // Each nullable text column is tested with isNull first, so a stored
                            // NULL comes back as null and not as an empty string.
                            _tmp.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                            _tmp.setAgeRestriction(_cursor.isNull(_cursorIndexOfAge) ? null : _cursor.getString(_cursorIndexOfAge));
                            _tmp.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                            _tmp.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                            _tmp.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                            _tmp.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                            // Ids are read without a null test; the insert side always binds
                            // numbers for api_id, channel_id_int and series_content_id.
                            _tmp.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                            // Three-state flag read: NULL gives null, 0 gives false, and any other
                            // number gives true, so 1 and 2 both read as true. The Integer holder
                            // is reused for the next three flags, and each is assigned before use.
                            if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfHasCatchUp);
                            }

                            // Turns the Integer holder into the Boolean the model expects, keeping
                            // null as null.
                            Boolean _tmp_2 = _tmp_1 == null ? null : _tmp_1 != 0;
                            _tmp.setHasCatchUp(_tmp_2);
                            if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfCanStartOver);
                            }

                            _tmp_2 = _tmp_1 == null ? null : _tmp_1 != 0;
                            _tmp.setCanStartOver(_tmp_2);
                            if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfHasNpvr);
                            }

                            _tmp_2 = _tmp_1 == null ? null : _tmp_1 != 0;
                            _tmp.setHasNpvr(_tmp_2);
                            if (_cursor.isNull(_cursorIndexOfCanPause)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfCanPause);
                            }

                            _tmp_2 = _tmp_1 == null ? null : _tmp_1 != 0;
                            _tmp.setCanPause(_tmp_2);
                            // These two primitive flags are compared with 0 directly; bind always
                            // stores 0 or 1 for them.
                            _tmp.setHasBlackout(_cursor.getInt(_cursorIndexOfHasBlackout) != 0);
                            _tmp.setShouldShowReminderOptions(_cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0);
                            _tmp.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                            _tmp.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                            _tmp.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                            // A NULL date column reaches the converter as a null Long; what it
                            // returns for null is up to the converter.
                            DateConverter dateConverter = converter;
                            Long storedTime;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                storedTime = null;
                            } else {
                                storedTime = _cursor.getLong(_cursorIndexOfDeletedAt);
                            }

                            // The same holder is then reused for start_time and end_time, each
                            // reset on both branches before conversion.
                            _tmp.setDeletedAt(dateConverter.toDateTime(storedTime));
                            _tmp.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                            dateConverter = converter;
                            if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                                storedTime = null;
                            } else {
                                storedTime = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                            }

                            _tmp.setLiveDateFrom(dateConverter.toDateTime(storedTime));
                            dateConverter = converter;
                            if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                                storedTime = null;
                            } else {
                                storedTime = _cursor.getLong(_cursorIndexOfLiveDateTo);
                            }

                            _tmp.setLiveDateTo(dateConverter.toDateTime(storedTime));
                            // The stored image text, or null for a NULL column, goes to the
                            // converter, which rebuilds the image list. Rows written through bind
                            // never hold NULL here.
                            _tmp.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                            // Duration stays null when the column is NULL; otherwise the stored
                            // int is boxed.
                            _tmp.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                            _tmp.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                            _result = _tmp;
                        } else {
                            _result = null;
                        }

                        // Marked successful only after the model is built. This transaction only
                        // reads, so a rollback on failure changes nothing in the table.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the query goes back to its pool. Because of
                        // that release, every call to this method acquires a fresh query object.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    // The transaction ends after the cursor and query are handed back.
                    database.endTransaction();
                }
            }
        }, $completion);
    }


    /**
     * Suspending lookup of one programme by api_id, or null when no row has it. Unlike the other
     * suspending reads, it passes false to execute and begins no transaction itself: the single
     * SELECT runs on its own, with the same row mapping.
     */
    @Override
    public Object getEpgItemById(final int apiId, kotlin.coroutines.Continuation<? super EpgItemDbModel> $completion){
        // One placeholder, for the api id.
        final String _sql = "SELECT * FROM programs WHERE api_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int id is widened to long, e.g. 42 binds as 42L.
        _statement.bindLong(1, (long) apiId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false tells Room not to wrap the callable in a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<EpgItemDbModel>() {
            @Override
            public EpgItemDbModel call() throws Exception {
                // No beginTransaction here. Cursor and query are still closed and released in the
                // finally, so the pooled query returns even when mapping throws.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name on each run, as in the other reads, so the
                    // mapping follows the table's names and not their positions.
                    final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                    final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                    final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfAge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                    final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                    final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                    final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                    final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                    final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                    final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                    final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                    final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                    final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                    final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                    final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                    final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                    final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                    final EpgItemDbModel _result;
                    // An empty result gives null. With several matching rows only the first one is
                    // mapped.
                    if (_cursor.moveToFirst()) {
                        final EpgItemDbModel _tmp;
                        final Integer _tmp_1;
                        _tmp = new EpgItemDbModel();
                        _tmp.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                        _tmp.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                        _tmp.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                        _tmp.setAgeRestriction(_cursor.isNull(_cursorIndexOfAge) ? null : _cursor.getString(_cursorIndexOfAge));
                        _tmp.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        _tmp.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                        _tmp.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                        _tmp.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                        _tmp.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                        // Each of the four nullable flags here has its own pair of final
                        // temporaries, but the rule is the same: NULL gives null, 0 gives false,
                        // any other number gives true.
                        if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCatchUp);
                        }
                        final Boolean _tmp_2;
                        _tmp_2 = _tmp_1 == null ? null : _tmp_1 != 0;
                        _tmp.setHasCatchUp(_tmp_2);
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfCanStartOver);
                        }
                        final Boolean _tmp_4;
                        _tmp_4 = _tmp_3 == null ? null : _tmp_3 != 0;
                        _tmp.setCanStartOver(_tmp_4);
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNpvr);
                        }
                        final Boolean _tmp_6;
                        _tmp_6 = _tmp_5 == null ? null : _tmp_5 != 0;
                        _tmp.setHasNpvr(_tmp_6);
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfCanPause)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfCanPause);
                        }
                        final Boolean _tmp_8;
                        _tmp_8 = _tmp_7 == null ? null : _tmp_7 != 0;
                        _tmp.setCanPause(_tmp_8);
                        final boolean _tmp_9;
                        // Blackout read: 0 gives false and any other stored number gives true.
                        _tmp_9 = _cursor.getInt(_cursorIndexOfHasBlackout) != 0;
                        _tmp.setHasBlackout(_tmp_9);
                        final boolean _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0;
                        _tmp.setShouldShowReminderOptions(_tmp_10);
                        _tmp.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                        _tmp.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                        _tmp.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                        final Long _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        // A NULL deleted_at reaches the converter as null; a stored long is turned
                        // back into the DateTime the insert converted.
                        _tmp.setDeletedAt(converter.toDateTime(_tmp_11));
                        _tmp.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                        final Long _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                        }
                        _tmp.setLiveDateFrom(converter.toDateTime(_tmp_12));
                        final Long _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getLong(_cursorIndexOfLiveDateTo);
                        }
                        _tmp.setLiveDateTo(converter.toDateTime(_tmp_13));
                        // Stored image text back to an image list through the shared converter.
                        _tmp.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                        _tmp.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                        _tmp.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // No success mark is needed, because this method began no transaction.
                    return _result;
                } finally {
                    // Closes the cursor and then returns the query to its pool; the order matches
                    // the other reads.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns every programme on any channel whose end_time is at or after the instant, that is,
     * not yet finished. With bound 200, a programme ending at 200 is included and one ending at
     * 199 is not. deleteOlderThan with the same instant removes exactly the rows this leaves out,
     * except rows with NULL end_time, which neither method touches.
     */
    @Override
    public Object getUnfinishedEpgItems(final DateTime timeMillis, kotlin.coroutines.Continuation<? super List<EpgItemDbModel>> $completion) {
        // Greater-or-equal: the inclusive bound is what makes this method the complement of
        // deleteOlderThan.
        final String _sql = "SELECT * FROM programs WHERE end_time >= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null conversion binds NULL, and end_time >= NULL is never true, so the list comes back
        // empty.
        final Long timestamp = converter.toTimestamp(timeMillis);
        if (timestamp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, timestamp);
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The result is a list, so no match or an empty table gives an empty list, never null.
        return androidx.room.CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<EpgItemDbModel>>() {
            @Override
            public List<EpgItemDbModel> call() throws Exception {
                // Blocking checks and an explicit transaction inside the callable, as in
                // getCurrentEpgItem.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // Cursor read in place and with no cancellation signal; the signal above is
                    // passed to execute, not to this call.
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        // Name lookups are done once before the loop and reused for every row.
                        final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                        final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                        final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                        final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                        final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                        final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                        final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                        final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                        final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                        final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                        final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                        final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                        final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                        final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                        final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                        final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                        final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                        // getCount sizes the list to the number of matched rows, so adding does
                        // not have to grow it. A new cursor sits before the first row, so
                        // moveToNext visits every row from the first.
                        final List<EpgItemDbModel> _result = new ArrayList<EpgItemDbModel>(_cursor.getCount());
                        // Each pass builds a new model; no model is shared between rows.
                        while (_cursor.moveToNext()) {
                            final EpgItemDbModel _item;
                            final Integer _tmp;
                            _item = new EpgItemDbModel();
                            _item.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                            _item.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                            _item.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                            _item.setAgeRestriction(_cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction));
                            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                            _item.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                            _item.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                            _item.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                            // Same three-state flag rule as the single-row reads, applied to every
                            // row.
                            if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfHasCatchUp);
                            }
                            final Boolean _tmp_1;
                            _tmp_1 = _tmp == null ? null : _tmp != 0;
                            _item.setHasCatchUp(_tmp_1);
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCanStartOver);
                            }
                            final Boolean _tmp_3;
                            _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                            _item.setCanStartOver(_tmp_3);
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfHasNpvr);
                            }
                            final Boolean _tmp_5;
                            _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
                            _item.setHasNpvr(_tmp_5);
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfCanPause)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfCanPause);
                            }
                            final Boolean _tmp_7;
                            _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
                            _item.setCanPause(_tmp_7);
                            final boolean _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfHasBlackout) != 0;
                            _item.setHasBlackout(_tmp_8);
                            final boolean _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0;
                            _item.setShouldShowReminderOptions(_tmp_9);
                            _item.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                            _item.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                            _item.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfDeletedAt);
                            }
                            // Dates for each row go back through the same converter the insert
                            // used.
                            _item.setDeletedAt(converter.toDateTime(_tmp_10));
                            _item.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                            final Long _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                            }
                            _item.setLiveDateFrom(converter.toDateTime(_tmp_11));
                            final Long _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getLong(_cursorIndexOfLiveDateTo);
                            }
                            _item.setLiveDateTo(converter.toDateTime(_tmp_12));
                            // Each row's image text is converted on its own.
                            _item.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                            _item.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                            _item.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                            _result.add(_item);
                        }
                        // The read-only transaction is marked successful only after every row is
                        // mapped.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Both cursor and query are released on every path, including a mapping
                        // exception part way through the rows.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns one channel's programmes that overlap the window from fromTime to toTime: those
     * ending strictly after fromTime and starting at or before toTime. With from 100 and to 200, a
     * programme from 50 to 100 is left out, 150 to 250 and 200 to 300 are included, and 201 to 260
     * is left out.
     */
    @Override
    public Object getEpgItemsForChannelBetween( final int channelContentId, final DateTime fromTime, final DateTime toTime, kotlin.coroutines.Continuation<? super List<EpgItemDbModel>> $completion) {
        // Arguments: channel id at 1, window start at 2 (compared with end_time), window end at 3
        // (compared with start_time).
        final String _sql = "SELECT * FROM programs WHERE channel_id_int = ? AND end_time > ? AND start_time <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, (long) channelContentId);
        // If a bound converts to null, its placeholder gets NULL, that comparison fails for every
        // row, and the result is empty.
        final Long fromTimestamp = converter.toTimestamp(fromTime);
        if (fromTimestamp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, fromTimestamp);
        }

        // The window end is converted separately; nothing checks that it falls after the start. If
        // it is earlier, only programmes that span the whole gap between the two bounds still
        // match.
        final Long toTimestamp = converter.toTimestamp(toTime);
        if (toTimestamp == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, toTimestamp);
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs in a transaction and returns a list, empty when nothing overlaps.
        return androidx.room.CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<EpgItemDbModel>>() {
            @Override
            public List<EpgItemDbModel> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                        final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                        final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                        final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                        final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                        final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                        final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                        final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                        final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                        final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                        final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                        final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                        final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                        final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                        final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                        final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                        final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                        // Presized from the cursor count, as in the other list reads.
                        final List<EpgItemDbModel> _result = new ArrayList<EpgItemDbModel>(_cursor.getCount());
                        // The rows come back in whatever order SQLite produces, since the SQL sets
                        // no ORDER BY.
                        while (_cursor.moveToNext()) {
                            final EpgItemDbModel _item;
                            final Integer _tmp;
                            _item = new EpgItemDbModel();
                            _item.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                            _item.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                            _item.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                            _item.setAgeRestriction(_cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction));
                            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                            _item.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                            _item.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                            _item.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                            if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfHasCatchUp);
                            }
                            final Boolean _tmp_1;
                            _tmp_1 = _tmp == null ? null : _tmp != 0;
                            _item.setHasCatchUp(_tmp_1);
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCanStartOver);
                            }
                            final Boolean _tmp_3;
                            _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                            _item.setCanStartOver(_tmp_3);
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfHasNpvr);
                            }
                            final Boolean _tmp_5;
                            _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
                            _item.setHasNpvr(_tmp_5);
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfCanPause)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfCanPause);
                            }
                            final Boolean _tmp_7;
                            _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
                            _item.setCanPause(_tmp_7);
                            final boolean _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfHasBlackout) != 0;
                            // Primitive blackout flag for this row, taken from its 0 or 1 column
                            // value.
                            _item.setHasBlackout(_tmp_8);
                            final boolean _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0;
                            _item.setShouldShowReminderOptions(_tmp_9);
                            _item.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                            _item.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                            _item.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfDeletedAt);
                            }
                            _item.setDeletedAt(converter.toDateTime(_tmp_10));
                            _item.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                            final Long _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                            }
                            _item.setLiveDateFrom(converter.toDateTime(_tmp_11));
                            final Long _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getLong(_cursorIndexOfLiveDateTo);
                            }
                            // end_time of each row goes back into liveDateTo.
                            _item.setLiveDateTo(converter.toDateTime(_tmp_12));
                            _item.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                            _item.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                            _item.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                            _result.add(_item);
                        }
                        // Success mark after the loop, so an exception on any row rolls back the
                        // read-only transaction.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Like getCurrentEpgItem but on every channel, and it returns every match: programmes whose
     * start_time is strictly before the instant and whose end_time is strictly after it. Two
     * overlapping programmes on one channel both appear, and the list is empty when none is
     * airing.
     */
    @Override
    public Object getActiveEpgItemsAtTime(final DateTime timeMillis, kotlin.coroutines.Continuation<? super List<EpgItemDbModel>> $completion) {
        // Two placeholders, both for the same instant.
        final String _sql = "SELECT * FROM programs WHERE start_time < ? AND end_time > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The same instant is bound twice, at 1 for the start_time test and at 2 for the end_time
        // test. A null conversion binds NULL at both and returns an empty list.
        final Long startTimestamp = converter.toTimestamp(timeMillis);
        if (startTimestamp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, startTimestamp);
        }

        final Long endTimestamp = converter.toTimestamp(timeMillis);
        if (endTimestamp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, endTimestamp);
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs in a transaction and resumes $completion with the list.
        return androidx.room.CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<EpgItemDbModel>>() {
            @Override
            public List<EpgItemDbModel> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                        final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                        final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                        final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                        final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                        final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                        final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                        final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                        final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                        final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                        final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                        final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                        final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                        final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                        final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                        final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                        final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                        // Presized from the number of rows airing at the instant.
                        final List<EpgItemDbModel> _result = new ArrayList<EpgItemDbModel>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final EpgItemDbModel _item;
                            final Integer _tmp;
                            _item = new EpgItemDbModel();
                            _item.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                            _item.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                            _item.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                            _item.setAgeRestriction(_cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction));
                            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                            _item.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                            _item.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                            _item.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                            if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfHasCatchUp);
                            }
                            final Boolean _tmp_1;
                            _tmp_1 = _tmp == null ? null : _tmp != 0;
                            _item.setHasCatchUp(_tmp_1);
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCanStartOver);
                            }
                            final Boolean _tmp_3;
                            _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                            _item.setCanStartOver(_tmp_3);
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfHasNpvr);
                            }
                            final Boolean _tmp_5;
                            _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
                            _item.setHasNpvr(_tmp_5);
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfCanPause)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfCanPause);
                            }
                            final Boolean _tmp_7;
                            _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
                            _item.setCanPause(_tmp_7);
                            final boolean _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfHasBlackout) != 0;
                            _item.setHasBlackout(_tmp_8);
                            final boolean _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0;
                            _item.setShouldShowReminderOptions(_tmp_9);
                            _item.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                            _item.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                            _item.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfDeletedAt);
                            }
                            _item.setDeletedAt(converter.toDateTime(_tmp_10));
                            _item.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                            final Long _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                            }
                            _item.setLiveDateFrom(converter.toDateTime(_tmp_11));
                            final Long _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getLong(_cursorIndexOfLiveDateTo);
                            }
                            _item.setLiveDateTo(converter.toDateTime(_tmp_12));
                            _item.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                            _item.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                            _item.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                            _result.add(_item);
                        }
                        // Reached only when every row has been mapped.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns programmes starting strictly after fromTimeMillis whose api_id is in the first list
     * or whose series_content_id is in the second. The SQL text is built on each call, because the
     * number of placeholders depends on the two list sizes.
     */
    @Override
    public Object getRecordedEpgItems(final List<Integer> channelIds, final List<Integer> seriesIds, final DateTime fromTimeMillis, kotlin.coroutines.Continuation<? super List<EpgItemDbModel>> $completion) {

        final StringBuilder _stringBuilder = new StringBuilder();
        // Strict greater-than: a programme starting exactly at fromTimeMillis is left out.
        _stringBuilder.append("SELECT * FROM programs WHERE start_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND (api_id IN (");
        // Each list adds one placeholder per element. With two values in the first list and three
        // in the second, the text becomes start_time > ? AND (api_id IN (?,?) OR series_content_id
        // IN (?,?,?)). An empty list leaves IN () with no placeholders; SQLite accepts that and it
        // matches no row, so with both lists empty nothing is returned.
        int _inputSize = channelIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") OR series_content_id IN (");
        int _inputSize_1 = seriesIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        // Must equal the placeholders written above, because binding an index beyond argCount
        // fails. For the example, 1 + 2 + 3 = 6.
        int _argCount = 1 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Argument 1 is the time. A null conversion binds NULL and makes the whole WHERE clause
        // false for every row.
        final Long fromTimestamp = converter.toTimestamp(fromTimeMillis);
        if (fromTimestamp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, fromTimestamp);
        }
        // The first list's values take indices 2 onward.
        _argIndex = 2;

        for (Integer _item : channelIds) {
            // A null element binds NULL. NULL inside an IN list never equals a column value, so
            // that element matches nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item);
            }
            _argIndex++;
        }

        // The second list starts right after the first: with two values in the first list, its
        // first value goes at index 4 and the last of three at 6.
        _argIndex = 2 + _inputSize;
        for (Integer _item_1 : seriesIds) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, (long) _item_1);
            }
            _argIndex++;
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs in a transaction; the bound query is released in the callable's finally, so each
        // call to this method uses its own.
        return androidx.room.CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<EpgItemDbModel>>() {
            @Override
            public List<EpgItemDbModel> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The placeholders were all bound before execute, so the callable only runs
                    // the query.
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                        final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                        final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                        final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                        final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                        final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                        final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                        final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                        final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                        final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                        final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                        final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                        final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                        final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                        final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                        final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                        final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                        // Presized to the matched row count; a row matching both the api_id list
                        // and the series list still appears only once, since the SQL tests each
                        // row a single time.
                        final List<EpgItemDbModel> _result = new ArrayList<EpgItemDbModel>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final EpgItemDbModel _item_2;
                            final Integer _tmp;
                            _item_2 = new EpgItemDbModel();
                            _item_2.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                            _item_2.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                            _item_2.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                            _item_2.setAgeRestriction(_cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction));
                            _item_2.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                            _item_2.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                            _item_2.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                            _item_2.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                            _item_2.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                            if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfHasCatchUp);
                            }
                            final Boolean _tmp_1;
                            _tmp_1 = _tmp == null ? null : _tmp != 0;
                            _item_2.setHasCatchUp(_tmp_1);
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCanStartOver);
                            }
                            final Boolean _tmp_3;
                            _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                            _item_2.setCanStartOver(_tmp_3);
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfHasNpvr);
                            }
                            final Boolean _tmp_5;
                            _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
                            _item_2.setHasNpvr(_tmp_5);
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfCanPause)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfCanPause);
                            }
                            final Boolean _tmp_7;
                            _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
                            _item_2.setCanPause(_tmp_7);
                            final boolean _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfHasBlackout) != 0;
                            _item_2.setHasBlackout(_tmp_8);
                            final boolean _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0;
                            _item_2.setShouldShowReminderOptions(_tmp_9);
                            _item_2.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                            _item_2.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                            _item_2.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfDeletedAt);
                            }
                            _item_2.setDeletedAt(converter.toDateTime(_tmp_10));
                            _item_2.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                            final Long _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                            }
                            _item_2.setLiveDateFrom(converter.toDateTime(_tmp_11));
                            final Long _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getLong(_cursorIndexOfLiveDateTo);
                            }
                            _item_2.setLiveDateTo(converter.toDateTime(_tmp_12));
                            _item_2.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                            _item_2.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                            _item_2.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                            _result.add(_item_2);
                        }
                        // Marked successful after all rows are mapped.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // Released after the single run; unlike the Flow version below, this query
                        // is never run again.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same filter and argument layout as getRecordedEpgItems, but returned as a Flow. When it is
     * collected, Room runs the callable, and runs it again each time the programs table is
     * reported changed, emitting a fresh list each time. The bound query is reused for every run,
     * so it is released only in finalize and not after each run.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<List<EpgItemDbModel>> getProgramsFlow(List<Integer> channelIds, List<Integer> seriesIds, DateTime fromTimeMillis) {
        // Built as one chain; the text matches getRecordedEpgItems up to the first IN list.
        StringBuilder queryBuilder = (new StringBuilder()).append("SELECT * FROM programs WHERE start_time > ").append("?").append(" AND (api_id IN (");
        int channelIdCount = channelIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(queryBuilder, channelIdCount);
        queryBuilder.append(") OR series_content_id IN (");
        int seriesIdCount = seriesIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(queryBuilder, seriesIdCount);
        // Appends the closing brackets and takes the builder's text.
        String sql =  String.valueOf(queryBuilder.append("))"));
        // One argument for the time plus one per element of each list; e.g. 1 + 0 + 2 = 3 when
        // only the second list has values.
        int argCount = 1 + channelIdCount + seriesIdCount;
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount);
        int index = 1;
        // A null conversion binds NULL, so every emission is an empty list.
        Long fromTimestamp = converter.toTimestamp(fromTimeMillis);
        if (fromTimestamp == null) {
            roomSQLiteQuery.bindNull(index);
        } else {
            roomSQLiteQuery.bindLong(index, fromTimestamp);
        }

        index = 2;

        Iterator<Integer> iterator;
        Integer _item;
        // The for header moves index on after each element, so the first list fills indices 2
        // through 1 + channelIdCount.
        for (iterator = channelIds.iterator(); iterator.hasNext(); ++index) {
            _item = iterator.next();
            if (_item == null) {
                roomSQLiteQuery.bindNull(index);
            } else {
                roomSQLiteQuery.bindLong(index, (long) _item.intValue());
            }
        }

        // Puts the second list right after the first. With three values in the first list, it
        // starts at 5.
        index = 2 + channelIdCount;

        for (iterator = seriesIds.iterator(); iterator.hasNext(); ++index) {
            _item = iterator.next();
            if (_item == null) {
                roomSQLiteQuery.bindNull(index);
            } else {
                roomSQLiteQuery.bindLong(index, (long) _item.intValue());
            }
        }

        // true runs each query in a transaction. The table array names programs, so any insert,
        // replace or delete on that table, including those made by this class's own write methods,
        // brings a new emission.
        return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"programs"}, new Callable<List<EpgItemDbModel>>() {
            @Override
            public List<EpgItemDbModel> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // Every emission reads with the arguments bound when the Flow was created; the
                    // filter cannot change later, and a new filter needs a new Flow.
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, roomSQLiteQuery, false, null);
                    try {
                        final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                        final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                        final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                        final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                        final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                        final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                        final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                        final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                        final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                        final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                        final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                        final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                        final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                        final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                        final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                        final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                        final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                        // A fresh list for each emission, so collectors never share a list between
                        // emissions.
                        final List<EpgItemDbModel> _result = new ArrayList<EpgItemDbModel>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final EpgItemDbModel _item;
                            final Integer _tmp;
                            _item = new EpgItemDbModel();
                            _item.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                            _item.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                            _item.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                            _item.setAgeRestriction(_cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction));
                            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                            _item.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                            _item.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                            _item.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                            if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfHasCatchUp);
                            }
                            final Boolean _tmp_1;
                            _tmp_1 = _tmp == null ? null : _tmp != 0;
                            _item.setHasCatchUp(_tmp_1);
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCanStartOver);
                            }
                            final Boolean _tmp_3;
                            _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                            _item.setCanStartOver(_tmp_3);
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfHasNpvr);
                            }
                            final Boolean _tmp_5;
                            _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
                            _item.setHasNpvr(_tmp_5);
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfCanPause)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfCanPause);
                            }
                            final Boolean _tmp_7;
                            _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
                            _item.setCanPause(_tmp_7);
                            final boolean _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfHasBlackout) != 0;
                            _item.setHasBlackout(_tmp_8);
                            final boolean _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0;
                            _item.setShouldShowReminderOptions(_tmp_9);
                            _item.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                            _item.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                            _item.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfDeletedAt);
                            }
                            _item.setDeletedAt(converter.toDateTime(_tmp_10));
                            _item.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                            final Long _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                            }
                            _item.setLiveDateFrom(converter.toDateTime(_tmp_11));
                            final Long _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getLong(_cursorIndexOfLiveDateTo);
                            }
                            _item.setLiveDateTo(converter.toDateTime(_tmp_12));
                            _item.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                            _item.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                            _item.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                            _result.add(_item);
                        }
                        // Marked successful after mapping, so each emission is read within one
                        // transaction.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here; the query must stay bound for the next
                        // emission.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // Returns the pooled query once the callable is finalized by the garbage collector.
            // Releasing it inside call would hand a still-needed query back to the pool while
            // later emissions reuse it.
            @Override
            public void finalize() {
                roomSQLiteQuery.release();
            }
        });
    }

    /**
     * Flow of every row in programs, queried again on each change to that table. With an empty
     * table each emission is an empty list.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<List<EpgItemDbModel>> getAllFlow() {
        // No WHERE clause, so every stored row is mapped on each emission.
        final String _sql = "SELECT * FROM programs";
        // No arguments, but the query object is still taken from the pool and must be released,
        // which finalize below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches programs only, so a write to any other table does not trigger a new emission.
        return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"programs"}, new Callable<List<EpgItemDbModel>>() {
            @Override
            public List<EpgItemDbModel> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The same query object serves every run; nothing is rebound between
                    // emissions.
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfApiId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "api_id");
                        final int _cursorIndexOfChannelContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id_int");
                        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                        final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfTitleOriginal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title_original");
                        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
                        final int _cursorIndexOfSeriesContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series_content_id");
                        final int _cursorIndexOfHasCatchUp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_catch_up");
                        final int _cursorIndexOfCanStartOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_start_over");
                        final int _cursorIndexOfHasNpvr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_npvr");
                        final int _cursorIndexOfCanPause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_pause");
                        final int _cursorIndexOfHasBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_blackout");
                        final int _cursorIndexOfShouldShowReminderOption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "should_show_reminder_option");
                        final int _cursorIndexOfRecordingBufferLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_buffer_length");
                        final int _cursorIndexOfRecordingLifetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recording_lifetime");
                        final int _cursorIndexOfAudioLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
                        final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        final int _cursorIndexOfSupplierId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supplier_id");
                        final int _cursorIndexOfLiveDateFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfLiveDateTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                        final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                        final int _cursorIndexOfDurationSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
                        final int _cursorIndexOfDrmKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drm_key");
                        // Presized to the table's current row count.
                        final List<EpgItemDbModel> _result = new ArrayList<EpgItemDbModel>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final EpgItemDbModel _item;
                            final Integer _tmp;
                            _item = new EpgItemDbModel();
                            _item.setApiId(_cursor.getInt(_cursorIndexOfApiId));
                            _item.setChannelContentId(_cursor.getInt(_cursorIndexOfChannelContentId));
                            _item.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
                            _item.setAgeRestriction(_cursor.isNull(_cursorIndexOfAgeRestriction) ? null : _cursor.getString(_cursorIndexOfAgeRestriction));
                            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                            _item.setTitleOriginal(_cursor.isNull(_cursorIndexOfTitleOriginal) ? null : _cursor.getString(_cursorIndexOfTitleOriginal));
                            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                            _item.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
                            _item.setSeriesContentId(_cursor.getInt(_cursorIndexOfSeriesContentId));
                            if (_cursor.isNull(_cursorIndexOfHasCatchUp)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfHasCatchUp);
                            }
                            final Boolean _tmp_1;
                            _tmp_1 = _tmp == null ? null : _tmp != 0;
                            _item.setHasCatchUp(_tmp_1);
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCanStartOver)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfCanStartOver);
                            }
                            final Boolean _tmp_3;
                            _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
                            _item.setCanStartOver(_tmp_3);
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfHasNpvr)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfHasNpvr);
                            }
                            final Boolean _tmp_5;
                            _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
                            _item.setHasNpvr(_tmp_5);
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfCanPause)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfCanPause);
                            }
                            final Boolean _tmp_7;
                            _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
                            _item.setCanPause(_tmp_7);
                            final boolean _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfHasBlackout) != 0;
                            _item.setHasBlackout(_tmp_8);
                            final boolean _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfShouldShowReminderOption) != 0;
                            _item.setShouldShowReminderOptions(_tmp_9);
                            _item.setRecordingBufferLength(_cursor.isNull(_cursorIndexOfRecordingBufferLength) ? null : _cursor.getString(_cursorIndexOfRecordingBufferLength));
                            _item.setRecordingLifetime(_cursor.isNull(_cursorIndexOfRecordingLifetime) ? null : _cursor.getString(_cursorIndexOfRecordingLifetime));
                            _item.setAudioLanguage(_cursor.isNull(_cursorIndexOfAudioLanguage) ? null : _cursor.getString(_cursorIndexOfAudioLanguage));
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfDeletedAt);
                            }
                            _item.setDeletedAt(converter.toDateTime(_tmp_10));
                            _item.setSupplierId(_cursor.getInt(_cursorIndexOfSupplierId));
                            final Long _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfLiveDateFrom)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getLong(_cursorIndexOfLiveDateFrom);
                            }
                            _item.setLiveDateFrom(converter.toDateTime(_tmp_11));
                            final Long _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfLiveDateTo)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getLong(_cursorIndexOfLiveDateTo);
                            }
                            _item.setLiveDateTo(converter.toDateTime(_tmp_12));
                            _item.setImages(converter.toImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages)));
                            _item.setDurationSeconds(_cursor.isNull(_cursorIndexOfDurationSeconds) ? null : _cursor.getInt(_cursorIndexOfDurationSeconds));
                            _item.setDrmKey(_cursor.isNull(_cursorIndexOfDrmKey) ? null : _cursor.getString(_cursorIndexOfDrmKey));
                            _result.add(_item);
                        }
                        // Marks this emission's read transaction successful after every row is
                        // mapped.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed after each emission, while the query stays open for
                        // the next one.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // Same release-on-finalize rule as in getProgramsFlow.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes every programme whose channel_id_int is in the list and returns the number of rows
     * removed. The SQL depends on the list size, so a new statement is compiled on every call
     * instead of using a shared one. An empty list gives IN (), which SQLite accepts and which
     * matches no row, so 0 is returned.
     */
    @Override
    public int deleteProgramsForChannels(List<Integer> channelIds) {
        database.assertNotSuspendingTransaction();
        // Built per call; for three ids the text ends in IN (?,?,?).
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM programs WHERE channel_id_int IN (");
        // Size taken once and used for the placeholders; the loop below binds the same number of
        // elements in the same order.
        final int _inputSize = channelIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled and bound before the thread check and the transaction; only the execution
        // happens inside the transaction.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;

        // Indices run from 1 in list order: ids 3 and 7 bind at 1 and 2. A null element binds NULL
        // and deletes nothing.
        for (Integer _item : channelIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (long) _item);
            }
            _argIndex++;
        }

        // Checked just before the transaction opens, so a main-thread caller is rejected before
        // any row is deleted.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Returns the rows removed. If executing throws, the success mark is skipped and
            // endTransaction rolls back.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on every path; this compiled statement is not shared with any
            // later call.
            database.endTransaction();
        }
    }
}
