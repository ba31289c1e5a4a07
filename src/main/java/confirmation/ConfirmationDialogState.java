package confirmation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util2.OneShot;
import lv.lmt.straume.model.ConfirmationDialogType;

/**
 * The state of one confirmation dialog. Confirming posts on one of its two live data, which
 * ConfirmationDialogFragment feeds into ConfirmationDialogViewModel: the dialog type (the screen
 * that asked then acts on it) or, for a delete, true.
 */
public abstract class ConfirmationDialogState implements DialogStateHolder {
    public final MutableLiveData<OneShot<ConfirmationDialogType>> dialogTypeEvents = new MutableLiveData<>();
    public final LiveData<OneShot<ConfirmationDialogType>> dialogTypeLiveData = dialogTypeEvents;
    public final MutableLiveData<OneShot<Boolean>> booleanEvents = new MutableLiveData<>();
    public final LiveData<OneShot<Boolean>> booleanLiveData = booleanEvents;
}
