/*
 * Resumption state for SplashActivityViewModel.checkAppUpdateStatus. On resume, invokeSuspend puts
 * the delivered value in result and sets the sign bit of label. It then re-enters the method,
 * which takes only the view model and this continuation, and passes its return value back.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SplashActivityViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.SplashActivityViewModel", f = "SplashActivityViewModel.kt", l = {49}, m = "checkAppUpdateStatus")
public final class SplashAppUpdateState extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final SplashActivityViewModel viewModel;

    public SplashAppUpdateState(SplashActivityViewModel splashActivityViewModel, Continuation<? super SplashAppUpdateState> continuation) {
        super((Continuation) continuation);
        this.viewModel = splashActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets the top bit only; a label of 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return SplashActivityViewModel.access$checkAppUpdateStatus(this.viewModel, this);
    }
}
