/*
 * Holds the shared channel list as a Kotlin MutableStateFlow that starts as an empty list, so
 * collectors always get a value before any channels are published.
 */
package app.channel.remote;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import lv.lmt.straume.common.api.model.content.TvChannel;

import kotlin.collections.EmptyList;

public final class ChannelListHolder {

    public final MutableStateFlow<List<TvChannel>> channels = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
}
