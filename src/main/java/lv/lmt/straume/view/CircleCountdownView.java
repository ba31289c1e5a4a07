/*
 * Draws a countdown ring whose filled share equals progress divided by maxProgress. A pie wedge is
 * drawn first, then its centre is covered so only a ring of progressThickness remains.
 * onSizeChanged supplies all geometry, and nothing is drawn until a positive maximum is set.
 * setProgress triggers a redraw, while setMaxProgress and setInnerCircleColor take effect only at
 * the next draw.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;

public final class CircleCountdownView extends View {
    private static final float DIVIDE_IN_HALF = 2.0f;
    private static final float FULL_CIRCLE = 360.0f;
    private static final int PROGRESS_BAR_THICKNESS_DIP = 2;
    private static final int TOP_ANGLE = 270;

    public static final Companion Companion = new Companion(null);
    private final Paint innerCircleColor;
    private float innerCircleCenterX;
    private float innerCircleCenterY;
    private float innerCircleRadius;
    /**
     * Starts at -1, so the view stays blank until setMaxProgress gives a positive value; 0 or
     * below also keeps it blank.
     */
    private int maxProgress;
    private RectF outerCircleBoundingRectangle;
    private Paint progressBackgroundPaint;

    private Paint progressBarPaint;
    private int progressThickness;
    private int progress;

    public CircleCountdownView(Context context) {
        // Passes mask 2, so attrs is null.
        this(context, null, 2, null);
    }

    public CircleCountdownView(Context context, AttributeSet set, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set);
    }

    public CircleCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint barPaint = new Paint(1);
        barPaint.setColor(ContextCompat.getColor(context, R.color.playback_control_progress));
        this.progressBarPaint = barPaint;
        Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setColor(-7829368);
        // The CLEAR transfer mode makes drawing the inner circle erase the wedge's centre; the
        // paint's colour has no effect while that mode is set.
        this.innerCircleColor = paint;
        Paint backgroundPaint = new Paint(1);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.playback_control_background));
        this.progressBackgroundPaint = backgroundPaint;
        this.maxProgress = -1;
        // Ring thickness is 2 dp converted to pixels, for example 4 px at a display density of
        // 2.0.
        this.progressThickness = (int) TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics());
        this.outerCircleBoundingRectangle = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        setWillNotDraw(false);
        // Gives the view its own layer, so the CLEAR paint erases only this view's pixels instead
        // of reaching what is drawn beneath it.
        setLayerType(2, null);
        // Colour 0 is fully transparent, so only the ring and the centre fill are visible.
        setBackgroundColor(0);
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int maxProgress = this.maxProgress;
        if (maxProgress > 0) {
            // Arc grows clockwise from the top in proportion to the progress
            int sweepAngle = (int) (this.progress * 360.0f / maxProgress);
            // Example: progress 3 of 10 gives 3 * 360 / 10 = 108 degrees, and 1 of 7 gives 51.43,
            // cut to 51. useCenter true draws a pie wedge rather than an open arc.
            canvas.drawArc(this.outerCircleBoundingRectangle, 270.0f, sweepAngle, true, this.progressBarPaint);
            // The inner circle first clears the wedge's centre, or paints the colour from
            // setInnerCircleColor. The background paint is then laid over the same circle, so only
            // the outer band of the wedge stays visible.
            canvas.drawCircle(this.innerCircleCenterX, this.innerCircleCenterY, this.innerCircleRadius, this.innerCircleColor);
            canvas.drawCircle(this.innerCircleCenterX, this.innerCircleCenterY, this.innerCircleRadius, this.progressBackgroundPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float maxWidth = (float) w;
        this.outerCircleBoundingRectangle = new RectF(0.0f, 0.0f, maxWidth, (float) h);
        this.innerCircleCenterX = maxWidth / 2.0f;
        this.innerCircleCenterY = ((float) h) / 2.0f;
        // The radius is the smaller half-dimension minus the thickness. For example, a 100 by 80
        // view with 4 px thickness gives centre (50, 40) and radius 36. The wedge uses the full
        // view rectangle, so a non-square view gets an oval wedge.
        this.innerCircleRadius = (this.innerCircleCenterX > this.innerCircleCenterY ? this.innerCircleCenterY : this.innerCircleCenterX) - ((float) this.progressThickness);
    }

    public final void setInnerCircleColor(int color) {
        Paint innerCircleColor = this.innerCircleColor;
        // Removing the transfer mode makes the inner circle paint in this colour instead of
        // erasing.
        innerCircleColor.setXfermode(null);
        innerCircleColor.setColor(color);
    }

    public final void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        // Only progress changes call invalidate; other setters wait for the next redraw.
        invalidate();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
