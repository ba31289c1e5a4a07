/*
 * Kotlin no-argument function that, when invoked, forwards one channel to its adapter's
 * channel-click callback.
 */
package app.ui2;

import lv.lmt.straume.model.ui.TvChannelUiModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChannelClickAction extends Lambda implements Function0 {
    public final VerticalChannelListAdapter adapter;
    public final TvChannelUiModel channel;

    @Override
    public Object invoke() {
        // The callback's own return value is dropped, and Unit is returned so the object satisfies
        // Function0.
        this.adapter.onChannelClickAction.invoke(this.channel);
        return Unit.INSTANCE;
    }

    public ChannelClickAction(VerticalChannelListAdapter channelListAdapter2, TvChannelUiModel tvChannelUiModel) {
        super(0);
        this.adapter = channelListAdapter2;
        this.channel = tvChannelUiModel;
    }
}
