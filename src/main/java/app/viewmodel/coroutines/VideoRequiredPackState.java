/*
 * Resumption state for VideoViewModel.loadRequiredPackPageContent. On resume, invokeSuspend stores
 * the value in result, marks label and calls the method again with null and this continuation. The
 * method's return value, possibly the suspension marker, is passed straight back.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.VideoViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.VideoViewModel", f = "VideoViewModel.kt", l = {225, 225}, m = "loadRequiredPackPageContent")
public final class VideoRequiredPackState extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final VideoViewModel viewModel;

    public VideoRequiredPackState(VideoViewModel videoViewModel, Continuation<? super VideoRequiredPackState> continuation) {
        super((Continuation) continuation);
        this.viewModel = videoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return VideoViewModel.access$loadRequiredPackPageContent(this.viewModel, null, this);
    }
}
