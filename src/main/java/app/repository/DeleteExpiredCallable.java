/*
 * Wraps the expiry delete in a Callable, so the caller decides which thread runs the DAO call;
 * nothing happens until call().
 */
package app.repository;

import app.epg.storage.EpgItemDao;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Deletes EPG items older than expireDate, logs how many went and returns that count.
 */
public final class DeleteExpiredCallable implements Callable<Integer> {
    public final app.repository.ProgramLocalRepository repository;
    public final DateTime expireDate;

    @Override
    public final Integer call() {
        app.repository.ProgramLocalRepository this$0 = this.repository;
        DateTime expireDate = this.expireDate;
        EpgItemDao dao = this$0.epgItemDao;
        int deletedCount = dao.deleteOlderThan(expireDate);
        // The count is autoboxed to fill Timber's %d placeholder and is returned unchanged.
        timber.log.Timber.d("Deleted %d entities", deletedCount);
        return deletedCount;
    }

    public DeleteExpiredCallable(app.repository.ProgramLocalRepository repository, DateTime expireDate) {
        this.repository = repository;
        this.expireDate = expireDate;
    }
}
