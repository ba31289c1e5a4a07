package messaging;

import android.content.Intent;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Finishes handling a message intent. */
public interface IntentHandler {
    void complete(Intent intent);
}
