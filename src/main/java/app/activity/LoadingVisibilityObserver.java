/*
 * Observer that shows or hides the player activity's loading container to match each non-null
 * boolean it receives.
 */
package app.activity;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import lv.lmt.straume.activity.PlayerActivity;

import app.extension.ViewVisibilityKt;

public final class LoadingVisibilityObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public LoadingVisibilityObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(T t) {
        // A null value is ignored, which leaves the container's current visibility unchanged.
        if (t != null) {
            boolean booleanValue = ((Boolean) t).booleanValue();
            FrameLayout frameLayout = this.activity.getBinding().loadingContainer;
            // Throws if the binding has no loading container.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.loadingContainer");
            ViewVisibilityKt.setVisible(frameLayout, booleanValue);
        }
    }
}
