package app.json;

import com.google.gson.Gson;

/** One plain Gson, with no adapters registered, shared by the callers that need a default one. */
public final class DefaultGsonHolder {
    public static final Gson INSTANCE = new Gson();

    private DefaultGsonHolder() {
    }
}
