package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The channel panel's binding (channel_panel_fragment): the root frame, which is also the
 * panel's background, the frame of the channel lists and the frame of the new-list screen.
 */
public abstract class ChannelPanelFragmentBinding extends ThreeFrameBinding {
  /** The root view. */
  @NonNull
  public final View m;
  @NonNull
  public final FrameLayout backgroundFl;
  @NonNull
  public final FrameLayout channelListContainerFl;
  @NonNull
  public final FrameLayout createChannelListContainerFl;

  public ChannelPanelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout backgroundFl, @NonNull FrameLayout channelListContainerFl,
      @NonNull FrameLayout createChannelListContainerFl) {
    super(_bindingComponent, _root, _localFieldCount, backgroundFl, channelListContainerFl,
        createChannelListContainerFl);
    this.m = _root;
    this.backgroundFl = backgroundFl;
    this.channelListContainerFl = channelListContainerFl;
    this.createChannelListContainerFl = createChannelListContainerFl;
  }
}
