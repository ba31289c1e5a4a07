package app.userchannel;

public class ServerToUserChannel extends ub.a_2 {
    public zb.a_2 userSession;

    public ServerToUserChannel(zb.a_2 userSession, bc.a_2 channelFactory) {
        super(channelFactory);
        this.userSession = userSession;
    }

    @Override
    public String getName() {
        // The name is derived on every call, e.g. user id "42" gives "#server-to-user-42".
        String userId = userSession.a();
        if (userId == null) {
            // Callers must set the user id before asking for the name.
            throw new IllegalStateException("User id is null in ServerToUserChannel");
        } else {
            return "#server-to-user-" + userId;
        }
    }
}
