/*
 * Declares a single method that returns a SharedFlow of Unit events for observing the user.
 */
package user;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;

public interface UserSource {
    SharedFlow<Unit> observeUser();
}
