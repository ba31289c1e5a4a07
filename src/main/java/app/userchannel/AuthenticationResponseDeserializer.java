package app.userchannel;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.pusher.client.user.impl.message.AuthenticationResponse;

/**
 * Reads the sign-in authorization answer ({"auth": ..., "user_data": ...}) into Pusher's
 * AuthenticationResponse (UserSession's Gson registers it): its fields are filled by their
 * serialized names.
 */
public final class AuthenticationResponseDeserializer implements JsonDeserializer<AuthenticationResponse> {
    private static final Gson PLAIN = new Gson();

    @Override
    public AuthenticationResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return PLAIN.fromJson(json, AuthenticationResponse.class);
    }
}
