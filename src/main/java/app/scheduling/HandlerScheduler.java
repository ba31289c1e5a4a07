/*
 * RxJava Scheduler that runs tasks by posting them as messages to an Android Handler. Each task is
 * wrapped in a HandlerRunnable, which is the Disposable returned to the caller and which routes
 * task errors to RxJavaPlugins. scheduleDirect posts straight to the handler. Workers from
 * createWorker tag their messages with the worker itself, so their dispose() removes all of that
 * worker's pending tasks in one call and refuses later scheduling.
 */
package app.scheduling;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import io.reactivex.Scheduler;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class HandlerScheduler extends Scheduler {
  public final Handler handler;

  public HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
  }

  /**
   * Workers are created with async false, so their messages are not marked asynchronous.
   */
  @Override public Scheduler.Worker createWorker() {
    return new HandlerWorker(handler, false);
  }

  @SuppressLint("NewApi")
  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    Objects.requireNonNull(run, "run == null");
    Objects.requireNonNull(unit, "unit == null");

    HandlerRunnable scheduled = new HandlerRunnable(handler, run);
    Message message = Message.obtain(handler, scheduled);

    // The delay is converted to milliseconds: 2 SECONDS becomes 2000, and 500 MICROSECONDS
    // truncates to 0, so that task runs at the next dispatch.
    handler.sendMessageDelayed(message, unit.toMillis(delay));
    // These messages carry no token, so only disposing the returned HandlerRunnable removes them.
    return scheduled;
  }

  public static final class HandlerWorker extends Scheduler.Worker {
    public final Handler handler;
    public final boolean async;

    /**
     * Volatile so that a dispose() on another thread is seen by the checks in schedule.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      Disposable disposable = EmptyDisposable.INSTANCE;
      Objects.requireNonNull(run, "run == null");
      Objects.requireNonNull(unit, "unit == null");

      // A disposed worker schedules nothing and returns the shared empty disposable.
      if (disposed) {
        return disposable;
      }

      HandlerRunnable scheduled = new HandlerRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      // Asynchronous messages are not held back by a synchronization barrier on the looper.
      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        // This removes only this task's callback, while dispose() sweeps every message tagged with
        // the worker.
        handler.removeCallbacks(scheduled);
        return disposable;
      }

      return scheduled;
    }

    @Override public void dispose() {
      disposed = true;
      // Removes every pending message whose obj is this worker, which covers all of its tasks that
      // have not yet run. A task that is already running is not interrupted.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

  }

  /**
   * Wraps a single task so that it can be cancelled on its own.
   */
  public static final class HandlerRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    /**
     * Only dispose() sets this flag, so isDisposed stays false after the task has run normally.
     */
    public volatile boolean forMe;

    public HandlerRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    @Override
    public void dispose() {
      // Drops the message if it has not been dispatched yet. A task that has already started keeps
      // running.
      handler.removeCallbacks(this);
      forMe = true;
    }

    @Override
    public boolean isDisposed() {
      return forMe;
    }

    @Override
    public void run() {
      // Throwables from the task are passed to RxJavaPlugins.onError, so they never leave the
      // Handler's dispatch.
      try {
        runnable.run();
      } catch (Throwable t) {
        io.reactivex.plugins.RxJavaPlugins.onError(t);
      }
    }
  }
}
