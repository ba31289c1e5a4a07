package ipc;

import android.os.Bundle;

import tasks.Response;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Sends a request bundle to Play services; this app has none, so each request fails. */
public final class MessageClient {
    public Response buildRequest(Bundle request) {
        return Response.failure(new IllegalStateException("No Play services messenger"));
    }
}
