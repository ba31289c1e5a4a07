package lv.lmt.straume.common.framework.log;

import android.content.Context;

import app.logs.LogDao;
import app.logs.LogDaoImpl;

import app.flow.g_2;
import app.flow.n_2;
import app.flow.y_2;
import app.flow.z_2;

import f1.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LogDatabase_Impl extends LogDatabase {
    /**
     * Volatile so the unlocked read in logDao sees a fully built instance once another thread has
     * stored it.
     */
    public volatile LogDao exportSoraProfileInstance;

    @Override
    public h1.c_2 e(final g_2 configuration) {
        // Open helper for schema version 4
        z_2 openHelper = new z_2(configuration, new z_2.a_2(4) {
            // Drops the log table
            @Override
            public void b(h1.a_2 db) {
                db.t("DROP TABLE IF EXISTS `logs`");
                List<y_2.b_2> callbacks = LogDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Throws NullPointerException if any registered callback is null; no
                        // callback method is called here.
                        Objects.requireNonNull(LogDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c(h1.a_2 db) {
                // Only checks the registered callbacks for null, the same as on drop; none of them
                // is called.
                List<y_2.b_2> callbacks = LogDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.g.get(i));
                    }
                }
            }

            // Stores the opened database and notifies the callbacks
            @Override
            public void d(h1.a_2 db) {
                // Assigned first, so the field already holds db when l and the callbacks run.
                LogDatabase_Impl.this.a = db;
                LogDatabase_Impl.this.l(db);
                List<y_2.b_2> callbacks = LogDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run in list order, and a null entry throws here.
                        LogDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            // Creates the log table and the schema identity table
            @Override
            public void a(h1.a_2 db) {
                // IF NOT EXISTS makes this a no-op when the table already exists. The column list
                // must match the expected map in g, or validation fails.
                db.t("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `message` TEXT NOT NULL, `level` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `immediate_send` INTEGER NOT NULL, `api_error` TEXT)");
                db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps exactly one row at id 42. The hash must stay the same as the
                // first hash passed to the helper below.
                db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60ea28656ff5a4c9db654d9738bbc9da')");
            }

            @Override
            public void e(h1.a_2 db) {
            }

            @Override
            public void f(h1.a_2 db) {
                f1.c_2.a(db);
            }

            // Compares the expected table layout with the one found in the database
            @Override
            public z_2.b_2 g(h1.a_2 db) {
                HashMap<String, e_2.a_2> hashMap = new HashMap<>(7);
                // Only id has 1 as the fourth argument, matching its PRIMARY KEY. Every other
                // column uses 0.
                hashMap.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("code", new e_2.a_2("code", "INTEGER", true, 0, null, 1));
                hashMap.put("message", new e_2.a_2("message", "TEXT", true, 0, null, 1));
                hashMap.put("level", new e_2.a_2("level", "TEXT", true, 0, null, 1));
                hashMap.put("creation_time", new e_2.a_2("creation_time", "INTEGER", true, 0, null, 1));
                hashMap.put("immediate_send", new e_2.a_2("immediate_send", "INTEGER", true, 0, null, 1));
                // api_error is the only column marked false, matching the only column created
                // without NOT NULL.
                hashMap.put("api_error", new e_2.a_2("api_error", "TEXT", false, 0, null, 1));
                HashSet<e_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<e_2.d_2> indices = new HashSet<>(0);
                e_2 tableInfo = new e_2("logs", hashMap, foreignKeys, indices);
                e_2 read = e_2.a(db, "logs");
                // On a mismatch the message holds both the expected and the found layout, so the
                // difference can be read from the failure text.
                if (!tableInfo.equals(read)) {
                    return new z_2.b_2(false, "logs(lv.lmt.straume.common.api.model.log.LogEntry).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new z_2.b_2(true, null);
            }
        }, "60ea28656ff5a4c9db654d9738bbc9da", "4b1d0a77054e762fdb812213880fcb28");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here, before any helper configuration is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        h1.c_2.b_2 helperConfiguration = new h1.c_2.b_2(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // LogDao is the only registered type, and its list is empty.
        hashMap.put(LogDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public n_2 d() {
        return new n_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "logs");
    }

    @Override
    public List<e1.b_2> f(Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecsMap) {
        return Arrays.asList(new e1.b_2[0]);
    }

    @Override
    public Set<Class<? extends e1.a_2>> g() {
        return new HashSet<>();
    }

    // Lazily creates the DAO with double-checked locking
    @Override
    public LogDao logDao() {
        LogDao logDao;
        // Fast path that skips the lock once the DAO exists.
        if (this.exportSoraProfileInstance != null) {
            return this.exportSoraProfileInstance;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads racing here still create only one
            // LogDaoImpl.
            if (this.exportSoraProfileInstance == null) {
                this.exportSoraProfileInstance = new LogDaoImpl(this);
            }
            logDao = this.exportSoraProfileInstance;
        }
        return logDao;
    }
}
