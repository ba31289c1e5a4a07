package login;

/**
 * The login screen's callback, as LoginResultListener carries it to an event source together
 * with the screen; no caller calls a member of it.
 */
public interface LoginCallback {
}
