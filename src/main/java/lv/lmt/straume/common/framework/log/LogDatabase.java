/*
 * Room database base type that declares the log DAO and a public static field for a shared
 * instance.
 */
package lv.lmt.straume.common.framework.log;

import app.logs.LogDao;

import androidx.room.RoomDatabase;

public abstract class LogDatabase extends RoomDatabase {

    public static LogDatabase instance;

    public abstract LogDao logDao();
}
