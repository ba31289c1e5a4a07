/*
 * Thin wrapper that returns the user repository's access rights, asking the repository again on
 * every call.
 */
package app.user.access;

import app.user2.UserRepository;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.api.model.AccessRights;

public final class UserAccessRights {
    public final UserRepository userRepository;

    public UserAccessRights(final UserRepository userRepository, int variant) {
        if (variant != 1) {
            Intrinsics.checkNotNullParameter(userRepository, "userRepository");
            this.userRepository = userRepository;
            return;
        }
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    public AccessRights getAccessRights() {
        // Nothing is cached here, so each call reflects the repository's current answer.
        return this.userRepository.getAccessRights();
    }
}
