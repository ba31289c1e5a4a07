/*
 * A Pusher channel whose name is built from the owning user session's id on each call. The name
 * therefore follows that id and cannot be produced while the id is null.
 */
package app.userchannel;

public class ServerToUserChannel extends com.pusher.client.channel.impl.BaseChannel {
    public com.pusher.client.user.User userSession;

    public ServerToUserChannel(com.pusher.client.user.User userSession, com.pusher.client.util.Factory channelFactory) {
        super(channelFactory);
        this.userSession = userSession;
    }

    @Override
    public String getName() {
        // For an id of 42 the name is #server-to-user-42. A null id throws IllegalStateException
        // instead.
        String userId = userSession.userId();
        if (userId == null) {
            throw new IllegalStateException("User id is null in ServerToUserChannel");
        } else {
            return "#server-to-user-" + userId;
        }
    }
}
