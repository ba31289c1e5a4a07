package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import io.reactivex.Scheduler;

/**
 * Holds the main-thread scheduler, created once at class load. A null from the holder, or any
 * failure reading it, is rethrown through ExceptionHelper.wrapOrThrow.
 */
public final class MainScheduler {

  public static final Scheduler scheduler;

  static {
    Scheduler mainScheduler;
    try {
      // Reading this field loads the holder class, which creates the Handler on the main looper.
      mainScheduler = MainSchedulerHolder.scheduler;
      if (mainScheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable e) {
      throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(e);
    }
    scheduler = mainScheduler;
  }

  /** A {@link Scheduler} which executes actions on the Android main thread. */
  public static Scheduler getScheduler() {
    Scheduler scheduler = MainScheduler.scheduler;
    return Objects.requireNonNull(scheduler, "scheduler == null");
  }

  public static final class MainSchedulerHolder {

    public static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
  }
}
