/*
 * Error callback for the player activity that clears the loading state when a throwable arrives,
 * without logging or rethrowing it; a null argument throws instead.
 */
package app.activity;

import lv.lmt.straume.activity.PlayerActivity;

public final class PlayerErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PlayerActivity activity;

    public PlayerErrorHandler(PlayerActivity playerActivity) {
        super(1);
        this.activity = playerActivity;
    }

    @Override
    public Object invoke(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) o, "it");
        this.activity.getLoadingHost().setLoading(false);
        return kotlin.Unit.INSTANCE;
    }
}
