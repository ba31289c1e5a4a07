/*
 * Error callback for TechInfoDetailsViewModel: it clears the loading flag through
 * setLoading(false) and returns Unit.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TechInfoErrorHandler extends Lambda implements Function1 {
    public final TechInfoDetailsViewModel viewModel;

    public TechInfoErrorHandler(TechInfoDetailsViewModel techInfoDetailsViewModel) {
        super(1);
        this.viewModel = techInfoDetailsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument throws ClassCastException, but a null one passes the cast and
        // loading is still cleared.
        Throwable error = (Throwable) obj;
        this.viewModel.setLoading(false);
        return Unit.INSTANCE;
    }
}
