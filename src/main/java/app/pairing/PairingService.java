package app.pairing;

import coroutines.Continuation;

import app.coroutines.Response;

/**
 * Each method is a suspending call whose result is delivered through the continuation.
 */
public interface PairingService {
    Object sendPairingRequest(String str, Continuation<? super Response<Void>> continuation);

    Object fetchPairingCode(String str, Continuation<? super String> continuation);

    Object cancelPairing(String str, Continuation<? super Response<Void>> continuation);
}
