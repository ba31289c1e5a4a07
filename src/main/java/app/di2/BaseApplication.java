package app.di2;

import android.app.Application;

import lv.lmt.straume.StraumeApplication;

public abstract class BaseApplication extends Application implements ic.b_2 {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    });

    @Override
    public final Object d() {
        return this.componentManager.d();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) d()).inject((StraumeApplication) this);
        super.onCreate();
    }
}
