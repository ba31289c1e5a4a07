/*
 * Forwards a loading flag, a rebuffering flag and a fill fraction to the owning
 * BufferLoadControl's listener; the owner's listener is read when run executes, and
 * shouldContinueLoading checks it is non-null before posting.
 */
package app.player;

public class LoadingChangedNotifyTask implements Runnable {
    public final BufferLoadControl owner;
    public final boolean isLoading;
    public final boolean isRebuffering;
    public final float bufferFraction;

    @Override
    public void run() {
        this.owner.listener.onLoadingChanged(this.isLoading, this.isRebuffering, this.bufferFraction);
    }

    public LoadingChangedNotifyTask(BufferLoadControl renderer, boolean playerController, boolean isRebuffering, float bufferFraction) {
        this.owner = renderer;
        this.isLoading = playerController;
        this.isRebuffering = isRebuffering;
        this.bufferFraction = bufferFraction;
    }
}
