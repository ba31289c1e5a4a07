package flow;

/**
 * Maps a channel id of the app to the id the player SDK uses for it (PlayerSDK.channelMapper).
 */
public interface ChannelMapper {
    String map(String channelId);
}
