package app.pairing;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Each method is a suspending call whose result is delivered through the continuation.
 */
public interface PairingService {
    Object sendPairingRequest(String str, Continuation<? super Response<Void>> continuation);

    Object getManifestUrl(String str, Continuation<? super String> continuation);

    Object cancelPairing(String str, Continuation<? super Response<Void>> continuation);

    /** sendPairingRequest, by what it does for a stream URL: tells the platform it still plays. */
    default Object sendKeepaliveRequest(String url, Continuation<? super Response<Void>> continuation) {
        return sendPairingRequest(url, continuation);
    }

    /** cancelPairing, by what it does for a stream URL: ends its session on the platform. */
    default Object sendTeardownRequest(String url, Continuation<? super Response<Void>> continuation) {
        return cancelPairing(url, continuation);
    }
}
