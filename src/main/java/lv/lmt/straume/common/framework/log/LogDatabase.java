package lv.lmt.straume.common.framework.log;

import app.logs.LogDao;

import app.flow.y_2;

public abstract class LogDatabase extends y_2 {

    /**
     * Starts out null; code reading it must handle null until something assigns it.
     */
    public static LogDatabase instance;

    /**
     * Subclasses return the DAO for the `logs` table.
     */
    public abstract LogDao logDao();
}
