/*
 * Builds an anti-aliased TextPaint for one subtitle text style and reports font metrics and text
 * widths from it. The constructor stores the outline settings as public fields, applies underline
 * and strike-through, resolves a Typeface through getTypeFace, then sets size, color and left
 * alignment. The typeface comes from the render context's override when that is enabled; otherwise
 * FontRegistry is searched by a normalized family id, then by the raw name, and the typeface with
 * id 0 is the fallback.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.Locale;

import q3.FontRegistry;
import v3.Logger2;

class FontContext {
    private static final String TAG = "FontContext";

    private final SubtitlesRenderContext renderContext;

    public final TextPaint textPaint;

    public final int outlineThicknessPx;

    public final int outlineBlurRadiusPx;

    public final int outlineColorARGB;

    public final int edgeType;

    private Typeface getTypeFace(String fontFamilyName, boolean fontWeightBold, boolean fontStyleItalic, boolean fontStyleObliqueNeededInCaseItalicFails) {
        int fontStyle = getFontStyle(fontWeightBold, fontStyleItalic, fontStyleObliqueNeededInCaseItalicFails);

        // check if we should use an override font
        if (renderContext.overrideStyle != null && renderContext.overrideStyle.overrideEnabled) {
            // When the override is enabled the requested family name is ignored, and only the
            // combined style flags are applied to the override typeface.
            Typeface overrideTypeface = FontRegistry.withStyle(renderContext.overrideStyle.overrideTypeface, fontStyle);

            return overrideTypeface;
        }

        Context context = renderContext.context;

        Typeface rv = null;
        int typefaceId = 0;

        // Lowercases with the root locale so the result doesn't depend on the device language, and
        // strips all whitespace; for example "Times New Roman" becomes "timesnewroman".
        String fontFamilyToFetch = fontFamilyName.toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
        Integer familyId = FontRegistry.familyIdsByName.get(fontFamilyToFetch);
        if (familyId != null) {
            typefaceId = familyId;
            rv = FontRegistry.typefaceById(typefaceId, context);
        } else {
            // This second lookup uses the family name exactly as given, not the normalized form.
            rv = FontRegistry.typefacesByName.get(fontFamilyName);
            if (rv == null) {
                Logger2.warn("SubtitleFonts", "Unable to resolve font for family: " + fontFamilyName);
                typefaceId = 0;
                // An unresolved family falls back to typeface id 0, and the requested style is
                // still applied below.
                rv = FontRegistry.typefaceById(typefaceId, context);
            }
        }
        rv = FontRegistry.withStyle(rv, fontStyle);
        return rv;
    }

    /**
     * BOLD and ITALIC are separate bits, so adding them equals OR-ing them; bold plus italic gives
     * BOLD_ITALIC. Either italic flag alone adds ITALIC, so oblique is requested the same way as
     * italic.
     */
    private static int getFontStyle(boolean fontWeightBold, boolean fontStyleItalic, boolean fontStyleObliqueNeededInCaseItalicFails) {
        int fontStyle = Typeface.NORMAL;
        if (fontWeightBold) {
            fontStyle += Typeface.BOLD;
        }

        if (fontStyleItalic || fontStyleObliqueNeededInCaseItalicFails) {
            fontStyle += Typeface.ITALIC;
        }
        return fontStyle;
    }

    public FontContext(SubtitlesRenderContext renderContext, int color, String fontFamily, float fontSize, boolean fontStyleUnderline, boolean fontStyleStrikeThrough, boolean fontVariantSmallCaps, boolean fontWeightBold, boolean fontStyleItalic, boolean fontStyleObliqueNeededInCaseItalicFails, int outlineThicknessPx, int outlineBlurRadiusPx, int outlineColorARGB, int edgeType) {
        this.renderContext = renderContext;
        this.outlineThicknessPx = outlineThicknessPx;
        this.outlineBlurRadiusPx = outlineBlurRadiusPx;
        this.outlineColorARGB = outlineColorARGB;
        this.edgeType = edgeType;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setUnderlineText(fontStyleUnderline);
        textPaint.setStrikeThruText(fontStyleStrikeThrough);

        Typeface typeface = getTypeFace(fontFamily, fontWeightBold, fontStyleItalic, fontStyleObliqueNeededInCaseItalicFails);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(fontSize);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Paint.ascent() is negative because it lies above the baseline, so it is negated to give a
     * positive distance that can be added to descent().
     */
    public float ascent() {
        return -textPaint.ascent();
    }

    public float descent() {
        return textPaint.descent();
    }

    /**
     * Null or empty text measures as 0 without calling the paint.
     */
    public float measureTextWidth(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return textPaint.measureText(text);
    }
}
