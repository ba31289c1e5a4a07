package app.channel.remote;

import java.util.List;

import lv.lmt.straume.common.model.SyncedChannel;

import kotlin.coroutines.Continuation;

public interface SyncedChannelDao {
    void insertChannels(List<SyncedChannel> channels);

    Object getAllChannels(Continuation<? super List<SyncedChannel>> continuation);

    /**
     * Returns how many rows were removed; ids that are not stored add nothing to the count.
     */
    int deleteChannels(List<Integer> channelIds);
}
