/*
 * Implements UserSource by returning the UserRepository's own flow unchanged, so collectors share
 * whatever that repository emits; the repository must be non-null at construction.
 */
package user;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;

import app.user2.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserSourceImpl implements UserSource {
    public final UserRepository userRepository;

    public UserSourceImpl(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    @Override
    public SharedFlow<Unit> observeUser() {
        return this.userRepository.observeUser();
    }
}
