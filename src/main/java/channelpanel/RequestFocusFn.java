/*
 * No-argument callback that moves focus to the confirm button of the bound channel list screen. It
 * holds only the binding, not a fragment.
 */
package channelpanel;

import app.databinding.ChannelListScreenBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestFocusFn extends Lambda<Unit> implements Function0<Unit> {
    public final ChannelListScreenBinding binding;

    public RequestFocusFn(ChannelListScreenBinding channelListScreenBinding) {
        super(0);
        this.binding = channelListScreenBinding;
    }

    @Override
    public Unit invoke() {
        this.binding.confirmButton.requestFocus();
        return Unit.INSTANCE;
    }
}
