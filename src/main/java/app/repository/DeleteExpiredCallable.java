package app.repository;

import app.epg.storage.EpgItemDao;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Deletes EPG items older than expireDate and logs how many went. Returns true whatever the count,
 * including zero.
 */
public final class DeleteExpiredCallable implements Callable {
    public final app.repository.ProgramLocalRepository repository;
    public final DateTime expireDate;

    @Override
    public final Object call() {
        app.repository.ProgramLocalRepository this$0 = this.repository;
        DateTime expireDate = this.expireDate;
        EpgItemDao dao = this$0.epgItemDao;
        int deletedCount = dao.deleteOlderThan(expireDate);
        timber.log.Timber.d("Deleted %d entities", deletedCount);
        return true;
    }

    public DeleteExpiredCallable(app.repository.ProgramLocalRepository repository, DateTime expireDate) {
        this.repository = repository;
        this.expireDate = expireDate;
    }
}
