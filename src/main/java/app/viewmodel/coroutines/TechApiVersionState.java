/*
 * Resumption state for TechInfoDetailsViewModel.loadApiVersion. When the coroutine resumes,
 * invokeSuspend saves the delivered value in result and sets the sign bit of label. It then calls
 * loadApiVersion again with this object and returns what that call returns.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.TechInfoDetailsViewModel", f = "TechInfoDetailsViewModel.kt", l = {187}, m = "loadApiVersion")
public final class TechApiVersionState extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final TechInfoDetailsViewModel viewModel;

    public TechApiVersionState(TechInfoDetailsViewModel techInfoDetailsViewModel, Continuation<? super TechApiVersionState> continuation) {
        super((Continuation) continuation);
        this.viewModel = techInfoDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR touches only the sign bit, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return TechInfoDetailsViewModel.access$loadApiVersion(this.viewModel, this);
    }
}
