package user;

import je.z_2;

import od.m_2;

import app.user2.UserRepository;

import u.f_2;

/**
 * Holds no state of its own; every call goes straight to the repository.
 */
public final class UserSourceImpl implements UserSource {
    public final UserRepository userRepository;

    public UserSourceImpl(UserRepository userRepository) {
        f_2.o(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    @Override
    public z_2<m_2> observeUser() {
        return this.userRepository.observeUser();
    }
}
