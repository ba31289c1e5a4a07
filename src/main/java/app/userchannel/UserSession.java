/*
 * Implements a Pusher user that owns a server-to-user channel named from its userId, and forwards
 * every event bind and unbind to that channel. The constructor registers a SessionStateListener on
 * the connection for all state changes. On two of those states the listener unsubscribes the
 * channel if it is subscribed and clears userId, which makes the channel name unavailable until an
 * id is set again. A shared Gson, built once, decodes AuthenticationResponse through a custom
 * deserializer.
 */
package app.userchannel;

import java.util.Objects;
import java.util.logging.Logger;

import com.pusher.client.user.impl.message.AuthenticationResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class UserSession implements com.pusher.client.user.User {
    public static final Logger log = Logger.getLogger(com.pusher.client.user.User.class.getName());

    public final static Gson serializers;

    public final com.pusher.client.connection.impl.InternalConnection eventBus;
    public final com.pusher.client.UserAuthenticator store;
    public final com.pusher.client.channel.impl.ChannelManager channel;
    public ServerToUserChannel serverChannel;
    public String userId;

    /**
     * The connection must be a WebSocketConnection, because the constructor casts it in order to
     * bind the state listener. Any other type throws ClassCastException.
     */
    public UserSession(com.pusher.client.connection.impl.InternalConnection eventBus, com.pusher.client.UserAuthenticator store, com.pusher.client.util.Factory channelFactory) {
        this.eventBus = eventBus;
        this.store = store;
        channel = channelFactory.getChannelManager();
        // Handing over this during construction works because the channel only stores it and reads
        // userId later, in getName.
        serverChannel = new ServerToUserChannel(this, channelFactory);
        ((com.pusher.client.connection.websocket.WebSocketConnection) eventBus).bind(com.pusher.client.connection.ConnectionState.ALL, new SessionStateListener(this));
    }

    @Override
    public String userId() {
        return userId;
    }

    /** The user's events come on the server-to-user channel. */
    @Override
    public void bind(String eventName, com.pusher.client.channel.SubscriptionEventListener listener) {
        serverChannel.bind(eventName, listener);
    }

    @Override
    public void bindGlobal(com.pusher.client.channel.SubscriptionEventListener listener) {
        serverChannel.bindGlobal(listener);
    }

    @Override
    public void unbind(String eventName, com.pusher.client.channel.SubscriptionEventListener listener) {
        serverChannel.unbind(eventName, listener);
    }

    @Override
    public void unbindGlobal(com.pusher.client.channel.SubscriptionEventListener listener) {
        serverChannel.unbindGlobal(listener);
    }

    static {
        // Runs once at class load, so every instance shares one Gson with
        // AuthenticationResponseDeserializer registered for AuthenticationResponse.
        GsonBuilder moduleBuilder = new GsonBuilder();
        moduleBuilder.registerTypeAdapter(AuthenticationResponse.class, new AuthenticationResponseDeserializer());
        serializers = moduleBuilder.create();
    }

    public static class SessionStateListener implements com.pusher.client.connection.ConnectionEventListener {
        public UserSession session;

        @Override
        public void onConnectionStateChange(com.pusher.client.connection.ConnectionStateChange change) {
            // Connection states are matched by their ordinal.
            switch (change.getCurrentState().ordinal()) {
                case 0:
                case 3: {
                    // The channel is unsubscribed by name while userId is still set, because
                    // getName throws once userId is cleared on the line after the unsubscribe.
                    if (session.serverChannel.isSubscribed()) {
                        session.channel.unsubscribeFrom(session.serverChannel.getName());
                    }
                    session.userId = null;
                    break;
                }
                case 1: {
                    Objects.requireNonNull(session);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void onError(String error, String state, Exception e) {
            // Only the message text is logged, at WARNING; the state and the exception are not
            // recorded.
            log.warning(error);
        }

        public SessionStateListener(UserSession session) {
            this.session = session;
        }
    }
}
