/*
 * Stores synced channel ids in the `channels` table through Room. insertChannels upserts a batch,
 * getAllChannels reads every row inside a coroutine through CoroutinesRoom, and deleteChannels
 * removes rows through an IN clause built with one placeholder per id. The three operations share
 * the database and each runs inside a transaction. That transaction is marked successful only
 * after the statement finishes, so an exception thrown midway ends it without committing.
 */
package app.channel.remote;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lv.lmt.straume.common.model.SyncedChannel;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class SyncedChannelRoomDao implements SyncedChannelDao {
  public final RoomDatabase database;

  /**
   * Writes each SyncedChannel with INSERT OR REPLACE, so inserting an id that is already stored
   * replaces that row instead of failing.
   */
  public final EntityInsertionAdapter insertionAdapter;

  public SyncedChannelRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channels` (`channel_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        // SQLite parameters are 1-based, so the channel id binds to the single placeholder at
        // index 1.
        statement.bindLong(1, ((SyncedChannel) entity).getChannelId());
      }
    };
  }

  @Override
  public void insertChannels(List<SyncedChannel> channels) {
    // This is a blocking call that is refused on the main thread and inside a suspending
    // transaction. The whole list goes in one transaction, so a failure partway through commits
    // none of the batch.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertionAdapter.insert(channels);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object getAllChannels(final Continuation<? super List<SyncedChannel>> continuation) {
    final String _sql = "SELECT * FROM channels";
    // The query binds no arguments, so the count is zero; the statement is released in the inner
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag runs the callable in a transaction off the caller's thread, and the
    // cancellation signal lets coroutine cancellation abort the running query.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<SyncedChannel>>() {
      @Override
      public List<SyncedChannel> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // This throws if the table has no channel_id column, rather than reading a wrong
            // index.
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            // The list is presized to the row count, and an empty table yields an empty list.
            final List<SyncedChannel> _result = new ArrayList<SyncedChannel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SyncedChannel _item;
              final int _tmpChannelId;
              _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
              _item = new SyncedChannel(_tmpChannelId);
              _result.add(_item);
            }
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
    }, continuation);
  }

  @Override
  public int deleteChannels(List<Integer> channelIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM channels WHERE channel_id IN (");
    final int _inputSize = channelIds.size();
    // Writes one comma-separated placeholder per id, so three ids give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Arguments bind from index 1 in list order. A null id binds as SQL NULL, and in SQL a NULL
    // never equals a value in an IN list, so it deletes nothing.
    int _argIndex = 1;
    for (Integer _item : channelIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the number of rows actually deleted; ids not present in the table add nothing to
      // it.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
