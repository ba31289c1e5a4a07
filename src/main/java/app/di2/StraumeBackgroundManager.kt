/*
 * Turns a StraumeBackground into what the leanback BackgroundManager attached to the activity
 * window shows: a bundled default bitmap, a default color, a blurred and darkened drawable
 * resource, or an image loaded from a URL. Each case yields a bitmap or null, and only a non-null
 * bitmap is handed to the manager.
 */
package app.di2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager

import app.activity.BaseActivity
import app.helper.StraumeFileLoaderHelper
import lv.lmt.straume.R
import lv.lmt.straume.model.StraumeBackground

class StraumeBackgroundManager(activity: BaseActivity) {

    var backgroundManager: BackgroundManager? = null

    init {
        // Attaching to the activity window at construction lets later setBitmap and color calls
        // show behind that activity.
        backgroundManager = BackgroundManager.getInstance(activity).apply { attach(activity.window) }
    }

    suspend fun prepareAndSetBackground(
        background: StraumeBackground,
        context: Context,
        straumeFileLoaderHelper: StraumeFileLoaderHelper
    ) {
        val image = when (background) {
            is StraumeBackground.DefaultBackground -> {
                (ContextCompat.getDrawable(context, R.drawable.straume_default_background) as BitmapDrawable).bitmap
            }
            is StraumeBackground.DefaultColor -> {
                // Only this case sets a color; it returns no bitmap, so the shared setBitmap step
                // below is skipped.
                backgroundManager?.color =
                    ContextCompat.getColor(context, R.color.default_bg_color)
                null // there is no image associated with this
            }
            is StraumeBackground.DrawableBackground -> {
                val resourceImage =
                    (ContextCompat.getDrawable(context,
                        background.resId
                    ) as BitmapDrawable).bitmap
                // The blur writes into a mutable ARGB_8888 copy, which matches the four-byte U8_4
                // element the script is created with.
                val outputImage = resourceImage.copy(Bitmap.Config.ARGB_8888, true)
                val rs = RenderScript.create(context)
                val input = Allocation.createFromBitmap(
                    rs,
                    resourceImage,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT
                )
                val output = Allocation.createFromBitmap(rs, outputImage)
                val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

                script.setRadius(8f)
                script.setInput(input)
                script.forEach(output)

                output.copyTo(outputImage)
                // The allocations, the script and the RenderScript context are released once the
                // result has been copied back into outputImage.
                input.destroy()
                output.destroy()
                script.destroy()
                rs.destroy()

                outputImage.copy(outputImage.config, true).apply {
                    // Drawing the bitmap onto itself through the filter multiplies each channel by
                    // 0x7F/255 and adds nothing, so a channel of 200 becomes about 99.
                    Canvas(this).drawBitmap(this, Matrix(), Paint(Color.BLACK).apply {
                        colorFilter = LightingColorFilter(DARKEN_COLOR, BASE_COLOR)
                    })
                }
            }
            is StraumeBackground.UrlBackground -> {
                // A null or empty URL produces no image, so the current background is left as it
                // is.
                if (background.url.isNullOrEmpty()) {
                    null
                } else {
                    straumeFileLoaderHelper.loadImageFromUrl(background.url)
                }
            }
            // StraumeBackground is a plain abstract class, so the compiler can't know these are all.
            else -> null
        }
        if (image != null) {
            backgroundManager?.setBitmap(image)
        }
    }

    private companion object {
        // Halves each color channel to darken the blurred image
        const val DARKEN_COLOR = 0x7F7F7F
        const val BASE_COLOR = 0
    }
}
