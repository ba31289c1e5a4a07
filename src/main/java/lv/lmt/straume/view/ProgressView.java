/*
 * A progress bar built from LinearLayout weights. The weight sum is 100 and the fill container's
 * weight is the progress, so progress is a percentage. setProgress posts the work to the view's
 * queue. updateProgressLayout then replaces the container's layout params and hides the whole view
 * when the progress is 0 or NaN.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.ContainerBindingBase;

import lv.lmt.straume.R;

import androidx.core.content.ContextCompat;

import app.extension.ViewVisibilityKt;

public final class ProgressView extends LinearLayout {

    private final ContainerBindingBase binding;

    public ProgressView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.progress_view, this, true);
        // With a sum of 100, a progress of 25 gives the fill container 25 percent of the bar's
        // length along its orientation.
        setWeightSum(100f);
        setBackgroundColor(ContextCompat.getColor(context, R.color.cardProgressBackgroundColor));
    }

    public void setProgress(final float progress) {
        // Posted, so the update runs later on the UI thread and not during this call.
        this.post(() -> updateProgressLayout(progress));
    }

    private void updateProgressLayout(float progress) {
        final ViewGroup.LayoutParams layoutParams = this.binding.containerFl.getLayoutParams();
        // Builds new LinearLayout params with the old width and height and the progress as weight.
        // Setting the params is what makes the layout pass re-measure the fill.
        this.binding.containerFl.setLayoutParams(
                new LinearLayout.LayoutParams(
                        layoutParams.width,
                        layoutParams.height,
                        progress));
        // The view is shown only for a non-zero progress that is not NaN. Any other value,
        // including negatives or values above 100, leaves it visible.
        ViewVisibilityKt.setVisible(this, (!(progress == 0f) && !Float.isNaN(progress)));
    }

    /** Shows the progress on the view (the same as setProgress). */
    public static void applyProgress(ProgressView view, float progress) {
        view.setProgress(progress);
    }
}
