/*
 * Error callback for ProgramClickViewModel: given a non-null Throwable, it calls setLoading(false)
 * and returns Unit, so a failed program click stops showing loading.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ProgramClickViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgramClickErrorHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ProgramClickViewModel viewModel;

    public ProgramClickErrorHandler(ProgramClickViewModel programClickViewModel) {
        super(1);
        this.viewModel = programClickViewModel;
    }

    @Override
    public Unit invoke(Object obj) {
        // The cast and null check run before setLoading, so a null or non-Throwable argument
        // throws and loading stays on.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.setLoading(false);
        return Unit.INSTANCE;
    }
}
