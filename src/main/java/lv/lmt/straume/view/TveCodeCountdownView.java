/*
 * Draws a circular countdown ring. onSizeChanged derives the center, the inner radius and the
 * bounding rectangle from the view size. onDraw paints a background disc, then a pie slice
 * proportional to elapsed time, then an inner disc that covers the slice's center and leaves a
 * ring. Callers set the total with setTotalSeconds and push the remaining time through
 * setTimeRemaining, which triggers a redraw.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import lv.lmt.straume.R;

import androidx.core.content.ContextCompat;

public final class TveCodeCountdownView extends View {
    /**
     * Radius of the inner disc: half the smaller side minus the ring thickness.
     */
    private float innerCircleRadius;
    private float innerCircleCenterY;
    private Paint progressBarPaint;
    private int timeRemaining;
    private RectF outerCircleBoundingRectangle;
    private float innerCircleCenterX;
    private static final float DIVIDE_IN_HALF = 2.0F;
    private static final int TOP_ANGLE = 270;
    private int totalTime;
    private static final float FULL_CIRCLE = 360.0F;
    private static final int PROGRESS_BAR_THICKNESS_DIP = 6;
    private Paint progressBackgroundPaint;
    /**
     * Ring thickness in pixels, converted from 6 units in the constructor.
     */
    private int progressThickness;
    private final Paint innerCircleColor;
    public static final TveCodeCountdownView.Companion Companion = new TveCodeCountdownView.Companion();

    public final int getTimeRemaining() {
        return this.timeRemaining;
    }

    /**
     * Invalidates on every change so each new value is redrawn; it is read against totalTime in
     * the same unit.
     */
    public final void setTimeRemaining(int value) {
        this.timeRemaining = value;
        this.invalidate();
    }

    @Override
    public void onDraw( Canvas canvas) {
        // totalTime starts at -1, so until a positive total is set nothing is drawn and no
        // division by zero occurs.
        if (this.totalTime > 0) {
            // Elapsed share of a full turn. Example: total 60 and remaining 15 give 45 * 360 / 60
            // = 270 degrees.
            float progressPercentage = (float) (this.totalTime - this.timeRemaining) * 360.0F / (float) this.totalTime;
            int angle = (int)progressPercentage;
            // Paint order matters: first the background disc, then the elapsed slice starting at
            // the top (270 degrees) and sweeping clockwise, then the inner disc over both so only
            // the outer band shows.
            canvas.drawCircle(this.innerCircleCenterX, this.innerCircleCenterY, this.innerCircleRadius + (float)this.progressThickness, this.progressBackgroundPaint);
            canvas.drawArc(this.outerCircleBoundingRectangle, 270.0F, (float)angle, true, this.progressBarPaint);
            canvas.drawCircle(this.innerCircleCenterX, this.innerCircleCenterY, this.innerCircleRadius, this.innerCircleColor);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.outerCircleBoundingRectangle = new RectF(0.0F, 0.0F, (float)w, (float)h);
        this.innerCircleCenterX = (float)w / 2.0F;
        this.innerCircleCenterY = (float)h / 2.0F;
        // The smaller half is used so the circle fits: w = 200 and h = 100 give center (100, 50)
        // and radius 50 before the thickness is subtracted.
        this.innerCircleRadius = this.innerCircleCenterX > this.innerCircleCenterY ? this.innerCircleCenterY : this.innerCircleCenterX;
        this.innerCircleRadius -= (float)this.progressThickness;
    }

    /**
     * Does not invalidate; the new total appears on the next redraw, such as the one
     * setTimeRemaining triggers.
     */
    public final void setTotalSeconds(int totalTime) {
        this.totalTime = totalTime;
    }

    public TveCodeCountdownView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        Paint progressBarPaint = new Paint(1);
        progressBarPaint.setColor(ContextCompat.getColor(context, R.color.tve_countdown_dark_grey));
        this.progressBarPaint = progressBarPaint;
        Paint innerCirclePaint = new Paint(1);
        innerCirclePaint.setColor(ContextCompat.getColor(context, R.color.tve_countdown_inner_circle));
        this.innerCircleColor = innerCirclePaint;
        Paint progressBackgroundPaint = new Paint(1);
        progressBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.tve_countdown_light_grey));
        this.progressBackgroundPaint = progressBackgroundPaint;
        this.totalTime = -1;
        this.progressThickness = (int)TypedValue.applyDimension(1, 6.0F, context.getResources().getDisplayMetrics());
        this.outerCircleBoundingRectangle = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.setWillNotDraw(false);
        this.setLayerType(2, null);
        this.setBackgroundColor(0);
    }

    public TveCodeCountdownView( Context context) {
        this(context, null);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
