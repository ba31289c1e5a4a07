/*
 * Observer that EditChannelListFragment attaches to a ChannelList one-shot event. It passes the
 * consumed list to EditChannelListFragment.updateChannelList and then makes the cancel button
 * visible. The binding must already be set, or the uninitialized-property exception is thrown
 * after the list update has run.
 */
package channelpanel;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.databinding.ChannelListScreenBinding;
import app.extension.ViewVisibilityKt;
import kotlin.jvm.internal.Intrinsics;
import app.util2.OneShot;

import lv.lmt.straume.model.ChannelList;

public final class ChannelListSavedObserver<T> implements Observer {
    public final EditChannelListFragment fragment;

    public ChannelListSavedObserver(EditChannelListFragment channelListFragment2) {
        this.fragment = channelListFragment2;
    }

    @Override
    public void onChanged(Object value) {
        OneShot oneShot = (OneShot) value;
        if (oneShot != null) {
            Object content = oneShot.consume();
            // A null consume result skips both steps and leaves the button as it was.
            if (content != null) {
                ChannelList channelList = (ChannelList) content;
                EditChannelListFragment.updateChannelList(this.fragment, channelList);
                ChannelListScreenBinding channelListScreenBinding = this.fragment.binding;
                if (channelListScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button button = channelListScreenBinding.cancelButton;
                Intrinsics.checkNotNullExpressionValue(button, "binding.channelListDeleteBtn");
                ViewVisibilityKt.show(button);
            }
        }
    }
}
