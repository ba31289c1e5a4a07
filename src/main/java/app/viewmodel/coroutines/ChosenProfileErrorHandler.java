package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ChosenProfileViewModel;
import od.Unit;
import u.Intrinsics;
import xd.Function1;
import yd.Lambda;

public final class ChosenProfileErrorHandler extends Lambda implements Function1 {
    public final ChosenProfileViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        // Pending preference edits are committed first, then state is reset, and the loading flag
        // is cleared last.
        this.viewModel.storage.preferences.editor.commit();

        this.viewModel.resetState();
        this.viewModel.loading.j(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ChosenProfileErrorHandler(ChosenProfileViewModel chosenProfileViewModel) {
        super(1);
        this.viewModel = chosenProfileViewModel;
    }
}
