/*
 * Declares the session contract: reading and replacing the current User and its AccessRights, a
 * login check, and the user name and token exposed as SharedFlow streams.
 */
package app.user;

import kotlinx.coroutines.flow.SharedFlow;

import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.User;

public interface UserSession {

    User getUser();

    boolean isLoggedIn();

    SharedFlow<String> getUserName();

    SharedFlow<String> getUserToken();

    void setUser(User user);

    void setAccessRights(AccessRights accessRights);

    AccessRights getAccessRights();

}
