/*
 * A frame that inflates the playable-details layout and fills it from a VideoDetailsUiModel.
 * populateFieldsFromVideo writes the main texts, then displayMetadata shows or hides each metadata
 * row through setViewTextOrHide, and setButtons picks between the play button and the "watch from"
 * button by isInFuture. The trailer button's visibility follows onWatchTrailerAction, and
 * setButtons uses that visibility to decide focus, so the trailer action should be assigned before
 * the model is bound. Play and toast callbacks live in fields and are read at click time.
 */
package lv.lmt.straume.view

import io.reactivex.functions.Action
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.MovieDetailsBinding
import app.extension.hide
import app.extension.setVisible
import app.extension.show
import app.extension.viewDimension
import app.image.ImageLoader
import lv.lmt.straume.R
import lv.lmt.straume.model.ui.VideoDetailsUiModel
import util.hasText

class PlayableDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val posterImageWidth by viewDimension(R.dimen.poster_image_width)
    private val posterImageHeight by viewDimension(R.dimen.poster_image_height)
    private var binding: MovieDetailsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_playable_details, this, true
    )
    private var onPlayAction: (() -> Unit)? = null
    private var onShowToast: ((String, Int) -> Unit)? = null

    fun loadPosterImage(imageUrl: String?) = ImageLoader.loadResized(
        imageUrl,
        binding.posterIv,
        posterImageWidth, posterImageHeight
    )

    /**
     * Assigning an action shows the button and wires clicks to action.run(); assigning null hides
     * the button but leaves the previous click listener in place.
     */
    var onWatchTrailerAction: Action? = null
        set(value) {
            field = value
            binding.watchTrailerBtn.run {
                value?.let { action ->
                    show()
                    setOnClickListener { action.run() }
                } ?: hide()
            }
        }


    /**
     * percent becomes the layout weight of progressFrame, keeping its width and height; the weight
     * only has an effect inside a LinearLayout parent. The background is shown for any value other
     * than NaN or 0, e.g. 0.4f.
     */
    fun setProgressToPercent(percent: Float) {
        with(binding) {
            progressFrame.layoutParams =
                progressFrame.layoutParams.let { LinearLayout.LayoutParams(it.width, it.height, percent) }
            progressBackground.visibility = if (percent.isNaN() || percent == 0f) View.GONE else View.VISIBLE
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        with(binding) {
            // Focus is moved only when the trailer button held it and the play button is visible;
            // the container is focused first and its focusedItem cleared before focus goes to
            // play.
            if (visibility == View.VISIBLE && watchTrailerBtn.isFocused && playBtnLl.isVisible) {
                buttonContainer.requestFocus()
                buttonContainer.focusedItem = null
                playBtnLl.requestFocus()
            }
        }
    }

    fun populateFieldsFromVideo(videoDetailsUiModel: VideoDetailsUiModel) = binding.run {
        title.text = videoDetailsUiModel.title
        genres.text = videoDetailsUiModel.contentCategories
        description.text = videoDetailsUiModel.description
        // With a duration of 95 the text is "95 min"; a null duration hides the row, so the "null
        // min" string is never shown.
        setViewTextOrHide(videoDetailsUiModel.duration != null, runtimeTv, "${videoDetailsUiModel.duration} min")
        setViewTextOrHide(videoDetailsUiModel.countries.hasText(), countryTv, videoDetailsUiModel.countries)

        // Posted so the rating and the button container lay out again after the texts set here
        // have been applied.
        btnContainerFlex.post {
            imdbRating.requestLayout()
            btnContainerFlex.requestLayout()
        }


        displayMetadata(videoDetailsUiModel)
        setButtons(videoDetailsUiModel)
    }


    /**
     * Loads the logo only when all three checks pass; otherwise nothing changes and any logo
     * loaded earlier stays.
     */
    fun setTvPackBanner(show: Boolean, requiredPackList: List<String>, packLogo: String?) {
        if (show && requiredPackList.isNotEmpty() && packLogo.hasText()) {
            ImageLoader.loadPlain(packLogo, binding.tvPackLogoIv)
        }
    }



    private fun displayMetadata(video: VideoDetailsUiModel) {
        // A null originalTitle leaves whatever text the view already held.
        video.originalTitle?.also { binding.originalTitle.text = it }
        val audioLanguages = video.audios
        val subtitleLanguages = video.subtitles
        binding.run {
            setViewTextOrHide(audioLanguages.hasText(), audioLanguagesTv, audioLanguages, audioIconIv)
            setViewTextOrHide(
                subtitleLanguages.hasText(), subtitleLanguagesTv, subtitleLanguages, subtitlesIconIv
            )
            resolution.text = video.resolution
            setViewTextOrHide(video.age?.isNotEmpty() == true, ageRestrictionTv, video.age)
            setViewTextOrHide(
                video.imdbRating?.isNotEmpty() == true, imdbRatingTv, video.imdbRating, imdbIconIv
            )
            setViewTextOrHide(video.directorNames.hasText(), directorTv, video.directorNames, directorTitleTv)
            setViewTextOrHide(video.actorNames.hasText(), castTv, video.actorNames, castTitleTv)
            // For type "Vod" the row shows date, for any other type year; a null value gives false
            // through the elvis and hides the row.
            setViewTextOrHide(
                (if (video.type == "Vod") video.date?.isNotEmpty() else video.year?.isNotEmpty())
                    ?: false, yearTv, if (video.type == "Vod") video.date else video.year
            )
            setViewTextOrHide(video.awards?.isNotEmpty() == true, awardsTv, video.awards, awardsTitleTv)
            setViewTextOrHide(video.supplier?.title?.isNotEmpty() == true, supplierTv, video.supplier?.title, supplierTitleTv)
        }
    }

    /**
     * When hiding, the view's text is left unchanged; icons are shown or hidden together with it.
     */
    private fun setViewTextOrHide(condition: Boolean, view: TextView, text: String?, vararg icons: View) {
        with(view) {
            if (condition) {
                show()
                this.text = text
                icons.forEach { it.show() }
            } else {
                hide()
                icons.forEach { it.hide() }
            }
        }
    }

    /**
     * For a future item the "watch from" button shows its text and, on click, passes that same
     * text with R.color.accent to the toast callback; otherwise the play button gets its text and
     * a click calls the play callback.
     */
    fun setButtons(videoDetailsUiModel: VideoDetailsUiModel) {
        binding.run {
            playBtnLl.setVisible(!videoDetailsUiModel.isInFuture)
            watchFromBtn.setVisible(videoDetailsUiModel.isInFuture)

            if (videoDetailsUiModel.isInFuture) {
                val watchFromBtnText = videoDetailsUiModel.getWatchFromBtnText(context)
                watchFromBtn.text = watchFromBtnText
                watchFromBtn.setOnClickListener {
                    onShowToast?.invoke(watchFromBtnText, R.color.accent)
                }

                // Focus goes to the trailer button only if onWatchTrailerAction has already made
                // it visible.
                if (watchTrailerBtn.isVisible) watchTrailerBtn.requestFocus()
                else watchFromBtn.requestFocus()
            } else {
                playButtonText.text = videoDetailsUiModel.getPlayButtonText(context)
                playBtnLl.setOnClickListener { onPlayAction?.invoke() }
            }
        }
    }

    /**
     * Mirrors the favorite toggle in LiveStreamDetailsView, with the label following the icon's
     * new state.
     */
    fun setIsFavoriteContent(isFavoriteContent: Boolean) = with(binding) {
        favoriteContentIcon.isSelected = isFavoriteContent
        favoriteContentText.text = context.getString(
            if (favoriteContentIcon.isSelected) R.string.favorite_content_btn_title_saved
            else R.string.favorite_content_btn_title
        )
    }

    /**
     * The click inverts the current state and then reports the captured position together with the
     * new state.
     */
    fun setOnFavoriteContentClick(onFavoriteContentClick: (Int, Boolean) -> Unit, position: Int) {
        binding.run {
            favoriteContentButton.setOnClickListener {
                setIsFavoriteContent(!favoriteContentIcon.isSelected)
                onFavoriteContentClick.invoke(position, favoriteContentIcon.isSelected)
            }
        }
    }

    fun setOnPlayAction(onPlayClicked: () -> Unit) {
        onPlayAction = onPlayClicked
    }

    fun setOnShowToast(onShowToast: ((String, Int) -> Unit)? = null) {
        this.onShowToast = onShowToast
    }
}
