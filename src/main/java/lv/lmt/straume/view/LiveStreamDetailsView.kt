/*
 * A frame that inflates the live-stream details layout into itself and binds a CountdownUiModel to
 * it. setUiModel hands the model to the binding and starts the timer view between liveDateFrom and
 * liveDateTo, passing it a lambda that calls the stored play callback. The poster, the title and
 * description texts and the favorite toggle are set through separate calls. Callbacks are held in
 * fields and read only when invoked, so they may be registered before or after the model is bound.
 */
package lv.lmt.straume.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractCountdownBinding
import app.extension.viewDimension
import app.image.ImageLoader
import lv.lmt.straume.R
import lv.lmt.straume.model.ui.CountdownUiModel

class LiveStreamDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val posterImageWidth by viewDimension(R.dimen.poster_image_width)
    private val posterImageHeight by viewDimension(R.dimen.poster_image_height)
    /**
     * Inflated with attachToRoot true, so the layout becomes this frame's child and the binding
     * holds its views.
     */
    private var binding: AbstractCountdownBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_livestream_details, this, true
    )
    private var onPlayAction: (() -> Unit)? = null
    private var onShowToast: ((String, Int) -> Unit)? = null

    fun loadPosterImage(imageUrl: String?) = ImageLoader.loadResized(
        imageUrl, binding.posterIv, posterImageWidth, posterImageHeight
    )

    fun populateFieldsFromVideo(countdownUiModel: CountdownUiModel) = binding.run {
        statusText.text = countdownUiModel.title
        timerTitle.text = countdownUiModel.description
    }

    /**
     * The label string is picked from the icon's selected state, which was set on the line before.
     */
    fun setIsFavoriteContent(isFavoriteContent: Boolean) = with(binding) {
        firstIcon.isSelected = isFavoriteContent
        detailsText.text = context.getString(
            if (firstIcon.isSelected) R.string.favorite_content_btn_title_saved
            else R.string.favorite_content_btn_title
        )
    }

    /**
     * Each click flips the favorite state and then reports the position and new state; position is
     * captured at registration, so the listener must be set again if the item's position changes.
     */
    fun setOnFavoriteContentClick(onFavoriteContentClick: (Int, Boolean) -> Unit, position: Int) {
        binding.run {
            detailsLayout.setOnClickListener {
                setIsFavoriteContent(!firstIcon.isSelected)
                onFavoriteContentClick.invoke(position, firstIcon.isSelected)
            }
        }
    }

    fun setOnPlayAction(onPlayClicked: () -> Unit) {
        onPlayAction = onPlayClicked
    }

    fun setOnShowToast(onShowToast: ((String, Int) -> Unit)? = null) {
        this.onShowToast = onShowToast
    }


    fun setUiModel(countdownUiModel: CountdownUiModel) {
        binding.setCountdown(countdownUiModel)
        // The lambda reads onPlayAction when it runs, not when start is called, so a later
        // setOnPlayAction still takes effect.
        binding.timerView.start(countdownUiModel.liveDateFrom, countdownUiModel.liveDateTo) { onPlayAction?.invoke() }
    }
}
