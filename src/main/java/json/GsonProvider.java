package json;

import com.google.gson.Gson;

/** The API's Gson (serialization.ApiJson), for Java callers that read error bodies. */
public final class GsonProvider {
    public static final Gson gson = serialization.ApiJsonKt.ApiJson;

    private GsonProvider() {
    }
}
