package injection;

import lv.lmt.straume.broadcast.LauncherReceiver;

/**
 * The singleton component's injector for LauncherReceiver (Hilt's
 * LauncherReceiver_GeneratedInjector): sets its use-case fields.
 */
public interface LauncherReceiverInjector {
    void injectLauncherReceiver(LauncherReceiver receiver);
}
