package lv.lmt.straume.common.api.model;

import preferences.SharedPreferencesProvider;

public abstract class WebSocketApiEvent {
    /**
     * Private, so subclasses must go through the provider constructor below.
     */
    private WebSocketApiEvent() {
    }

    /**
     * The provider argument is ignored, so null is accepted.
     */
    public WebSocketApiEvent(SharedPreferencesProvider sharedPreferencesProvider) {
        this();
    }
}
