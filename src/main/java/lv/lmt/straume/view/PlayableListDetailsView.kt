/*
 * Shows a details panel for a Series on a custom FrameLayout: setSeries stores the watched and
 * available flags, then fills the poster, text fields, metadata rows and action buttons from the
 * series. Each metadata row is shown or hidden with its label or icon through setViewTextOrHide.
 * The play area shows either a play button or a "watch from" button, chosen from availability and
 * the series' live start time. Host code supplies the play, toast, trailer and favorite callbacks,
 * and should set them before the user can press the buttons.
 */
package lv.lmt.straume.view

import io.reactivex.functions.Action
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.MovieDetailsBinding
import app.tv.util.TvHelpers
import app.extension.hide
import app.extension.setVisible
import app.extension.show
import app.extension.viewDimension
import app.image.ImageLoader
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.ui.ContentUiModel
import app.ui3.UiTaskRunnable
import util.AuthApi

class PlayableListDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val posterImageWidth: Int by viewDimension(R.dimen.poster_image_width)

    private val posterImageHeight: Int by viewDimension(R.dimen.poster_image_height)

    private val binding: MovieDetailsBinding

    private var series: Series? = null

    private var isWatched: Boolean = false

    private var isAvailable: Boolean = true

    /**
     * The click listener is attached only when this property is assigned. A click first flips the
     * icon's selected state, then reports the new state with the series id, or -1 if no series has
     * been set yet.
     */
    var onFavoriteContentClick: ((Int, Boolean) -> Unit)? = null
        set(handler) {
            field = handler
            with(binding) {
                favoriteContentButton.setOnClickListener {
                    setIsFavoriteContent(!favoriteContentIcon.isSelected)
                    onFavoriteContentClick?.invoke(
                        series?.id ?: -1,
                        favoriteContentIcon.isSelected
                    )
                }
            }
        }

    /**
     * A null handler hides the trailer button; any other handler shows it and runs on click.
     */
    var onWatchTrailerAction: Action? = null
        set(handler) {
            field = handler
            binding.watchTrailerButton.run {
                when (handler) {
                    null -> hide()

                    else -> {
                        show()
                        setOnClickListener {
                            handler.run()
                        }
                    }
                }
            }
        }

    private var onPlayAction: Action? = null

    private var onShowToast: ((String?, Int) -> Unit)? = null

    init {
        // Inflates with attachToRoot set to true, so the layout becomes a child of this
        // FrameLayout.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_playable_details,
                this,
                true,
            )

        // Reset bottom padding.
        binding.containerLayout.run {
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
        }
    }

    /**
     * Called from setSeries after isWatched and isAvailable are stored, because setButtons reads
     * both flags.
     */
    private fun populateFieldsFromSeries(series: Series) {
        // Image
        ContentUiModel
            .Builder()
            .withType(series.type)
            .withImageList(series.images)
            .build()
            .getContentTypeDependentImage(Section.Layout.VERTICAL)
            .let { loadPosterImage(it?.fullPath) }

        binding.title.text = series.title
        binding.genres.text = series.joinedCategoryTitles
        binding.description.text = series.description

        binding.originalTitle.text = series.originalTitle

        displayMetadata(series)

        // Countries
        series.countries?.let { countries ->
            countries.map { it.code }.joinToString(", ")
        }.orEmpty().let {
            // A null country list becomes an empty string, and the row is shown only if
            // AuthApi.hasText accepts the joined codes.
            setViewTextOrHide(AuthApi.hasText(it), binding.country, it)
        }

        // Runtime
        series.seasons.size.let { seasons ->
            if (seasons > 0) {
                context.resources.getQuantityString(
                    R.plurals.series_seasons,
                    seasons,
                    seasons,
                ).also {
                    binding.runtime.show()
                    binding.runtime.text = it
                }
            } else {
                binding.runtime.hide()
            }
        }

        setButtons(series)

        with(binding) {
            // Posted to the container's message queue, so it runs later on the UI thread rather
            // than during this call.
            buttonContainerFlex.post(UiTaskRunnable(imdbRating, buttonContainerFlex, 6))
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Move focus from the trailer button back to the play button.
        if (visibility == View.VISIBLE && binding.watchTrailerButton.isFocused && binding.playButton.isVisible) {
            binding.buttonContainer.run {
                requestFocus()
                lastFocusedChild = null
            }

            binding.playButton.requestFocus()
        }
    }

    private fun displayMetadata(series: Series) {
        // Original title.
        series.originalTitle?.let {
            binding.originalTitle.text = it
        }

        // Codes are joined with commas, for example "lv" and "en" become "lv, en". A null list
        // becomes "", and each row hides its icon along with it.
        series.audios?.let { audios ->
            audios.map { it.iso639p1 }.joinToString(", ")
        }.orEmpty().let { audios ->
            series.subtitles?.let { subtitles ->
                subtitles.map { it.iso639p1 }.joinToString(", ")
            }.orEmpty().let { subtitles ->
                setViewTextOrHide(AuthApi.hasText(audios), binding.audioLanguages, audios, binding.audioIcon)
                setViewTextOrHide(AuthApi.hasText(subtitles), binding.subtitleLanguages, subtitles, binding.subtitlesIcon)
            }
        }

        if (series.resolution != null) {
            binding.resolution.visibility = View.VISIBLE
            binding.resolution.text = series.resolution
        } else {
            binding.resolution.visibility = View.GONE
        }

        // A null ageRestriction hides the row, so its "null" string is never displayed.
        setViewTextOrHide(series.ageRestriction != null, binding.ageRestriction, series.ageRestriction.toString())
        // The rating is truncated before the check: 7.8 gives 7 and shows "7.8", while 0.5 gives 0
        // and hides the row, as does a null rating.
        setViewTextOrHide((series.imdbRating?.toInt() ?: 0) > 0, binding.imdbRatingText, series.imdbRating.toString(), binding.imdbIcon)

        // Crew entries are matched on the exact position string. With a null crew the joined value
        // is null and goes straight to AuthApi.hasText.
        series.crew?.filter {
            "DIRECTOR" == it.position
        }?.map { it.name }?.joinToString(", ").let { directors ->
            setViewTextOrHide(AuthApi.hasText(directors), binding.director, directors, binding.directorTitle)
        }

        series.crew?.filter {
            "ACTOR" == it.position
        }?.map { it.name }?.joinToString(", ").let { cast ->
            setViewTextOrHide(AuthApi.hasText(cast), binding.cast, cast, binding.castTitle)
        }

        setViewTextOrHide(series.year?.isNotEmpty() == true, binding.year, series.year)

        // A null awards list or an empty join hides both the awards text and its title.
        series.awards?.map { it.name }?.joinToString(", ").let { awards ->
            setViewTextOrHide(!awards.isNullOrEmpty(), binding.awards, awards, binding.awardsTitle)
        }

        setViewTextOrHide(!series.supplier?.title.isNullOrEmpty(), binding.supplier, series.supplier?.title, binding.supplierTitle)
    }

    /**
     * An unavailable item always gets the subscribe text, whatever the watched flag is.
     */
    private fun getPlayButtonText(context: Context): String {
        val textId = if (isAvailable) {
            when (isWatched) {
                true -> R.string.movie_continue
                false -> R.string.movie_play
            }
        } else {
            R.string.tv_pack_subscribe
        }
        return context.getString(textId)
    }

    private fun loadPosterImage(url: String?) {
        ImageLoader.loadResized(url, binding.poster, posterImageWidth, posterImageHeight)
    }

    private fun setButtons(series: Series) {
        // True only when the item is available and liveDateFrom is still ahead of the current
        // clock. The check runs once per setSeries call, so the button choice stays the same until
        // the series is set again.
        val isAvailableWithinFuture = isAvailable && series.liveDateFrom?.millis.let {
            it != null && it > System.currentTimeMillis()
        }

        binding.playButton.setVisible(!isAvailableWithinFuture)
        binding.watchFromButton.setVisible(isAvailableWithinFuture)

        if (isAvailableWithinFuture) {
            val context = context
            // The formatted date is put into the watch_from string. A click passes this text and
            // the accent color to onShowToast instead of playing.
            val watchTimeString = context.getString(
                R.string.watch_from,
                series.liveDateFrom?.let { TvHelpers.formatDateTime(it, context) },
            )
            binding.watchFromButton.text = watchTimeString
            binding.watchFromButton.setOnClickListener {
                onShowToast?.also {
                    it.invoke(watchTimeString, R.color.accent)
                }
            }
        } else {
            // The play button runs whatever onPlayAction holds at click time, so setOnPlayAction
            // may be called after setSeries.
            binding.playButtonText.text = getPlayButtonText(context)
            binding.playButton.setOnClickListener {
                onPlayAction?.run()
            }
        }
    }

    /**
     * Sets the text of and shows the given [view] and [otherViews], if the given [condition] is
     * true, hides the given [view] and [otherViews] if otherwise.
     *
     * @param condition The condition to check.
     * @param view The view that will display the text or will be hidden.
     * @param text The text that will be assigned to the view if it is visible.
     * @param otherViews Other views that are shown or hidden along with [view].
     */
    private fun setViewTextOrHide(
        condition: Boolean,
        view: TextView,
        text: CharSequence?,
        vararg otherViews: View,
    ) {
        // Text is only assigned on the visible branch, so a hidden view keeps its earlier text.
        if (condition) {
            with(view) {
                visibility = VISIBLE
                this.text = text
            }
            otherViews.forEach { it.visibility = VISIBLE }
        } else {
            view.visibility = GONE
            otherViews.forEach { it.visibility = GONE }
        }
    }

    /**
     * Updates only the icon and label; onFavoriteContentClick is not called from here.
     */
    fun setIsFavoriteContent(isFavoriteContent: Boolean) {
        binding.favoriteContentIcon.isSelected = isFavoriteContent
        binding.favoriteContentText.text = context.getString(
            if (isFavoriteContent) {
                R.string.favorite_content_btn_title_saved
            } else {
                R.string.favorite_content_btn_title
            },
        )
    }

    /**
     * Rewrites the play label right away, even when the watch-from button is the one shown.
     */
    fun setIsWatchedContent(isWatchedContent: Boolean) {
        isWatched = isWatchedContent
        binding.playButtonText.text = getPlayButtonText(context)
    }

    fun setOnPlayAction(onPlayAction: Action) {
        this.onPlayAction = onPlayAction
    }

    fun setOnShowToast(onShowToast: ((String?, Int) -> Unit)? = null) {
        this.onShowToast = onShowToast
    }

    fun setSeries(
        series: Series,
        isFavorite: Boolean,
        isWatched: Boolean = false,
        isAvailable: Boolean = true,
        tvPackLogo: String? = null,
    ) {
        // The fields must be stored before populateFieldsFromSeries, because the button setup
        // reads them.
        this.series = series
        this.isWatched = isWatched
        this.isAvailable = isAvailable
        setIsFavoriteContent(isFavorite)
        populateFieldsFromSeries(series)
        if (isAvailable) {
            setTvPackBanner(series, tvPackLogo)
        }
    }

    private fun setTvPackBanner(series: Series, logo: String?) {
        // The logo is loaded only when the series lists required packs and the logo passes
        // AuthApi.hasText. Otherwise packLogo is left unchanged.
        if (isAvailable && series.requiredPackList.isNotEmpty() && AuthApi.hasText(logo)) {
            ImageLoader.loadPlain(logo, binding.packLogo)
        }
    }
}
