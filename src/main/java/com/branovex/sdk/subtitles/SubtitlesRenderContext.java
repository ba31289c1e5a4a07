/*
 * Wraps the canvas that subtitles are drawn into, and keeps the paints, the measured video size
 * and the style override used while drawing. A canvas must be set with setCanvas first; until
 * then, and whenever it is null, every drawing and canvas call returns without effect and the size
 * getters return zero. Text drawing scales the outline width by the ratio of canvas width to video
 * width, so setMeasuredVideoDimensions must have run for outlines to snap to whole pixels.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;

import q3.SubtitleStyle;

class SubtitlesRenderContext {
    public final Context context;
    private final Paint rectPaint;
    private final Paint linePaint;
    private int videoWidth = 0;
    private int videoHeight = 0;
    public SubtitleStyle overrideStyle;
    private Canvas subtitlesCanvas;

    public SubtitlesRenderContext(Context context) {
        this.context = context;
        this.linePaint = new Paint();
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.rectPaint = new Paint();
    }

    public void restore() {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.restore();
    }

    public void save() {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.save();
    }

    public void translate(int x, int y) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.translate(x, y);
    }

    public void scale(float x, float y) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.scale(x, y);
    }

    public void clipRect(int x, int y, int width, int height) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.clipRect(x, y, width, height);
    }

    public void drawLine(int startX, int startY, int stopX, int stopY, int lineColor, float lineOpacity) {
        if (subtitlesCanvas == null) {
            return;
        }
        // A zero color or non-positive opacity draws nothing; opacity 0.5 gives alpha round(127.5)
        // = 128. setAlpha comes after setColor because setColor also replaces the alpha.
        if (lineColor == 0 || lineOpacity <= 0) {
            return;
        }
        linePaint.setColor(lineColor);
        linePaint.setAlpha(Math.round(lineOpacity * 255));
        subtitlesCanvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }

    public void drawTextFragment(float x, float y, String text, FontContext renderContext) {
        if (subtitlesCanvas == null) {
            return;
        }

        float zoom;
        // With no measured video width the zoom is 1; otherwise a 1920 px canvas over a 1280 px
        // video gives 1.5.
        if (videoWidth == 0) {
            zoom = 1;
        } else {
            zoom = getCanvasWidth() / ((float) videoWidth);
        }

        if (text == null || text.isEmpty()) {
            return;
        }

        int edgeType = renderContext.edgeType;
        int edgeColor = renderContext.outlineColorARGB;
        // The edge passes draw with a copy of the text paint, so their color and shadow changes
        // never reach the paint used for the final pass.
        TextPaint paint = new TextPaint(renderContext.textPaint);

        switch (edgeType) {
            case 1: {
                // outline
                int edgeThickness = renderContext.outlineThicknessPx;
                if ((edgeColor != 0) && (edgeThickness != 0) && (text != null) && !text.isEmpty()) {
                    // round the outline width up to whole pixels at the current zoom
                    float strokeWidth = edgeThickness;
                    if (zoom != 0) {
                        // Thickness 1 at zoom 1.5 becomes ceil(1.5) = 2 canvas pixels, then 2 /
                        // 1.5 ≈ 1.33 in text units.
                        strokeWidth = (float) (Math.ceil(strokeWidth * zoom) / zoom);
                    }


                    // A stroke is centred on the glyph edge and the fill drawn on top hides its
                    // inner half, so doubling leaves the full thickness showing outside the
                    // glyphs.
                    strokeWidth *= 2;

                    TextPaint outlinePaint = new TextPaint(renderContext.textPaint);
                    outlinePaint.setStyle(Paint.Style.STROKE);
                    outlinePaint.setStrokeWidth(strokeWidth);
                    outlinePaint.setColor(edgeColor);
                    subtitlesCanvas.drawText(text, x, y, outlinePaint);

                }
                break;
            }
            case 4:
                // edge drawn above the text
                paint.setColor(EdgeShades.darker(edgeColor, 3));
                subtitlesCanvas.drawText(text, x, y - 2, paint);
                break;
            case 3: {
                // edge drawn below the text in two shades
                paint.setColor(EdgeShades.darker(edgeColor, 3));
                subtitlesCanvas.drawText(text, x, y + 2, paint);
                paint.setColor(EdgeShades.darker(edgeColor, 2));
                subtitlesCanvas.drawText(text, x, y + 1, paint);
                break;
            }
            case 2:
                // drop shadow
                paint.setShadowLayer(5, 3, 3, edgeColor);
                subtitlesCanvas.drawText(text, x, y, paint);
                break;
        }

        // The plain text is drawn last, over whichever edge pass ran; any other edge type draws
        // only this.
        subtitlesCanvas.drawText(text, x, y, renderContext.textPaint);
    }


    /**
     * The third and fourth values go to Canvas.drawRect, which takes them as the right and bottom
     * edges.
     */
    public void drawRect(int left, int top, int width, int height, int strokeColor, float fillOpacity, boolean fillNotStroke) {
        drawRectImpl(left, top, width, height, strokeColor, fillOpacity, fillNotStroke);
    }

    public void eraseRect(int topX, int topY, int bottomX, int bottomY) {
        if (subtitlesCanvas == null) {
            return;
        }


        Rect r = new Rect(topX, topY, bottomX, bottomY);
        subtitlesCanvas.save();
        subtitlesCanvas.clipRect(r);
        // CLEAR mode zeroes the pixels inside the clip, leaving that area fully transparent; the
        // save and restore around it keep the clip from limiting later drawing.
        subtitlesCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        subtitlesCanvas.restore();
    }

    public void setCanvas(Canvas canvas) {
        subtitlesCanvas = canvas;
    }

    public int getCanvasWidth() {
        return subtitlesCanvas != null ? subtitlesCanvas.getWidth() : 0;
    }

    public int getCanvasHeight() {
        return subtitlesCanvas != null ? subtitlesCanvas.getHeight() : 0;
    }

    public void setMeasuredVideoDimensions(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void onStyleChange(SubtitleStyle newStyle) {
        this.overrideStyle = newStyle;
    }

    private void drawRectImpl(int left, int top, int width, int height, int strokeColor, float fillOpacity,
                              boolean fillNotStroke) {
        if (subtitlesCanvas == null) {
            return;
        }

        // A zero color or non-positive opacity skips the rectangle; fillNotStroke picks a filled
        // or an outlined one.
        if (strokeColor == 0 || fillOpacity <= 0) {
            return;
        }

        rectPaint.setColor(strokeColor);
        rectPaint.setStyle(fillNotStroke ? Paint.Style.FILL : Paint.Style.STROKE);
        rectPaint.setAlpha(Math.round(fillOpacity * 255));
        subtitlesCanvas.drawRect(left, top, width, height, rectPaint);
    }

}
