/*
 * Error callback for SubscriptionViewModel: given a non-null Throwable, it sets the loading
 * LiveData to false and returns Unit.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SubscriptionViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionErrorHandler extends Lambda implements Function1 {
    public final SubscriptionViewModel viewModel;

    public SubscriptionErrorHandler(SubscriptionViewModel subscriptionViewModel) {
        super(1);
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        // setValue has to be called on the main thread; from another thread it throws
        // IllegalStateException.
        this.viewModel.loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
