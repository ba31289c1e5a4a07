package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.RecordDialogViewModel;
import od.m_2;
import xd.a_2;
import yd.i_2;

/**
 * Defers one dialog event. Each invoke passes the same stored event to processRecordsDialogEvent
 * again.
 */
public final class RecordDialogAction extends i_2 implements a_2 {
    public final RecordDialogViewModel viewModel;

    public final RecordDialogViewModel.DialogEvent event;

    public RecordDialogAction(RecordDialogViewModel recordDialogViewModel, RecordDialogViewModel.DialogEvent event) {
        super(0);
        this.viewModel = recordDialogViewModel;
        this.event = event;
    }

    @Override
    public Object invoke() {
        this.viewModel.processRecordsDialogEvent(this.event);
        return m_2.a;
    }
}
