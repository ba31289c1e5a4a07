/*
 * Applies a progress value on the UI thread to one of two targets, picked by which constructor
 * built it: kind 0 for a SpeedTestFragment, kind 1 for a ProgressView.
 */
package app.ui;

import app.databinding.CountdownBinding2;
import lv.lmt.straume.fragment.SpeedTestFragment;
import lv.lmt.straume.view.ProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedTestUiRunnable implements Runnable {
    public final int kind;
    public final float value;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                float newData = this.value;
                SpeedTestFragment this$0 = (SpeedTestFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // NaN cannot be rounded and throws IllegalArgumentException instead of updating
                // the view.
                if (!Float.isNaN(newData)) {
                    // Math.round rounds halves up: 42.5 becomes 43 and 42.4 becomes 42.
                    int progress = Math.round(newData);
                    CountdownBinding2 countdownBinding2 = this$0.binding;
                    if (countdownBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (countdownBinding2.countdownView.getProgress() != progress) {
                        CountdownBinding2 countdownBinding22 = this$0.binding;
                        if (countdownBinding22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            countdownBinding22.countdownView.setProgress(progress);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
            default:
                // ProgressView receives the raw float, without rounding here.
                ProgressView.applyProgress((ProgressView) this.target, this.value);
                return;
        }
    }

    public SpeedTestUiRunnable(float f, SpeedTestFragment speedTestFragment) {
        this.kind = 0;
        this.value = f;
        this.target = speedTestFragment;
    }

    /**
     * The parameter order differs from the fragment constructor, which is how the two kinds are
     * told apart at the call site.
     */
    public SpeedTestUiRunnable(ProgressView progressView, float f) {
        this.kind = 1;
        this.target = progressView;
        this.value = f;
    }

}
