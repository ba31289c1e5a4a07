/*
 * Observer for a Boolean one-shot event: a true payload makes the edit screen's subtitle text
 * visible. Unlike ChannelListLoadObserver, it changes no view-model state.
 */
package channelpanel;

import android.view.View;
import androidx.lifecycle.Observer;

import app.databinding.ChannelListScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util2.OneShot;

public final class ShowViewObserver<T> implements Observer {
    public final EditChannelListFragment fragment;

    public ShowViewObserver(EditChannelListFragment channelListFragment2) {
        this.fragment = channelListFragment2;
    }

    @Override
    public void onChanged(Object value) {
        OneShot oneShot = (OneShot) value;
        if (oneShot != null) {
            Object content = oneShot.consume();
            // A false payload, a null payload or a consumed event leaves the visibility unchanged;
            // nothing here hides the subtitle.
            if (content != null && (Boolean) content) {
                ChannelListScreenBinding channelListScreenBinding = this.fragment.binding;
                if (channelListScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                channelListScreenBinding.subtitleText.setVisibility(View.VISIBLE);
            }
        }
    }
}
