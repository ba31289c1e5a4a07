/*
 * A transparent view that draws the subtitle parser's output through an offscreen bitmap. A
 * renderer attaches a parser helper with setJNIHelper, which sizes the bitmap and replays the
 * current style; applyStyle keeps the style in the render context and turns it into the helper's
 * render settings. onDraw clears the bitmap, lets the helper render through the render context and
 * image pool, then copies the bitmap onto the view's canvas. The helper is read from an atomic
 * reference on each draw or style change, and nothing is drawn while it is null.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import q3.SubtitleStyle;
import v3.Logger2;

public class SubtitlesView extends View {

  public ImagePool imagePool = null;

  public AtomicReference<SubtitleParserHelper> parserHelperRef = new AtomicReference<>();

  public SubtitlesRenderContext renderContext;

  public Bitmap bitmap;
  public Canvas canvas;
  public Point videoSize;

  public SubtitlesView(Context context) {
    super(context);
    this.setBackgroundColor(Color.TRANSPARENT);
    this.setFocusable(false);
    this.setFocusableInTouchMode(false);
    this.setWillNotDraw(false);

    renderContext = new SubtitlesRenderContext(context);
    setImagePool(new ImagePool());
    videoSize = null;
  }

  public void applyStyle(SubtitleStyle style) {
    renderContext.onStyleChange(style);
    SubtitleParserHelper p = parserHelperRef.get();
    if (p != null) {
      if (style != null) {
        // Text reflows when the font is scaled or given an explicit size, for example fontScale
        // 1.5 or hasFontSize true; fontScale 1 with no size leaves reflow off.
        boolean wrapText = style.fontScale != 1 || style.hasFontSize;
        p.enableRenderAutoFlowText(wrapText);
        p.enableRenderDrawOnCanvasArea(style.drawOnCanvasArea);
        p.setRenderFontScale(style.fontScale);
        p.setRenderFontSize(style.fontSize, style.hasFontSize);
        p.setRenderBottomMargin(style.bottomMargin);
        p.setRenderTopMargin(style.topMargin);
        p.setRenderLeftMargin(style.leftMargin);
        p.setRenderRightMargin(style.rightMargin);
        p.setRenderForegroundColor(style.foregroundColor, style.hasForegroundColor);
        p.setRenderBackgroundColor(style.backgroundColor, style.hasBackgroundColor);
        p.setRenderEdgeColor(style.edgeColor, style.hasEdgeColor);
        p.setRenderEdgeThickness(style.edgeThickness, style.hasEdgeThickness);
        p.setRenderEdgeBlurRadius(style.edgeBlurRadius, style.hasEdgeBlurRadius);
        p.setRenderWindowColor(style.windowColor, style.hasWindowColor);
        p.setRenderRegionColor(style.regionColor, style.hasRegionColor);
        p.setRenderEdgeType(style.edgeType);
        p.setImageScalingMode(style.imageScalingMode);
      } else {
        p.enableRenderAutoFlowText(false);
        p.enableRenderDrawOnCanvasArea(false);
        p.setRenderFontScale(1.0f);
        p.setRenderFontSize(0, false);
        p.setRenderBottomMargin(0);
        p.setRenderTopMargin(0);
        p.setRenderLeftMargin(0);
        p.setRenderRightMargin(0);
        p.setRenderForegroundColor(-1, false);
        p.setRenderBackgroundColor(0, false);
        p.setRenderEdgeColor(0, false);
        p.setRenderEdgeThickness(2, false);
        p.setRenderEdgeBlurRadius(0, false);
        p.setRenderWindowColor(0, false);
        p.setRenderRegionColor(0, false);
        p.setRenderEdgeType(0);
        p.setImageScalingMode(0);
      }
    }
  }

  public void setJNIHelper(SubtitleParserHelper helper) {
    // The bitmap is sized before the helper is published, and the stored override is replayed so a
    // new helper starts with the current style; with a null helper applyStyle only records the
    // style.
    this.ensureBitmap(this.getWidth(), this.getHeight());
    parserHelperRef.set(helper);
    applyStyle(this.renderContext.overrideStyle);
  }

  public void setImagePool(ImagePool pool) {
    imagePool = pool;
  }

  public final void updateVideoDimensions() {
    if(videoSize == null) {
      return;
    }

    int w = videoSize.x;
    int h = videoSize.y;
    // Fits the video inside the view when it is larger in either direction: a 1920x1080 video in a
    // 1280x1000 view gives zooms 0.67 and 0.93, so width wins and the size becomes 1280x720. A
    // video that already fits keeps its own size.
    float aspectRatio = (float) w / h;

    float zoomWidth = getWidth() / (float) w;
    float zoomHeight = getHeight() / (float) h;

    if (zoomWidth < 1 || zoomHeight < 1) {
      if(zoomWidth < zoomHeight) {
        w = getWidth();
        h = (int) ((float) w / aspectRatio);
      } else {
        h = getHeight();
        w = (int) ((float) h * aspectRatio);
      }
      Logger2.debug("SubtitlesView", "Adjusted dimensions: " + w + "x" + h);
    }

    renderContext.setMeasuredVideoDimensions(w, h);
  }

  public final void ensureBitmap(int w, int h) {
    // The bitmap is rebuilt when missing, recycled or of another size, recycling the old one first.
    // A zero or negative size leaves the recycled bitmap in place, which onDraw checks with isRecycled.
    if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != w || bitmap.getHeight() != h) {
      if (bitmap != null) {
        bitmap.recycle();
      }
      if (w > 0 && h > 0) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
      }
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    SubtitleParserHelper p = parserHelperRef.get();
    if (p != null) {

      canvas.save();
      canvas.translate(getPaddingLeft(), -(getPaddingBottom() + getPaddingTop()));

      // A bitmap recycled by ensureBitmap is rebuilt here at the current size; if the view still
      // has no size, the frame is skipped after restoring the canvas.
      if (this.bitmap == null || this.bitmap.isRecycled()) {
        this.ensureBitmap(this.getWidth(), this.getHeight());
      }
      if (this.bitmap == null || this.bitmap.isRecycled()) {
        canvas.restore();
        return;
      }

      // The offscreen bitmap is cleared to transparent every frame, so only what the helper
      // renders now is shown.
      this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      renderContext.setCanvas(this.canvas);

      // Without a pool the helper is not asked to render, and the cleared bitmap draws nothing.
      if(imagePool != null) {
        imagePool.setCanvas(this.canvas);
        p.render(renderContext, imagePool);
      }

      if (this.bitmap != null && !this.bitmap.isRecycled()) {
        canvas.drawBitmap(this.bitmap, 0, 0, null);
      }

      canvas.restore();

    }

  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    updateVideoDimensions();

    SubtitleParserHelper p = parserHelperRef.get();
    if (p != null) {
      // The bitmap follows the new size only while a helper is attached; otherwise setJNIHelper
      // sizes it when one arrives.
      ensureBitmap(w, h);
    }
  }

  public void setDebugRendering(boolean debug) {
    SubtitleParserHelper p = parserHelperRef.get();
    if (p != null) {
      p.enableDebugRendering(debug);
      invalidate();
    }
  }

}
