package injection;

import lv.lmt.straume.broadcast.BootUpReceiver;

/**
 * The singleton component's injector for BootUpReceiver (Hilt's BootUpReceiver_GeneratedInjector):
 * sets its hasChosenProfileSinceLastBootUseCase field.
 */
public interface BootUpReceiverInjector {
    void injectBootUpReceiver(BootUpReceiver receiver);
}
