/*
 * Function0 that reports whether the channel repository's cache is still missing. It reads the
 * flag on every call, so it follows the current state.
 */
package app.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvertedFlag extends Lambda implements Function0 {
    public final ChannelRepositoryImpl state;

    public InvertedFlag(ChannelRepositoryImpl channelRepositoryImpl) {
        super(0);
        this.state = channelRepositoryImpl;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(!this.state.cacheLoaded);
    }
}
