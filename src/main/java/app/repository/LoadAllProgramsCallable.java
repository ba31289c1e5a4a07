package app.repository;

import java.util.concurrent.Callable;

/**
 * Deletes every stored EPG item through the DAO on the thread that calls call(), returning the count.
 */
public final class LoadAllProgramsCallable implements Callable {
    public final app.repository.ProgramLocalRepository repository;

    @Override
    public final Object call() {
        app.repository.ProgramLocalRepository this$0 = this.repository;
        return this$0.epgItemDao.deleteAll();
    }

    public LoadAllProgramsCallable(app.repository.ProgramLocalRepository repository) {
        this.repository = repository;
    }
}
