/*
 * Stateless helpers held in one object: C-style escaping of a byte string, Joda date and time
 * formatting with month names read from string-array resources, building a channel info UI model
 * from a channel and its optional EPG entry, status-code range checks, and thin wrappers over
 * coroutine and Flow primitives. The methods share no state. formatDateTime and buildChannelInfo
 * both go through formatTime, so their times come out as HH:mm. The two coroutine starters resume
 * a continuation at once, and on a throw they fail the completion before rethrowing.
 */
package app.tv.util

import android.content.Context
import app.helper.GlideRequestManager
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ui.ChannelInfoUiModel
import org.joda.time.DateTime

object TvHelpers {
    @JvmStatic
    fun disposeIfActive(handle: io.reactivex.disposables.Disposable?) {
        // A null handle is a no-op, and the isDisposed check skips calling dispose a second time.
        if (handle != null && !handle.isDisposed()) handle.dispose()
    }

    // Both arguments are ignored; always creates a job without a parent.
    fun emptyCollector(
        @Suppress("UNUSED_PARAMETER") collector: Job?,
        @Suppress("UNUSED_PARAMETER") id: Int,
    ): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob(null)

    fun escapeCString(byteArray: com.google.crypto.tink.shaded.protobuf.ByteString): String {
        val sb = StringBuilder(byteArray.size())
        for (i in 0 until byteArray.size()) {
            // byteAt yields a signed Byte, so byteValue lies in -128..127 and negative values fall
            // through to the octal branch.
            val byteValue = byteArray.byteAt(i).toInt()

            when (byteValue) {
                '\\'.code -> sb.append("\\\\")
                '\''.code -> sb.append("\\'")
                '"'.code -> sb.append("\\\"")
                7 -> sb.append("\\a")
                8 -> sb.append("\\b")
                12 -> sb.append("\\f")
                '\n'.code -> sb.append("\\n")
                '\r'.code -> sb.append("\\r")
                '\t'.code -> sb.append("\\t")
                11 -> sb.append("\\v")
                else -> {
                    // Printable ASCII from space to tilde is copied as-is, apart from the quote
                    // and backslash characters handled above.
                    if (byteValue >= 32 && byteValue <= 126) {
                        sb.append(byteValue.toChar())
                    } else {
                        // Non-printable bytes are written as three octal digits
                        sb.append('\\')
                        // Masking keeps only the low 8 bits' digits, so byte 0 gives \000 and byte
                        // 0xFF (Int -1) gives \377.
                        sb.append(('0'.code + ((byteValue ushr 6) and 3)).toChar())
                        sb.append(('0'.code + ((byteValue ushr 3) and 7)).toChar())
                        sb.append(('0'.code + (byteValue and 7)).toChar())
                    }
                }
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun formatDate(dateTime: DateTime): String =
        dateTime.toString("dd.MM.yyyy.")

    fun formatDateTime(dateTime: DateTime, context: Context): String {
        val day = dateTime.dayOfMonth
        // Joda months run 1..12, hence the -1 index, so from_months needs at least 12 entries; the
        // output looks like "5. <month> 14:30".
        val monthNames = context.resources.getStringArray(R.array.from_months)
        val month = monthNames[dateTime.monthOfYear - 1]
        val timeString = formatTime(dateTime)
        return "$day. $month $timeString"
    }

    @JvmStatic
    fun formatDateTimeWithSeconds(dateTime: DateTime): String =
        dateTime.toString("dd.MM.yyyy. HH:mm:ss")

    fun formatTime(dateTime: DateTime): String {
        return dateTime.toString("HH:mm")
    }

    @JvmStatic
    fun getGlideComponent(context: Context): GlideRequestManager =
        Glide.with(context) as GlideRequestManager

    @JvmStatic
    fun getMonthName(dateTime: DateTime, context: Context): String {
        // Same lookup as formatDateTime but from the months array instead of from_months.
        val monthNames = context.resources.getStringArray(R.array.months)
        return monthNames[dateTime.monthOfYear - 1]
    }

    fun buildChannelInfo(
        tvChannel: TvChannel,
        context: Context,
        epgItem: EpgItem?,
        goingDown: Boolean,
    ): ChannelInfoUiModel {
        val channelNumber = tvChannel.lcnNumber.toString()
        val channelName = tvChannel.title ?: ""
        val filledGlideURL = tvChannel.logoURL
        // A null or empty title falls back to no_program_name, so the !! is reached only when the
        // title is non-empty.
        val currentProgramName =
            if (epgItem?.title.isNullOrEmpty()) context.getString(R.string.no_program_name) else epgItem?.title!!
        // Without an EPG item a placeholder string is used; otherwise start and end become "HH:mm
        // - HH:mm", e.g. "20:00 - 21:30".
        val currentProgramTime =
            if (epgItem == null) context.getString(R.string.no_program_time) else formatTime(DateTime(epgItem.startTime.millis)) + " - " + formatTime(
                DateTime(epgItem.endTime.millis)
            )
        // Passed as the sixth constructor argument and null when there is no EPG item.
        val currentProgramLongDescription = epgItem?.shortDescription
        return ChannelInfoUiModel(
            channelNumber,
            channelName,
            filledGlideURL,
            currentProgramName,
            currentProgramTime,
            currentProgramLongDescription,
            goingDown
        )
    }

    /**
     * Both ranges hold 100 codes: 100..199 is inclusive, and 200 until 300 excludes 300.
     */
    fun isInformationalCode(code: Int): Boolean =
        code in 100..199

    fun isSuccessCode(code: Int): Boolean =
        code in 200 until 300

    suspend fun <R> collectInScope(block: suspend CoroutineScope.() -> R): R {
        // coroutineScope returns only after every child launched in block finishes, and cancels
        // them if block throws.
        return coroutineScope(block)
    }

    // Binary search for value + 1; when absent, returns the insertion point
    fun binarySearchIndex(n: Array<ByteArray>, o: IntArray, value: Int): Int {
        val i = o
        // Bounds come from n.size, so o must hold at least that many ascending values; e.g.
        // o=[1,3,5], value 3 gives v=4, which is absent, so low ends at 2.
        val v = value + 1
        var low = 0
        var high = n.size - 1
        while (low <= high) {
            // ushr keeps the midpoint non-negative even if low+high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = i[mid]
            when {
                midVal < v -> low = mid + 1
                midVal > v -> high = mid - 1
                else -> return mid
            }
        }
        return low
    }

    fun cancelScope(scope: CoroutineScope) {
        // ensureActive throws CancellationException when the scope's job is no longer active;
        // otherwise nothing changes.
        scope.coroutineContext.ensureActive()
    }

    fun isScopeActive(scope: CoroutineScope): Boolean {
        val job = scope.coroutineContext[Job]
        // A scope whose context has no Job is treated as active.
        return job?.isActive ?: true
    }

    @JvmStatic
    fun createScope(coroutineContext: CoroutineContext): CoroutineScope {
        // A fresh Job is added only when missing, so the returned scope can always be cancelled
        // through its job.
        val context = if (coroutineContext[Job] == null) coroutineContext + Job() else coroutineContext
        return CoroutineScope(context)
    }

    suspend fun <T> firstElement(collector: Flow<T>): T {
        // first throws NoSuchElementException on an empty flow and stops collecting after the
        // first value.
        return collector.first()
    }

    suspend fun <T> firstMatching(collector: Flow<T>, predicate: suspend (T) -> Boolean): T {
        // Throws NoSuchElementException when no element satisfies the predicate.
        return collector.first(predicate)
    }

    suspend fun <T> firstOrThrow(collector: Flow<T>): T =
        collector.single()

    fun <T> flowOnContext(collector: Flow<T>, context: CoroutineContext): Flow<T> {
        // flowOn also rejects a Job; this check fails earlier with the offending context in the
        // message.
        require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
        return collector.flowOn(context)
    }

    fun <T> wrapFlowWithoutCallback(
        value: kotlinx.coroutines.flow.MutableStateFlow<T>,
    ): kotlinx.coroutines.flow.StateFlow<T> {
        // The result is a read-only view, so writes through the original MutableStateFlow still
        // show in it.
        return value.asStateFlow()
    }

    suspend fun <T : Any> collectIgnoringResult(
        task: Flow<T>,
    ) = task.collect()

    // Failures while starting are reported to the completion and rethrown
    fun runOrFail(continuation: Continuation<Unit>, completion: Continuation<*>) {
        try {
            // intercepted routes the resume through the continuation's dispatcher, and
            // resume(Unit) starts the body.
            continuation.intercepted().resume(Unit)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    fun <R, T> invokeOrFail(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        @Suppress("UNUSED_PARAMETER") onCancellation: ((Throwable) -> Unit)?,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) {
        try {
            // The coroutine is created with completion as its final continuation, so a normal
            // finish or a later failure is delivered there.
            block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    /** A preliminary (1xx) reply of a command protocol, which the actual reply follows (commons-net's FTPReply.isPositivePreliminary). */
    @JvmStatic
    fun isPreliminaryReply(replyCode: Int): Boolean = org.apache.commons.net.ftp.FTPReply.isPositivePreliminary(replyCode)
}
