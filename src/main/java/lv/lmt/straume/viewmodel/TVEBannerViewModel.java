package lv.lmt.straume.viewmodel;

import viewmodel.BaseViewModel;

import app.buffer.ItemBuffer;

import org.joda.time.DateTime;

import preferences.UserPreferences;

import app.content2.DataRepository;

public final class TVEBannerViewModel extends BaseViewModel {
  public final DataRepository dataRepository;
  public final ItemBuffer tracker;
  /** The banner's tracker, which holds the user repository the banner's links read. */
  public final ItemBuffer userRepositoryHolder;

  /**
   * Stores the current time as epoch milliseconds, boxed to Long, under the key
   * lastTVEBannerDisplayTimestamp.
   */
  public final void recordBannerDisplay() {
    long millis = new DateTime().getMillis();
    UserPreferences preferences = this.dataRepository.preferences;
    Long timestamp = millis;
    preferences.store.put("lastTVEBannerDisplayTimestamp", timestamp);
  }

  public TVEBannerViewModel(DataRepository dataRepository, ItemBuffer tracker) {
    super();
    this.dataRepository = dataRepository;
    this.tracker = tracker;
    this.userRepositoryHolder = tracker;
  }

  /** The banner's continue button: the banner counts as shown now. */
  public final void onConfirmClick() {
    recordBannerDisplay();
  }

  /** The banner's link button: the banner counts as shown now. */
  public final void onBannerConfirmed() {
    recordBannerDisplay();
  }
}
