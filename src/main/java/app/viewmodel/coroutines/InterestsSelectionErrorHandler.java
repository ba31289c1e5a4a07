/*
 * Failure callback for an interests selection call: on a StraumeApiError it posts the
 * InterestsListUiModel held since construction to interestsListData again, so observers get that
 * model back.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.model.ui.InterestsListUiModel;
import lv.lmt.straume.viewmodel.InterestsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler that republishes the given interests list model.
 */
public final class InterestsSelectionErrorHandler extends Lambda implements Function1 {
    public final InterestsViewModel viewModel;
    /**
     * Final field, so each invocation posts the same model.
     */
    public final InterestsListUiModel listModel;

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a StraumeApiError makes this cast throw ClassCastException.
        StraumeApiError straumeApiError = (StraumeApiError) obj;

        // Publish the kept list model again
        this.viewModel.interestsListData.postValue(this.listModel);
        return Unit.INSTANCE;
    }

    public InterestsSelectionErrorHandler(InterestsViewModel interestsViewModel, InterestsListUiModel interestsListUiModel) {
        super(1);
        this.viewModel = interestsViewModel;
        this.listModel = interestsListUiModel;
    }
}
