/*
 * A no-argument function that passes the DialogAction captured at construction to the record
 * dialog view model's processRecordsDialogEvent and returns Unit. Each further call repeats the
 * same call with the same event.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.RecordDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordDialogAction extends Lambda implements Function0 {
    public final RecordDialogViewModel viewModel;

    public final RecordDialogViewModel.DialogAction event;

    public RecordDialogAction(RecordDialogViewModel recordDialogViewModel, RecordDialogViewModel.DialogAction event) {
        super(0);
        this.viewModel = recordDialogViewModel;
        this.event = event;
    }

    @Override
    public Object invoke() {
        this.viewModel.processRecordsDialogEvent(this.event);
        return Unit.INSTANCE;
    }
}
