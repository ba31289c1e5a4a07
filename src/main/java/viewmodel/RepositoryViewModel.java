/*
 * Base view model that also holds, as repository, a ContentAccessChecker given at construction.
 */
package viewmodel;

import app.device.info.ContentAccessChecker;

public abstract class RepositoryViewModel extends BaseViewModel {

    public final ContentAccessChecker repository;

    public RepositoryViewModel(ContentAccessChecker contentAccessChecker) {
        repository = contentAccessChecker;
    }
}
