/*
 * Kotlin function reference bound to one StraumeBaseDialog. setButtons hands it to each
 * DialogButtonView, and any button data it is invoked with goes to that dialog's onButtonClicked.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lv.lmt.straume.model.StraumeDialogButtonData;

public final class FocusChangeListener extends FunctionReferenceImpl implements Function1 {
    public FocusChangeListener(Object dialog) {
        super(1, dialog, StraumeBaseDialog.class, "onFocusChangeListener",
                "onFocusChangeListener(Llv/lmt/straume/model/StraumeDialogButtonData;)V", 0);
    }

    @Override
    public Object invoke(Object argument) {
        this.invoke((StraumeDialogButtonData) argument);
        return Unit.INSTANCE;
    }

    public final void invoke(StraumeDialogButtonData p1) {
        ((StraumeBaseDialog) this.receiver).onButtonClicked(p1);
    }
}
