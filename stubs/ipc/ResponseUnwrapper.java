package ipc;

import tasks.Response;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Turns a response that carries a nested response into that one. */
public final class ResponseUnwrapper {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    private ResponseUnwrapper() {
    }

    public Response unwrap(Response response) {
        Object data = response.getData();
        return data instanceof Response ? (Response) data : response;
    }
}
