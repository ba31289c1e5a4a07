/*
 * Keeps the reminder use case, the dispatchers and a live map from integer keys to lists of
 * content, which has no value until one is set. remindersByChannel is the writable side, and
 * remindersLiveData is the same object under the read-only type for observers.
 */
package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import viewmodel.BaseViewModel;

import app.playback.DispatcherProvider;

import java.util.List;
import java.util.Map;

import lv.lmt.straume.common.api.model.content.Content;

import app.usecase.reminder.ReminderUseCase;

public final class ReminderViewModel extends BaseViewModel {
  public final ReminderUseCase reminderRepository;
  public final DispatcherProvider dispatchers;
  public final MutableLiveData<Map<Integer, List<Content>>> remindersByChannel;
  public final LiveData<Map<Integer, List<Content>>> remindersLiveData;

  public ReminderViewModel(ReminderUseCase reminderRepository, DispatcherProvider dispatcherProvider) {
    super();
    this.reminderRepository = reminderRepository;
    this.dispatchers = dispatcherProvider;
    this.remindersByChannel = new MutableLiveData<>();
    this.remindersLiveData = this.remindersByChannel;
  }
}
