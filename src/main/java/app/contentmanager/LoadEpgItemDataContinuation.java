/*
 * Carries the suspended state of ChannelContentManager's loadEpgItemData coroutine. On resume it
 * stores the result and calls loadEpgItemData again, with this object as the continuation.
 */
package app.contentmanager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.contentmanager.ChannelContentManager", f = "ChannelContentManager.kt", l = {413}, m = "loadEpgItemData")
public final class LoadEpgItemDataContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    public Object result;
    public int label;
    public final ChannelContentManager owner;

    public LoadEpgItemDataContinuation(ChannelContentManager channelContentManager, Continuation<? super LoadEpgItemDataContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = channelContentManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both argument positions get null. The values saved in firstArg and secondArg reach the
        // callee only through this continuation object.
        return ChannelContentManager.access$loadEpgItemData(this.owner, null, null, this);
    }
}
