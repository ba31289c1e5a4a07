/*
 * Handles a failure in the chosen-profile flow by committing the selected channel store's
 * preferences, resetting the view model's state and clearing its loading flag.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ChosenProfileViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChosenProfileErrorHandler extends Lambda implements Function1 {
    public final ChosenProfileViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.getSelectedChannelStore().localDataSource.getSharedPreferences().edit().commit();

        this.viewModel.resetState();
        // postValue hands the value to the main thread, so this handler may be invoked from any
        // thread.
        this.viewModel.loading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ChosenProfileErrorHandler(ChosenProfileViewModel chosenProfileViewModel) {
        super(1);
        this.viewModel = chosenProfileViewModel;
    }
}
