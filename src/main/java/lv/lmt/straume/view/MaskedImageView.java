/*
 * Draws the image and then masks it with a drawable. The mask is drawn once into a bitmap the size
 * of the view. That bitmap is laid over the image with DST_IN, so image pixels stay only where the
 * mask is opaque. setMask and onSizeChanged drop the stored bitmap, and the next draw builds it
 * again.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Crops the image to the alpha channel of a mask drawable
 */
public class MaskedImageView extends AppCompatImageView {

    private Paint maskPaint = new Paint();
    private Bitmap maskBitmap;
    private Drawable mask;

    public MaskedImageView(Context context) {
        super(context);
        // DST_IN keeps the image already drawn and scales its alpha by the mask's alpha, so a
        // fully transparent mask pixel erases the image at that spot.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.prepare();
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.prepare();
    }

    public MaskedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.prepare();
    }

    private void prepare() {
        setBackgroundColor(Color.TRANSPARENT);
        setWillNotDraw(false);
        // A hardware layer gives the view its own offscreen buffer, so DST_IN acts only on this
        // view's pixels and not on whatever was drawn behind it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.mask != null) {
            // The bitmap is built on first use at the measured size. Bitmap.createBitmap rejects a
            // zero width or height, so this needs a view that has been measured to a non-empty
            // size.
            if (this.maskBitmap == null) {
                this.maskBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                final Canvas maskCanvas = new Canvas(this.maskBitmap);
                this.mask.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
                this.mask.draw(maskCanvas);
            }
            canvas.drawBitmap(this.maskBitmap, 0, 0, this.maskPaint);
        }
    }

    public Drawable getMask() {
        return this.mask;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.maskBitmap = null;
    }

    public void setMask(Drawable mask) {
        // Any non-null mask replaces a null one. A mask that is not equal to the current one also
        // replaces it and recycles the stored bitmap. An equal drawable keeps the bitmap.
        if (this.mask == null || !this.mask.equals(mask)) {
            this.mask = mask;
            if (this.maskBitmap != null) {
                this.maskBitmap.recycle();
                this.maskBitmap = null;
            }
        }
    }
}
