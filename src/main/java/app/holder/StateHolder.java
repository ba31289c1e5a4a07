/*
 * Holds a single AuthApi instance in a public final field.
 */
package app.holder;

import java.util.HashMap;

import auth.AuthApi;

public final class StateHolder {

    public final AuthApi state;

    public StateHolder(AuthApi state) {
        this.state = state;
        new HashMap<>();
    }
}
