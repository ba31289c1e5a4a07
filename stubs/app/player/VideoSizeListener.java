package app.player;

/**
 * Stand-in for the player SDK's VideoSizeListener, which the tree lacks: told the size of the
 * decoded video and its pixel aspect ratio (PlayerController.addListener).
 */
public interface VideoSizeListener {

    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
}
