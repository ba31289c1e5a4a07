/*
 * Holds the consent page's repository and dispatchers and one observable list of page items, with
 * no logic of its own.
 */
package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.content2.ContentRepository;

import app.playback.DispatcherProvider;

import viewmodel.BaseViewModel;

public final class ConsentPageViewModel extends BaseViewModel {

    public final ContentRepository contentRepository;

    public final DispatcherProvider dispatcherProvider;

    /**
     * ArrayList<Object> lets the list mix item types; consentItemLiveData is the same object.
     */
    public final MutableLiveData<ArrayList<Object>> consentItemEvents;

    public final LiveData<ArrayList<Object>> consentItemLiveData;

    public ConsentPageViewModel(ContentRepository contentRepository, DispatcherProvider dispatcherProvider) {

        super();

        this.contentRepository = contentRepository;
        this.dispatcherProvider = dispatcherProvider;

        this.consentItemEvents = new MutableLiveData<>();

        this.consentItemLiveData = this.consentItemEvents;
    }
}
