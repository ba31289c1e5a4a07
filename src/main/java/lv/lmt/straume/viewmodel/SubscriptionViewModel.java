/*
 * Holds the subscription screen's state as live data: a list of subscription models, a title, a
 * subtitle and a TVE authorization state. updateTveStatus reads the current user from the user
 * repository and posts either an authorized state carrying the user's email or a not-authorized
 * state. tveState starts as Idle before any such call. The other live data start empty and are
 * exposed through read-only fields that are the same objects.
 */
package lv.lmt.straume.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import viewmodel.BaseViewModel;

import config.ContentCacheHolder;

import app.playback.DispatcherProvider;

import errors.ProfileSaveException;

import java.util.List;

import lv.lmt.straume.common.api.model.User;
import lv.lmt.straume.model.ui.SubscriptionUiModel;

import app.content2.ProfileRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.settings2.SettingsRepository;

import tve.TveRepository;

import app.user2.UserRepository;

public final class SubscriptionViewModel extends BaseViewModel {
  public final DispatcherProvider dispatchers;
  public final ProfileRepository profileRepository;
  public final SettingsRepository settingsRepository;
  public final UserRepository userRepository;
  public final TveRepository tveRepository;
  public final ContentCacheHolder tveSettings;
  /**
   * Starts false; nothing shown here sets it.
   */
  public boolean initialized;
  public final MutableLiveData<List<SubscriptionUiModel>> subscriptions;
  public final MutableLiveData<String> subscriptionTitle;
  public final MutableLiveData<String> subscriptionSubtitle;
  public final LiveData<List<SubscriptionUiModel>> subscriptionsLiveData;
  public final LiveData<String> titleLiveData;
  public final LiveData<String> subtitleLiveData;
  public final MutableLiveData<SubscriptionViewModel.TveState> tveState;

  public static final void updateTveStatus(SubscriptionViewModel model) {
    try {
      User user = model.userRepository.getCurrentUser();
      if (user == null) {
        // With no current user nothing is posted, and this exception reaches the caller through
        // the catch below.
        throw new ProfileSaveException("User cannot be null when updating TVE status");
      }
      boolean hasTveAuth = user.getHasTveAuth();
      if (hasTveAuth) {
        // postValue lets this run off the main thread; observers get the new state once the main
        // thread delivers it.
        model.tveState.postValue(new SubscriptionViewModel.TveState.TveAuthorized(user.getObfuscatedEmail()));
      } else if (!hasTveAuth) {
        model.tveState.postValue(SubscriptionViewModel.TveState.NoTveAuth.INSTANCE);
      }
    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves the method unchanged; sneakyThrow never returns
      // normally, so this throw statement never throws a value of its own.
      throw sneakyThrow(thrown);
    }
  }

  public SubscriptionViewModel(
      DispatcherProvider dispatcherProvider,
      ProfileRepository profileRepository,
      SettingsRepository settingsRepository,
      UserRepository userRepository,
      TveRepository tveRepository,
      ContentCacheHolder tveSettings) {
    super();
    this.dispatchers = dispatcherProvider;
    this.profileRepository = profileRepository;
    this.settingsRepository = settingsRepository;
    this.userRepository = userRepository;
    this.tveRepository = tveRepository;
    this.tveSettings = tveSettings;
    this.subscriptions = new MutableLiveData<>();
    this.subscriptionTitle = new MutableLiveData<>();
    this.subscriptionSubtitle = new MutableLiveData<>();
    this.subscriptionsLiveData = this.subscriptions;
    this.titleLiveData = this.subscriptionTitle;
    this.subtitleLiveData = this.subscriptionSubtitle;
    // Idle is the initial value, so observers get a state even before updateTveStatus runs.
    this.tveState = new MutableLiveData<>(SubscriptionViewModel.TveState.Idle.INSTANCE);
  }

  // Rethrows any throwable unchanged without declaring checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Three states are defined here: authorized with an email, not authorized, and idle. The two
   * without data are shared INSTANCE singletons, so they can be compared by identity.
   */
  public abstract static class TveState {
    /**
     * Both constructors do nothing; the subclasses call this one with null.
     */
    public TveState(DefaultConstructorMarker marker) {
    }

    public TveState() {
    }

    public static final class TveAuthorized extends SubscriptionViewModel.TveState {
      public final String email;

      public TveAuthorized(String email) {
        super(null);
        this.email = email;
      }
    }

    public static final class NoTveAuth extends SubscriptionViewModel.TveState {
      public static final SubscriptionViewModel.TveState.NoTveAuth INSTANCE = new SubscriptionViewModel.TveState.NoTveAuth();

      public NoTveAuth() {
        super(null);
      }
    }

    public static final class Idle extends SubscriptionViewModel.TveState {
      public static final SubscriptionViewModel.TveState.Idle INSTANCE = new SubscriptionViewModel.TveState.Idle();

      public Idle() {
        super(null);
      }
    }
  }
}
