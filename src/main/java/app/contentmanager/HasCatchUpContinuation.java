/*
 * Carries the suspended state of ChannelContentManager's hasCatchUp coroutine: two saved argument
 * slots, the last resumed result and the resume label. When resumed, invokeSuspend stores the
 * result and calls hasCatchUp again, passing this object as its continuation.
 */
package app.contentmanager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.contentmanager.ChannelContentManager", f = "ChannelContentManager.kt", l = {358, 359}, m = "hasCatchUp")
public final class HasCatchUpContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    public Object result;
    public int label;
    public final ChannelContentManager owner;

    public HasCatchUpContinuation(ChannelContentManager channelContentManager, Continuation<? super HasCatchUpContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = channelContentManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the sign bit of label while leaving its lower bits unchanged before
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return ChannelContentManager.access$hasCatchUp(this.owner, this);
    }
}
