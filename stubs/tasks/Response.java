package tasks;

import java.util.concurrent.Executor;

import ipc.ResponseUnwrapper;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. A finished request: its data on success, its error otherwise. */
public final class Response {
    private final Object data;
    private final Exception error;

    private Response(Object data, Exception error) {
        this.data = data;
        this.error = error;
    }

    public static Response success(Object data) {
        return new Response(data, null);
    }

    public static Response failure(Exception error) {
        return new Response(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Object getData() {
        return data;
    }

    public Exception getError() {
        return error;
    }

    /** This response passed through the unwrapper (the executor runs nothing later: it is done). */
    public Response thenRun(Executor executor, ResponseUnwrapper unwrapper) {
        return unwrapper.unwrap(this);
    }
}
