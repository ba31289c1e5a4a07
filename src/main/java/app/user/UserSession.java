package app.user;

import je.z_2;

import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.User;

/**
 * Session state: the signed-in user, its name and token, and its access rights.
 */
public interface UserSession {

    User getUser();

    boolean isLoggedIn();

    z_2<String> getUserName();

    z_2<String> getUserToken();

    void setUser(User user);

    void setAccessRights(AccessRights accessRights);

    AccessRights getAccessRights();

}
