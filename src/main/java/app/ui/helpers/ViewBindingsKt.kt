// Several helpers below rely on kotlinx.coroutines internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ViewBindingsKt")

package app.ui.helpers

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.VerticalGridView
import app.badge.badgeColor
import app.badge.badgeText
import app.device.info.PlaceholderImages
import app.extension.showOrHide
import com.bumptech.glide.Glide
import app.playback.ErrorReporter
import app.ui.decoration.SpacingItemDecoration
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.WatchedContentStats
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.common.model.db.EpgItemDbModel
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.view.ProgressView
import network.ApiResult

@JvmField
val RESERVED_USER_PROPERTY_NAMES = arrayOf(
    "firebase_last_notification", "first_open_time", "first_visit_time",
    "last_deep_link_referrer", "user_id", "first_open_after_install", "lifetime_user_engagement",
    "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid",
    "session_number", "session_id"
)
/**
 * Holds fourteen short keys, the same count as the name array above.
 */
@JvmField
val RESERVED_USER_PROPERTY_KEYS = arrayOf(
    "_ln", "_fot", "_fvt", "_ldl", "_id", "_fi", "_lte", "_se", "_npa", "_sno",
    "_sid", "_lgclid", "_sno", "_sid"
)
 /**
  * A null cause cancels with no cause, a CancellationException is passed on as it is, and any
  * other throwable is wrapped as the cause of a new CancellationException.
  */
 fun ReceiveChannel<*>.closeWithCause(cause: Throwable?) {
    cancel((cause as? CancellationException) ?: cause?.let { CancellationException("Channel was consumed, consumer had failed", it) })
}
 /**
  * Returns the data of a Success and rethrows the stored error of a Failure; any other ApiResult
  * subtype ends in an IllegalStateException with no message.
  */
 fun <T> ApiResult<T>.unwrapResult(): T {
    return when(val resp = this) {
        is ApiResult.Success -> resp.data
        is ApiResult.Failure<*> -> throw resp.error
        else -> throw IllegalStateException()
    }
}
 /**
  * A null drawable is passed straight to Glide, and the new image cross-fades in over the old one.
  */
 fun ImageView.loadDrawable(drawable: Drawable?) {
    Glide.with(context).asDrawable().load(drawable).transition(DrawableTransitionOptions.withCrossFade()).into(this)
}
 fun View.applyBadgeColor(item: ContentUiModel?) {
    if (item == null) return
    // EpgItem entries resolve their colour from epgBadge using the view's context; all other types
    // use the ready badgeColor string, so a null here leaves the background untouched.
    val badgeColor = if (item.type == "EpgItem") item.epgBadge?.let { it.badgeColor(context) } else item.badgeColor
    badgeColor?.let { color ->
        try {
            // Color.parseColor throws for unknown strings; the catch below reports the error
            // instead of crashing the bind.
            val colorInt = Color.parseColor(color)
            (background as? GradientDrawable)?.apply { setColor(colorInt) } ?: setBackgroundColor(colorInt)
        } catch (throwable: Throwable) {
            // The failing colour string goes into the report message, and the background stays as
            // it was.
            ErrorReporter.reportError(throwable, "Exception while parsing or setting color '$color'", context)
        }
    }
}
 fun ImageView.loadImage(url: String?, disableGlideAnimations: Boolean?, galleryOrientation: Section.Layout?, useLargerImageAsFallback: Boolean?) {
    // Clearing first stops a reused view from showing its previous image while the new request
    // loads.
    setImageDrawable(null)
    val options = RequestOptions().also {
        // A null flag counts as false, so animations stay on unless true is passed explicitly.
        if (disableGlideAnimations == true) {
            it.dontAnimate()
        }
    }
    // The same RequestManager builds both the main request and its placeholder thumbnail request.
    val requests = Glide.with(context)
    requests
        .asDrawable()
        .load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options)
        .thumbnail(requests.load(PlaceholderImages.getPlaceholderPath(galleryOrientation, useLargerImageAsFallback)).transition(DrawableTransitionOptions.withCrossFade()).clone().placeholder(R.drawable.placeholder_fallback))
        .into(this)
}
// Runs the block directly in the caller's frame while the given context's thread state is installed.
 suspend fun <T, V> withThreadContext(context: CoroutineContext, value: V, countOrElement: Any?, block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldValue = updateThreadContext(context, countOrElement)
        try {
            // The block's result or COROUTINE_SUSPENDED is returned straight to the caller;
            // StackFrameContinuation carries the caller's continuation and context for a later
            // resume.
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
        } finally {
            // Restoring in finally puts the thread state back even when the block throws or
            // suspends.
            restoreThreadContext(context, oldValue)
        }
    }
 fun VerticalGridView.addSpacing(spacingPx: Int) {
    addItemDecoration(SpacingItemDecoration(spacingPx))
}
 /**
  * Null progress values become 0L, so the result always has both counts.
  */
 fun WatchedContentStats.toWatchSeconds(): ContentWatchSeconds {
    return ContentWatchSeconds(
        contentId,
        contentProgressSeconds ?: 0L,
        totalProgressSeconds ?: 0L
    )
}
 fun EpgItemDbModel.toEpgItem(): EpgItem {
    // Fields are copied one by one onto a freshly constructed EpgItem.
    return EpgItem().also {
        it.id = apiId
        it.channelContentId = channelContentId
        // contentType and ageRestriction are interned without a null check, so they must be
        // non-null; the other strings use safe calls. Interning lets equal strings across many
        // items share one instance.
        it.type = this.contentType.intern()
        it.ageRestriction = this.ageRestriction.intern()
        it.title = this.title?.intern()
        it.titleOriginal = this.titleOriginal?.intern()
        it.description = this.description?.intern()
        it.shortDescription = this.shortDescription?.intern()
        it.seriesContentId = this.seriesContentId
        it.hasCatchUp = this.hasCatchUp
        it.canStartOver = this.canStartOver
        it.hasNpvr = this.hasNpvr
        it.canPause = this.canPause
        it.hasBlackout = this.hasBlackout
        it.shouldShowReminderOptions = this.shouldShowReminderOptions
        it.recordingBufferLength = this.recordingBufferLength?.intern()
        it.recordingLifetime = this.recordingLifetime?.intern()
        it.audioLanguage = this.audioLanguage?.intern()
        it.deletedAt = this.deletedAt
        it.suplierId = this.supplierId
        it.liveDateFrom = this.liveDateFrom
        it.liveDateTo = this.liveDateTo
        it.images = this.images
        it.duration = this.durationSeconds
        it.drmKey = this.drmKey
    }
}
 /**
  * Output order and size match the input list.
  */
 fun List<EpgItemDbModel>.toEpgItems(): List<EpgItem> {
    return map { it.toEpgItem() }
}
 /**
  * Picks the lowest-numbered season and then its lowest-numbered episode; seasons 2 and 1 give
  * season 1. Null when there are no seasons or that season has no episodes, even if a later season
  * has some.
  */
 fun Series.findFirstEpisode(): Episode? {
    return seasons
        .minByOrNull(Season::number)
        ?.episodes
        ?.minByOrNull(Episode::number)
}
 /**
  * Null, zero and negative values all yield the default: null.positiveOr(5) and 0.positiveOr(5)
  * give 5, and 3.positiveOr(5) gives 3.
  */
 fun Int?.positiveOr(defaultValue: Int): Int {
    return this?.takeIf { it > 0 } ?: defaultValue
}
 /**
  * Same rule for non-null Long values: -1L.positiveOr(10L) gives 10L.
  */
 fun Long.positiveOr(defaultValue: Long): Long {
    return this.takeIf { it > 0 } ?: defaultValue
}
/**
 * A CompletedExceptionally state becomes a failure with its cause; any other value is cast
 * unchecked to T and wrapped as a success.
 */
@Suppress("UNCHECKED_CAST")
 fun <T> unwrapResultValue(value: Any?, continuation: Continuation<T>): Result<T> = when (value) {
    is CompletedExceptionally -> Result.failure(value.cause)
    else -> Result.success(value as T)
}
 fun RowsSupportFragment.selectRow(rowIndex: Int, itemIndex: Int  ) {
    // Moves to the row without animation, and the task then selects the item at itemIndex inside
    // that row, also without smooth scrolling.
    setSelectedPosition(rowIndex, false, ListRowPresenter.SelectItemViewHolderTask(itemIndex).apply { isSmoothScroll = false })
}
 fun TextView.applyBadgeText(item: ContentUiModel?) {
    if (item == null) return
    // For EpgItem the text comes from epgBadge; a null badge clears the text.
    val badgeText = if (item.type == "EpgItem") item.epgBadge?.let { it.badgeText(context) } else item.badgeText
    badgeText.also {
        text = it
    }
}
 fun View.updateBadgeVisibility(item: ContentUiModel?) {
    // Shown only when there is non-empty badge text or an EPG badge; a null item gives false for
    // both tests.
    showOrHide(!item?.badgeText.isNullOrEmpty() || item?.epgBadge != null)
}
 fun ViewGroup.setClipToOutlineEnabled(isEnabled: Boolean  ) {
    this.clipToOutline = isEnabled
}
 fun VerticalGridView.configureItemCache() {
    // Keeps up to 30 off-screen item views ready for reuse.
    this.setItemViewCacheSize(30)
}
 fun View.setTopMargin(margin: Float) {
    // Throws ClassCastException if the parent's layout params do not support margins.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // The fraction is dropped, so 12.7f becomes a 12 px margin.
    params.topMargin = margin.toInt()
    // Reassigning the params is what makes the view request a new layout with the changed margin.
    layoutParams = params
}
 fun ProgressView.setProgressValue(value: Float) {
    setProgress(value)
}
 fun View.setVisible(visible: Boolean  ) {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}
// Starts the block undispatched on this scope coroutine and returns its final state, or COROUTINE_SUSPENDED.
 internal fun <T, R> ScopeCoroutine<T>.runSuspendCatching(receiver: R, block: suspend R.() -> T): Any? {
    // Exceptions thrown while the block runs synchronously are captured as a
    // CompletedExceptionally state, so they take the same completion path as a normal result.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // A suspended block will finish later through this coroutine's resumeWith.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Tries to finish the coroutine with the result exactly once.
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller must suspend until they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed final state rethrows its cause to the caller; other states are unboxed and
    // returned.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
