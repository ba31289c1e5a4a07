package app.userchannel;

import java.util.Objects;
import java.util.logging.Logger;

import tb.e_2;
import tb.f_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds one user's session and keeps it in step with connection state changes from the event bus.
 */
public class UserSession implements zb.a_2 {
    /**
     * The logger is named after the interface, so log lines appear under that name rather than
     * this class.
     */
    public static final Logger log = Logger.getLogger(zb.a_2.class.getName());

    public final static Gson serializers;

    public final xb.a_2 eventBus;
    public final sb.f_2 store;
    public final ub.f_2 channel;
    public ServerToUserChannel serverChannel;
    public String userId;

    public UserSession(xb.a_2 eventBus, sb.f_2 store, bc.a_2 channelFactory) {
        this.eventBus = eventBus;
        this.store = store;
        // The factory is used twice: once here for the session's channel and again inside
        // ServerToUserChannel.
        channel = channelFactory.a();
        // Safe to build before userId is set, because the channel reads the user id only when
        // getName is called.
        serverChannel = new ServerToUserChannel(this, channelFactory);
        ((yb.d_2) eventBus).c.get(wb.b_2.ALL).add(new SessionStateListener(this));
    }

    @Override
    public String a() {
        return userId;
    }

    static {
        GsonBuilder moduleBuilder = new GsonBuilder();
        moduleBuilder.b(e_2.class, new f_2());
        // Built once when the class loads and shared by every session.
        serializers = moduleBuilder.a();
    }

    public static class SessionStateListener implements wb.a_2 {
        public UserSession session;

        @Override
        public void a(wb.c_2 change) {
            // Connection states are matched by their ordinal.
            switch (change.b.ordinal()) {
                case 0:
                case 3: {
                    // Leave the channel only while subscribed, and before clearing userId, since
                    // getName throws once userId is null.
                    if (session.serverChannel.l == tb.b_2.SUBSCRIBED) {
                        session.channel.d(session.serverChannel.getName());
                    }
                    session.userId = null;
                    break;
                }
                case 1: {
                    // Only checks that session is non-null.
                    Objects.requireNonNull(session);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void b(String error, String state, Exception e) {
            // Only the error text is logged; state and exception are dropped.
            log.warning(error);
        }

        public SessionStateListener(UserSession session) {
            this.session = session;
        }
    }
}
