/*
 * Runs an alpha fade on a text view when it is posted or run. The shared BooleanRef is handed on
 * to a RunnableDispatcher, which serves as the fade's end action.
 */
package app.ui;

import android.widget.TextView;

import app.ui.dispatch.RunnableDispatcher;

public final class FadeRunnable implements Runnable {
    public final kotlin.jvm.internal.Ref.BooleanRef isAnimating;
    public final TextView textView;
    public final float targetAlpha;

    public FadeRunnable(TextView textView, float targetAlpha, kotlin.jvm.internal.Ref.BooleanRef isAnimating) {
        this.textView = textView;
        this.targetAlpha = targetAlpha;
        this.isAnimating = isAnimating;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        float targetAlpha = this.targetAlpha;
        kotlin.jvm.internal.Ref.BooleanRef isAnimating = this.isAnimating;
        // The duration is fixed at 100 ms, and the end action does not run if the animation is
        // cancelled.
        textView.animate().alpha(targetAlpha).setDuration(100L).withEndAction(new RunnableDispatcher(isAnimating, 3));
    }
}
