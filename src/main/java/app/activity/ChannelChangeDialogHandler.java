/*
 * Button-click callback for the channel-switch dialog. A yes answer accepts the pending channel
 * change, and every click closes the dialog.
 */
package app.activity;

import lv.lmt.straume.model.ChannelChangeEvent;
import lv.lmt.straume.model.StraumeDialogButtonData;

import app.dialog.MessageDialogFragment;

public final class ChannelChangeDialogHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ChannelChangeEvent event;

    public final MessageDialogFragment dialog;

    public ChannelChangeDialogHandler(ChannelChangeEvent channelChangeEvent, MessageDialogFragment messageDialogFragment) {
        super(1);
        this.event = channelChangeEvent;
        this.dialog = messageDialogFragment;
    }

    @Override
    public Object invoke(Object obj) {
        StraumeDialogButtonData straumeDialogButtonData = (StraumeDialogButtonData) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(straumeDialogButtonData, "buttonData");
        // Any other identifier leaves the event unaccepted, but the dialog is still dismissed.
        if (straumeDialogButtonData.getIdentifier() == StraumeDialogButtonData.Identifier.PROMPT_YES) {
            this.event.onAccept();
        }
        this.dialog.dismiss();
        // Returns Unit because the Function1 contract needs a return value.
        return kotlin.Unit.INSTANCE;
    }
}
