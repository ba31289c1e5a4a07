/*
 * Carries the suspended state of TrailerContentManager's postContentId coroutine: a Context, an
 * int index, an Integer, the resumed result and the label. On resume it records the result and
 * calls postContentId again with the saved values and itself as continuation.
 */
package app.contentmanager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.contentmanager.TrailerContentManager", f = "TrailerContentManager.kt", l = {48, 54, 60}, m = "postContentId$suspendImpl")
public final class PostContentIdContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    // The index is passed back as the int argument. On re-entry the casts expect firstArg to hold
    // a Context and secondArg an Integer or null; anything else throws ClassCastException.
    public int index;
    public Object result;
    public int label;
    public final TrailerContentManager manager;

    public PostContentIdContinuation(TrailerContentManager trailerContentManager, Continuation<? super PostContentIdContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = trailerContentManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters postContentId with the arguments this object holds and itself as continuation,
        // after storing the resumed result.
        return TrailerContentManager.access$postContentId(this.manager, (android.content.Context) this.firstArg, this.index, (Integer) this.secondArg, this);
    }
}
