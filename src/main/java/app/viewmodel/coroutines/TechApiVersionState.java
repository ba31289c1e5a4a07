package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel;
import rd.d_2;
import td.c_2;
import td.e_2;

/**
 * Holds the state of a suspended loadApiVersion call. L$0 is never written in this class, and r
 * passes only the view model and this.
 */
@e_2(c = "lv.lmt.straume.viewmodel.TechInfoDetailsViewModel", f = "TechInfoDetailsViewModel.kt", l = {187}, m = "loadApiVersion")
public final class TechApiVersionState extends c_2 {
    public Object L$0;
    public int label;
    public Object result;
    public final TechInfoDetailsViewModel viewModel;

    public TechApiVersionState(TechInfoDetailsViewModel techInfoDetailsViewModel, d_2<? super TechApiVersionState> continuation) {
        super(continuation);
        this.viewModel = techInfoDetailsViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return TechInfoDetailsViewModel.access$loadApiVersion(this.viewModel, this);
    }
}
