package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SeriesViewModel;
import rd.d_2;
import td.c_2;
import td.e_2;

/**
 * Holds the state of a suspended getSeries call for one SeriesViewModel. r hands this object back
 * to getSeries.
 */
@e_2(c = "lv.lmt.straume.viewmodel.SeriesViewModel", f = "SeriesViewModel.kt", l = {236}, m = "getSeries")
public final class SeriesGetSeriesState extends c_2 {
    public Object result;
    public int label;
    public final SeriesViewModel viewModel;

    public SeriesGetSeriesState(SeriesViewModel seriesViewModel, d_2<? super SeriesGetSeriesState> continuation) {
        super(continuation);
        this.viewModel = seriesViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Sets the sign bit, so label is negative afterwards. Its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return SeriesViewModel.access$getSeries(this.viewModel, 0, this);
    }
}
