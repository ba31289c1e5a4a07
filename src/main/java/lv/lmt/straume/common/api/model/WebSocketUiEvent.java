package lv.lmt.straume.common.api.model;

import preferences.SharedPreferencesProvider;

public abstract class WebSocketUiEvent {
    /**
     * Private, so subclasses must go through the provider constructor below.
     */
    private WebSocketUiEvent() {
    }

    /**
     * The provider argument is ignored, so null is accepted.
     */
    public WebSocketUiEvent(SharedPreferencesProvider sharedPreferencesProvider) {
        this();
    }
}
