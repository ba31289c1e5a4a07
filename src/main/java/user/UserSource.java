package user;

import je.z_2;

import od.m_2;

/**
 * Supplies the user to observers; implementations choose where it comes from.
 */
public interface UserSource {
    z_2<m_2> observeUser();
}
