/*
 * Type token telling Gson to deserialize JSON into a User.
 */
package preferences;

import com.google.gson.reflect.TypeToken;
import lv.lmt.straume.common.api.model.User;

public final class UserTypeToken extends TypeToken<User> {
    public UserTypeToken() {
        super();
    }
}
