/*
 * Maps the details layout's binding fields onto other names as internal extension properties, and
 * each getter returns the matching view unchanged, so code in this module can use either naming
 * for the same views. The two read-write properties at the end, lastFocusedChild and focusedItem,
 * both read and write the single lastFocusedView of a MemoryLinearLayout, so setting either one
 * changes what the other returns.
 */
package lv.lmt.straume.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.MovieDetailsBinding
import com.google.android.flexbox.FlexboxLayout
import lv.lmt.straume.MemoryLinearLayout

/*
 * The views of the details layout (MovieDetailsBinding) under the names the details views use.
 */
internal val MovieDetailsBinding.containerLayout: LinearLayout get() = tvPackageContainer
/**
 * Each getter reads the binding on every call, so it returns whatever view the binding holds at
 * that moment; nothing is cached here.
 */
internal val MovieDetailsBinding.poster: ImageView get() = posterIv
internal val MovieDetailsBinding.title: TextView get() = titleTv
internal val MovieDetailsBinding.originalTitle: TextView get() = originalTitleTv
internal val MovieDetailsBinding.genres: TextView get() = genresTv
internal val MovieDetailsBinding.description: TextView get() = descriptionTv
internal val MovieDetailsBinding.country: TextView get() = countryTv
internal val MovieDetailsBinding.runtime: TextView get() = runtimeTv
internal val MovieDetailsBinding.year: TextView get() = yearTv
internal val MovieDetailsBinding.resolution: TextView get() = resolutionTv
internal val MovieDetailsBinding.ageRestriction: TextView get() = ageRestrictionTv
internal val MovieDetailsBinding.audioIcon: ImageView get() = audioIconIv
internal val MovieDetailsBinding.audioLanguages: TextView get() = audioLanguagesTv
internal val MovieDetailsBinding.subtitlesIcon: ImageView get() = subtitlesIconIv
internal val MovieDetailsBinding.subtitleLanguages: TextView get() = subtitleLanguagesTv
internal val MovieDetailsBinding.imdbIcon: ImageView get() = imdbIconIv
internal val MovieDetailsBinding.imdbRatingText: TextView get() = imdbRatingTv
/**
 * Director, cast, awards and supplier each have a value view and a separate title view.
 */
internal val MovieDetailsBinding.director: TextView get() = directorTv
internal val MovieDetailsBinding.directorTitle: TextView get() = directorTitleTv
internal val MovieDetailsBinding.cast: TextView get() = castTv
internal val MovieDetailsBinding.castTitle: TextView get() = castTitleTv
internal val MovieDetailsBinding.awards: TextView get() = awardsTv
internal val MovieDetailsBinding.awardsTitle: TextView get() = awardsTitleTv
internal val MovieDetailsBinding.supplier: TextView get() = supplierTv
internal val MovieDetailsBinding.supplierTitle: TextView get() = supplierTitleTv
internal val MovieDetailsBinding.packLogo: ImageView get() = tvPackLogoIv
internal val MovieDetailsBinding.progressFrame: FrameLayout get() = progressFl
internal val MovieDetailsBinding.progressBackground: LinearLayout get() = progressBackgroundLl
/**
 * The buttons sit in a MemoryLinearLayout, whose lastFocusedView the two properties below expose,
 * and the flexbox container is a separate view.
 */
internal val MovieDetailsBinding.buttonContainer: MemoryLinearLayout get() = btnContainer
internal val MovieDetailsBinding.buttonContainerFlex: FlexboxLayout get() = btnContainerFlex
internal val MovieDetailsBinding.playButton: LinearLayout get() = playBtnLl
internal val MovieDetailsBinding.playButtonText: TextView get() = playBtnTv
/**
 * Watch-from is a Button, while play, trailer and favourite are LinearLayouts with their own text
 * or icon views.
 */
internal val MovieDetailsBinding.watchFromButton: Button get() = watchFromBtn
internal val MovieDetailsBinding.watchTrailerButton: LinearLayout get() = watchTrailerBtn
internal val MovieDetailsBinding.favoriteContentButton: LinearLayout get() = favoriteContentBtnLl
internal val MovieDetailsBinding.favoriteContentIcon: ImageView get() = favoriteContentIv
internal val MovieDetailsBinding.favoriteContentText: TextView get() = favoriteContentBtnTv

/** The child that last held focus, which the container hands focus back to. */
internal var MemoryLinearLayout.lastFocusedChild: View?
    get() = lastFocusedView
    set(value) { lastFocusedView = value }

/**
 * This uses the same backing field as lastFocusedChild, so setting focusedItem to null also clears
 * lastFocusedChild.
 */
internal var MemoryLinearLayout.focusedItem: View?
    get() = lastFocusedView
    set(value) { lastFocusedView = value }
