package app.epg.storage;

import app.channel.remote.SyncedChannelDao;

import androidx.room.RoomDatabase;

/**
 * The app's local programme store: the `programs` table (ProgramDaoImpl) and the `channels` table
 * of synced channel ids (SyncedChannelRoomDao). Room builds EpgDatabase_Impl by name.
 */
public abstract class EpgDatabase extends RoomDatabase {

    public abstract EpgItemDao epgItemDao();

    public abstract SyncedChannelDao syncedChannelDao();
}
