/*
 * Error callback for VideoViewModel: given a non-null Throwable, it sets the loading LiveData
 * inherited from BaseViewModel to false and returns Unit.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.VideoViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.BaseViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoErrorHandler extends Lambda implements Function1 {
    public final VideoViewModel viewModel;

    public VideoErrorHandler(VideoViewModel videoViewModel) {
        super(1);
        this.viewModel = videoViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        // loading is read through the BaseViewModel type, so the field used is the one declared
        // there.
        BaseViewModel baseViewModel = this.viewModel;
        // setValue must run on the main thread, or it throws IllegalStateException.
        baseViewModel.loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
