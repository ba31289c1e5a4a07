/*
 * Callback run for each record tab with that tab's index: it highlights the tab only when it is
 * the tab captured at construction and unhighlights every other one. The index is not used.
 */
package app.ui;

import lv.lmt.straume.view.RecordTabView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecordTabHighlightAction extends Lambda implements Function2 {
    public final RecordTabView recordTabView;

    public RecordTabHighlightAction(RecordTabView recordTabView) {
        super(2);
        this.recordTabView = recordTabView;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Generic entry point: the first argument must be a Number and the second a RecordTabView,
        // or the cast throws.
        invoke(((Number) obj).intValue(), (RecordTabView) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(int i, RecordTabView recordTabView) {
        Intrinsics.checkNotNullParameter(recordTabView, "recordTabView");
        recordTabView.setHighlighted(Intrinsics.areEqual(this.recordTabView, recordTabView));
    }
}
