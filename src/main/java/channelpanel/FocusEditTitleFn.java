/*
 * No-argument callback that moves focus to the title-edit control of the channel list view. It
 * holds only the screen binding, so it always acts on that binding's views.
 */
package channelpanel;

import app.databinding.ChannelListScreenBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FocusEditTitleFn extends Lambda<Unit> implements Function0<Unit> {
    public final ChannelListScreenBinding binding;

    public FocusEditTitleFn(ChannelListScreenBinding channelListScreenBinding) {
        super(0);
        this.binding = channelListScreenBinding;
    }

    @Override
    public Unit invoke() {
        this.binding.channelListView.focusEditTitleIv();
        return Unit.INSTANCE;
    }
}
