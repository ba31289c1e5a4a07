/*
 * Error callback for a coroutine started by BaseActivityViewModel: given a non-null Throwable, it
 * sets the view model's loading LiveData to false and returns Unit.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.BaseActivityViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BaseActivityErrorHandler extends Lambda implements Function1 {
    public final BaseActivityViewModel viewModel;

    public BaseActivityErrorHandler(BaseActivityViewModel baseActivityViewModel) {
        super(1);
        this.viewModel = baseActivityViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        // Unlike postValue, setValue must run on the main thread, so calling this handler from
        // another thread throws IllegalStateException.
        this.viewModel.loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
