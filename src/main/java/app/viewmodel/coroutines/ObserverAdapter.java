package app.viewmodel.coroutines;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.util2.OneShot;
import java.util.List;
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter class to handle different observer scenarios for LiveData
 */
public final class ObserverAdapter implements Observer {
    /**
     * kind picks the handler and fixes target's type: 0 needs a ConfirmationDialogViewModel and
     * any other value a MediatorLiveData. A mismatch throws ClassCastException on the first
     * change.
     */
    public final int kind;
    public final Object target;

    public ObserverAdapter(Object $appEvent, int handlerNum) {
        this.kind = handlerNum;
        this.target = $appEvent;
    }

    // This is called when the LiveData's value changes
    @Override
    public final void onChanged(Object newValue) {
        switch (kind) {

            // Case 0: Forward the event to the view model
            case 0: {
                // For this kind, newValue must be a OneShot, which is handed as is to
                // booleanEvents.
                ConfirmationDialogViewModel parent = (ConfirmationDialogViewModel) this.target;
                OneShot event = (OneShot) newValue;
                Intrinsics.checkNotNullParameter(parent, "this$0");

                parent.booleanEvents.postValue(event);
                break;
            }

            // Otherwise: update the MediatorLiveData with the list
            default: {
                MutableLiveData appEvent = (MediatorLiveData) this.target;
                List input = (List) newValue;
                Intrinsics.checkNotNullParameter(appEvent, "$this_apply");

                appEvent.postValue(input);
                break;
            }

        }
    }
}
