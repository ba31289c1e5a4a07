/*
 * Holds the state of an up-next dialog: the content to play next, a remaining-seconds count, and
 * two OneShot event streams, one for auto-play and one for cancel. Each mutable live data has a
 * read-only twin that is the same object, and all of them start with no value.
 */
package lv.lmt.straume.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import viewmodel.BaseViewModel;

import app.ui.defaults.OptionalArgs;

import lv.lmt.straume.model.ui.ContentUiModel;

import app.util2.OneShot;

public final class UpNextDialogViewModel extends BaseViewModel {
  public final OptionalArgs upNextRepository;
  public final MutableLiveData<ContentUiModel> upNextContent;
  public final LiveData<ContentUiModel> upNextContentLiveData;
  public final MutableLiveData<Long> secondsRemaining;
  public final LiveData<Long> secondsRemainingLiveData;
  public final MutableLiveData<OneShot<Boolean>> autoPlayEvent;
  public final LiveData<OneShot<Boolean>> autoPlayEventLiveData;
  public final MutableLiveData<OneShot<Boolean>> cancelEvent;
  public final LiveData<OneShot<Boolean>> cancelEventLiveData;
  /**
   * Null until a timer is assigned, so any code that stops it has to check for null first.
   */
  public CountDownTimer countDownTimer;

  public UpNextDialogViewModel(OptionalArgs upNextRepository) {
    super();
    this.upNextRepository = upNextRepository;
    this.upNextContent = new MutableLiveData<>();
    this.upNextContentLiveData = this.upNextContent;
    this.secondsRemaining = new MutableLiveData<>();
    this.secondsRemainingLiveData = this.secondsRemaining;
    this.autoPlayEvent = new MutableLiveData<>();
    this.autoPlayEventLiveData = this.autoPlayEvent;
    this.cancelEvent = new MutableLiveData<>();
    this.cancelEventLiveData = this.cancelEvent;
  }
}
