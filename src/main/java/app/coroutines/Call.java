package app.coroutines;

import okhttp3.Request;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

/**
 * A request that can be executed synchronously or enqueued, and cancelled.
 *
 * @param <T> Successful response body type.
 */
public interface Call<T> extends Cloneable {

    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    Request request();

    boolean isExecuted();

    void cancel();

    /**
     * Kept apart from Object.clone and typed to return this package's Call.
     */
    app.coroutines.Call<T> cloneCall();

}
