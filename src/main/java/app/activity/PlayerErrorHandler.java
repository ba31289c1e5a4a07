package app.activity;

import lv.lmt.straume.activity.PlayerActivity;

/**
 * Error callback that clears the loading flag for any throwable and returns. The throwable is not
 * rethrown.
 */
public final class PlayerErrorHandler extends yd.i_2 implements xd.l_2 {
    public final PlayerActivity activity;

    public PlayerErrorHandler(PlayerActivity playerActivity) {
        super(1);
        this.activity = playerActivity;
    }

    @Override
    public Object invoke(Object o) {
        u.f_2.o((Throwable) o, "it");
        this.activity.getLoadingHost().setLoading(false);
        return od.m_2.a;
    }
}
