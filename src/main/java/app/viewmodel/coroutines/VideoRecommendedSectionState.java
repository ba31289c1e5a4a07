/*
 * Resumption state for VideoViewModel.getRecommendedSectionUiModel. invokeSuspend keeps the
 * delivered value in result, sets the sign bit of label and re-enters the method with 0 and this
 * object. It returns whatever that call returns.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.VideoViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.viewmodel.VideoViewModel", f = "VideoViewModel.kt", l = {241}, m = "getRecommendedSectionUiModel")
public final class VideoRecommendedSectionState extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoViewModel viewModel;

    public VideoRecommendedSectionState(VideoViewModel videoViewModel, Continuation<? super VideoRecommendedSectionState> continuation) {
        super((Continuation) continuation);
        this.viewModel = videoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return VideoViewModel.access$getRecommendedSectionUiModel(this.viewModel, 0, this);
    }
}
