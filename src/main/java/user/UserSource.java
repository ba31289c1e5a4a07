package user;

import je.z_2;

import kotlin.Unit;

/**
 * Supplies the user to observers; implementations choose where it comes from.
 */
public interface UserSource {
    z_2<Unit> observeUser();
}
