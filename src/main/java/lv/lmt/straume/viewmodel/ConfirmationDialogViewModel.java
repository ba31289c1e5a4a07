/*
 * Holds the dialog repository and two MediatorLiveData event channels, each also exposed as a
 * read-only LiveData of the same object, and adds no logic.
 */
package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import confirmation.DialogRepository;
import confirmation.DialogStateHolder;

import app.util2.OneShot;

import lv.lmt.straume.model.ConfirmationDialogType;

import viewmodel.BaseViewModel;

public class ConfirmationDialogViewModel extends BaseViewModel {

    public final DialogRepository dialogRepository;

    /**
     * Not final, so assigning a new MediatorLiveData here would leave dialogTypeLiveData on the
     * old one; the same holds for booleanEvents.
     */
    public MediatorLiveData<OneShot<ConfirmationDialogType>> dialogTypeEvents;

    public MediatorLiveData<OneShot<Boolean>> booleanEvents;

    public final LiveData<OneShot<ConfirmationDialogType>> dialogTypeLiveData;

    public final LiveData<OneShot<Boolean>> booleanLiveData;

    /**
     * The constructor leaves it null.
     */
    public DialogStateHolder dialogStateHolder;

    public ConfirmationDialogViewModel(DialogRepository dialogRepository) {
        super();
        this.dialogRepository = dialogRepository;
        this.dialogTypeEvents = new MediatorLiveData<>();
        this.booleanEvents = new MediatorLiveData<>();
        this.dialogTypeLiveData = this.dialogTypeEvents;
        this.booleanLiveData = this.booleanEvents;
    }
}
