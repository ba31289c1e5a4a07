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
}
