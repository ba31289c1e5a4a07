package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SeriesViewModel;
import rd.d_2;
import td.c_2;
import td.e_2;

/**
 * Holds the state of a suspended getSeriesIdForContent call. r re-enters it with 0 and null for
 * the middle arguments.
 */
@e_2(c = "lv.lmt.straume.viewmodel.SeriesViewModel", f = "SeriesViewModel.kt", l = {251}, m = "getSeriesIdForContent")
public final class SeriesIdForContentState extends c_2 {
    public Object result;
    public int label;
    public final SeriesViewModel viewModel;

    public SeriesIdForContentState(SeriesViewModel seriesViewModel, d_2<? super SeriesIdForContentState> continuation) {
        super(continuation);
        this.viewModel = seriesViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return SeriesViewModel.access$getSeriesIdForContent(this.viewModel, 0, null, this);
    }
}
