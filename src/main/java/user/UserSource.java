package user;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

/**
 * Supplies the user to observers; implementations choose where it comes from.
 */
public interface UserSource {
    StateFlow<Unit> observeUser();
}
