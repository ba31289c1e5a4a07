package app.viewmodel.coroutines;

import app.util2.OneShot;
import lv.lmt.straume.viewmodel.TvInputSetupViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler for TV input setup process
 * Logs the error and notifies UI of failure
 */
public final class TvInputSetupErrorHandler extends Lambda implements Function1 {
    public final TvInputSetupViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        // Access and log the error
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(throwable, "it");
        // The failure is logged before the -1 result is sent. A null throwable fails the check
        // first, and neither step happens.
        timber.log.Timber.e(throwable, "Error fetching and registering channel list");

        // Notify UI of failure with error code -1
        this.viewModel.setupResult.postValue(new OneShot<>(-1));
        return Unit.INSTANCE;
    }

    public TvInputSetupErrorHandler(TvInputSetupViewModel tvInputSetupViewModel) {
        super(1);
        this.viewModel = tvInputSetupViewModel;
    }
}
