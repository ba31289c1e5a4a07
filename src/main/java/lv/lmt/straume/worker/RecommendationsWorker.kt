/*
 * Mirrors the app's launcher sections and Watch Next contents into the Android TV provider as
 * preview channels, preview programs and Watch Next programs. doWork starts the Watch Next sync in
 * its own coroutine scope without awaiting it, then runs the channel sync and reports success. The
 * channel sync works in passes: it deletes channels whose section is gone, then creates or updates
 * one channel per section. It then builds the programs for every section, deletes stale or
 * duplicated program rows, and updates or inserts each built program. The three top-level readers
 * load the current provider rows and return an empty list on any failure, and the nested Factory
 * builds the worker from injected providers.
 */
package lv.lmt.straume.worker

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import api.ApiClientProvider
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import app.playback.ErrorReporter.reportError
import app.worker.ChildWorkerFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.helper.LauncherContentMapper.INSTANCE as LauncherContentMapper
import timber.log.Timber
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.content.TvChannel
import app.content2.ContentRepository
import repository.ProfileRepository
import app.launcher.PreviewDeletedIdsSupplier
import app.launcher.WatchNextDeletedIdsSupplier

/**
 * Publishes one launcher preview channel per recommended section, fills the channels with
 * [PreviewProgram]s and keeps the Watch Next row up to date.
 */
class RecommendationsWorker(
    val context: Context,
    params: WorkerParameters,
    val apiClientProvider : ApiClientProvider,
    val dispatcherProvider: DispatcherProvider,
    val contentRepository: ContentRepository,
    val profileRepository: ProfileRepository,
    val getWatchNextRemovedIdListUseCase: WatchNextDeletedIdsSupplier,
    val getPreviewProgramRemovedIdListUseCase: PreviewDeletedIdsSupplier
) : CoroutineWorker(context, params) {

    /**
     * System channel keys handed out by section position: the section at index 0 gets the first
     * key, and any section past the eighth gets none, because getOrNull returns null there.
     */
    val categoryIds = listOf("4460", "4463", "4466", "4469", "4472", "4475", "4478", "4481")

    /**
     * Returns success whenever the channel sync finishes; exceptions from it that are not caught
     * locally propagate out of this method instead, and the Watch Next outcome is never observed
     * here.
     */
    override suspend fun doWork(): Result {
        Timber.d("Fetching video data")
        // The launched coroutine lives in its own scope, so it can still be running after doWork
        // returns; any exception it throws, including from the API call, goes to the logging
        // handler rather than to the worker.
        CoroutineScope(dispatcherProvider.defaultDispatcher() + LoggingExceptionHandler("Error getting recommended content")).launch {
            updateWatchNext(apiClientProvider.getApiClient().getWatchNextContents())
        }
        populateRecommendedChannels()
        return Result.success()
    }

    /** The Watch Next update for these contents, as the populate step (app.worker) calls it. */
    internal suspend fun List<Content>.updateWatchNext() = updateWatchNext(this)

    /**
     * Syncs the Watch Next row with the given list, matching rows by the content id in string
     * form; list entries whose id the removed-ids supplier returns are skipped, so dismissed items
     * are not published again.
     */
    private suspend fun updateWatchNext(list: List<Content>) {
        val existingIds = list.map { it.id.toString() }
        val watchNextProgramList = readWatchNextPrograms(context)
        watchNextProgramList.forEach {
            // Only rows with no internal provider id and a content id absent from the list are
            // deleted; if the read fails, the list is empty and nothing is deleted.
            if (!it.internalProviderId.isNullOrEmpty() || it.contentId in existingIds)  return@forEach
            context.contentResolver.delete(TvContractCompat.buildWatchNextProgramUri(it.id), null, null)
        }
        val removedIds = getWatchNextRemovedIdListUseCase()
        // Fetched once for the whole list; each content then looks up its own record by content
        // id.
        val watchSecondsList = profileRepository.remoteDataSource.getWatchSeconds()
        list.forEach {
            if(it.id.toLong() in removedIds) return@forEach
            val seconds = watchSecondsList.firstOrNull { watchSeconds ->
                watchSeconds.contentId == it.id
            }
            // Stored seconds become milliseconds, e.g. 95 seconds gives 95000; content without a
            // record gets 0.
            val position = seconds?.let { watchSeconds -> (watchSeconds.seconds * 1000L).toInt() } ?: 0
            // Contents the mapper cannot turn into launcher params are logged and left out of
            // Watch Next.
            val params = LauncherContentMapper.toLauncherParams(it)
            if(params == null) {
                Timber.d("Failed adding watch next content with contentId ${it.id}.")
                return@forEach
            }
            val id = it.id.toString()
            val builder = WatchNextProgram.Builder().apply {
                setType(params.playableType)
                setPosterArtAspectRatio(params.imageAspectRatio)
                setTitle(it.title)
                setDescription(it.shortDescription)
                setPosterArtUri(Uri.parse(params.imageUrl))
                setIntent(params.playableIntent)
                setContentId(id)
                // Every entry published or updated in this pass gets the current time as its last
                // engagement time.
                setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                // The Watch Next type is written as the enum's ordinal, and the playback position
                // is only set together with it; with no type, neither value is set.
                if(it.watchNextType != null) {
                    it.watchNextType?.let { watchNextType ->
                        setWatchNextType(watchNextType.ordinal)
                        setLastPlaybackPositionMillis(position)
                    }
                }
                if (it !is TvChannel)
                    // Duration is held in seconds and converted to milliseconds, e.g. 600 becomes
                    // 600000; a missing duration gives 0, and TV channels get no duration at all.
                    setDurationMillis((it.duration ?: 0) * 1000)
                if(it is Episode) {
                    setEpisodeNumber(it.number.toString(), it.number)
                    // Episodes without a season number are published as season 1.
                    setSeasonNumber((it.seasonNumber ?: 1).toString(), (it.seasonNumber ?: 1))
                }
            }
            val watchNextProgram = builder.build()
            // Looks for an existing row with the same content id so that entry is updated in place
            // rather than published a second time.
            val watchNextProgramEntry =
                LauncherContentMapper.getWatchNextPrograms(context).firstOrNull { entry -> entry.contentId == id }
            if (watchNextProgramEntry != null) {
                // Both the update and the publish run only on Android O and newer; below that the
                // built program is not written anywhere.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PreviewChannelHelper(context).updateWatchNextProgram(watchNextProgram, watchNextProgramEntry.id)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PreviewChannelHelper(context).publishWatchNextProgram(watchNextProgram)
                }
            }
        }
    }

    /**
     * A channel belongs to a section when its internal provider id equals the section id as a
     * string, and a program belongs to a row when both content id and channel id match.
     */
    private suspend fun populateRecommendedChannels() {
        val sections = contentRepository.getLauncherSectionList()
        val previewChannels = readPreviewChannels(context)

        // Channels whose internal provider id names no current section are deleted; with an empty
        // section list, every preview channel read is removed.
        previewChannels.forEach { channel ->
            val section = sections.firstOrNull { section -> section.id.toString() == channel.internalProviderId }
            if (section == null) {
                Timber.d("Delete channel name ${channel.displayName}")
                context.contentResolver.delete(TvContract.buildChannelUri(channel.id), null, null)
            }
        }

        sections.forEachIndexed { index, section ->
            val systemKey = categoryIds.getOrNull(index)
            Timber.d("Straume creating channel : ${section.title}")
                // Channels are read again for each section, so a channel published for an earlier
                // section is visible here; a failed read makes the section look new and a fresh
                // channel is published.
                val existingChannel = readPreviewChannels(context).firstOrNull { channel ->
                    channel.internalProviderId == section.id.toString()
                }
                // Building from the existing channel carries over its stored values, and only the
                // fields set below change.
                val builder = if(existingChannel != null) PreviewChannel.Builder(existingChannel) else PreviewChannel.Builder()
                val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                val uri = "straume://tv.example/category?id=home".toUri()
                // Without a launch intent the deep-link URI stays as the app link; with one, the
                // intent's URI set right after replaces it.
                if(launchIntent == null)
                    Timber.d("Could not get launch intent for ${context.packageName}")
                builder.apply {
                    setInternalProviderId(section.id.toString())
                    setLogo(BitmapFactory.decodeResource(context.resources, R.drawable.a9_launcher_logo))
                    setAppLinkIntentUri(uri)
                    launchIntent?.let { setAppLinkIntentUri(it.toUri(Intent.URI_INTENT_SCHEME).toUri()) }
                    setDisplayName(section.title)
                }
                val channel = builder.build()
            // System channel keys are only set for the production flavor; the builder offers no setter for them.
            if ("production" == "production" && systemKey != null) {
                // Any failure here is logged and the channel is still updated or published, just
                // without a system key.
                try {
                    val field = PreviewChannel::class.java.getDeclaredField("a")
                    field.isAccessible = true
                    val contentValues = field[channel] as ContentValues
                    contentValues.put("system_channel_key", systemKey)
                } catch (error: Exception) {
                    Timber.w("Failed setting channel system key")
                }
            }
                if (existingChannel != null) {
                    PreviewChannelHelper(context).updatePreviewChannel(existingChannel.id, channel)
                    Timber.d("Updated channel ${existingChannel.id}")
                }
                else {
                    try {
                        // A new channel is requested to be browsable on Android O and newer; if
                        // publishing throws, the error is logged, and this section's programs
                        // later fail their channel lookup and are dropped.
                        val newChannelId = PreviewChannelHelper(context).publishChannel(channel)
                        Timber.d("new named channelID: $newChannelId")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            TvContract.requestChannelBrowsable(context, newChannelId)
                    } catch (e: Throwable) {
                        Timber.e(e, "Unable to publish channel")
                    }
                }
        }

        val programList = mutableListOf<PreviewProgram>()
        sections.forEach { section ->
            val removedIds = getPreviewProgramRemovedIdListUseCase()
            val contentsCount = section.contents?.size ?: 0
            val sectionPrograms = section.contents?.filterIsInstance<Playable>()
                ?.filterNot { removedIds.contains(it.id.toLong()) }
                ?.mapIndexedNotNull { indexPlayable, content ->
                    val channelInternalId = section.id.toString()
                    // Weight counts down from the section's full content count, taken before the
                    // Playable and removed-id filters, by position in the filtered list; with five
                    // contents, the first kept playable gets 5 and the next gets 4.
                    val weight = contentsCount - indexPlayable
                    try {
                        val params = LauncherContentMapper.toLauncherParams(content)
                            ?: return@mapIndexedNotNull null
                        // The channel must already exist in the provider with this section's id;
                        // otherwise the thrown exception is caught below, reported, and the
                        // content is skipped.
                        val previewChannel =
                            LauncherContentMapper.getPreviewChannels(context).firstOrNull { entry ->
                                entry.internalProviderId == channelInternalId
                            } ?: throw IllegalArgumentException("Channel ID cannot be null")
                        val builder2 =
                            PreviewProgram.Builder().apply {
                                setChannelId(previewChannel.id)
                                setContentId(content.id.toString())
                                setType(params.playableType)
                                setTitle(content.title)
                                setDescription(content.shortDescription)
                                setPosterArtUri(Uri.parse(params.imageUrl))
                                setPosterArtAspectRatio(params.imageAspectRatio)
                                // The internal provider id carries the title, which the update and
                                // insert log lines print.
                                setInternalProviderId(content.title)
                                setIntent(params.playableIntent)
                                setWeight(weight)
                                // Durations are written in milliseconds and left out for TV
                                // channels and series.
                                if (content !is TvChannel && content !is Series)
                                    setDurationMillis((content.duration ?: 0) * 1000)
                            }
                        // A thumbnail is set only when both the focused image URL and its aspect
                        // ratio are present.
                        if(params.focusedImageUrl != null && params.focusedImageAspectRatio != null) {
                            val uri = Uri.parse(params.focusedImageUrl)
                            builder2.setThumbnailUri(uri)
                            builder2.setThumbnailAspectRatio(params.focusedImageAspectRatio!!)
                        }
                        builder2.build()
                    } catch (e: Exception) {
                        reportError(e, "Failed adding playable content to launcher channel", null)
                        null
                    }
                } ?: emptyList()
            programList.addAll(sectionPrograms)
        }

        val previewPrograms = readPreviewPrograms(context)
        if(previewPrograms.isNotEmpty()) {
            // A row is stale when no built program has the same content id and channel id.
            val channelDiffEntries = previewPrograms.filter { entry ->
                programList.none { program ->
                    program.contentId == entry.contentId && program.channelId == entry.channelId
                }
            }
            // A content id found more than once among all preview programs, across channels too,
            // marks every copy for deletion, including one that is still wanted; the insert pass
            // below adds that one back because it is still in the built list.
            val channelDuplicates = previewPrograms.filter { entry ->
                previewPrograms.count { program ->
                    program.contentId == entry.contentId
                } > 1
            }
            (channelDiffEntries.toMutableSet() + channelDuplicates).forEach {
                Timber.d("Will delete program ${it.title} from channel with id ${it.channelId}")
                try {
                    // A failed delete is logged as a warning and the remaining rows are still
                    // processed.
                    context.contentResolver.delete(TvContractCompat.buildPreviewProgramUri(it.id), null, null)
                } catch (e: Exception) {
                    Timber.w("Tried to delete not existing preview program")
                }
            }
        }
        // Runs after the deletes, so rows removed above are not found and are inserted again. Each
        // program triggers a fresh query of all preview programs, a null cursor skips that
        // program, and the whole step only runs on Android O and newer.
        programList.forEach { program ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val cursor =
                    context.contentResolver.query(
                        TvContractCompat.PreviewPrograms.CONTENT_URI, null, null, null) ?: return@forEach
                cursor.use { cursor ->
                    cursor.moveToFirst()
                    var programId: Long? = null
                    // An empty cursor skips the scan and leads to an insert. The match is by
                    // contentId within the same channel.
                    while (cursor.count > 0 && cursor.position < cursor.count) {
                        val channelProgram = PreviewProgram.fromCursor(cursor)
                        if (channelProgram.contentId == program.contentId && channelProgram.channelId == program.channelId) {
                            programId = channelProgram.id
                            break
                        }
                        cursor.moveToNext()
                    }
                    val weight = program.weight
                    if (programId != null) {
                        Timber.d("Updating program ${program.internalProviderId} from ${program.channelId} with weight: $weight")
                        val channelPublisher = PreviewChannelHelper(context)
                        channelPublisher.updatePreviewProgram(programId, program) }
                    else {
                        Timber.d("Inserting program ${program.internalProviderId} into ${program.channelId} with weight: $weight")
                        PreviewChannelHelper(context).publishPreviewProgram(program) }
                }
            }
        }
    }

    /**
     * Resolves each Provider at the moment a worker is created, so every worker gets the instances
     * its providers return then; the dispatcher provider is passed through directly.
     */
    class Factory(
        val apiClientProvider: Provider<ApiClientProvider>,
        val dispatcherProvider: DispatcherProvider,
        val contentRepositoryProvider: Provider<ContentRepository>,
        val profileRepositoryProvider: Provider<ProfileRepository>,
        val getWatchNextRemovedIdListUseCase: Provider<WatchNextDeletedIdsSupplier>,
        val getPreviewProgramRemovedIdListUseCase: Provider<PreviewDeletedIdsSupplier>
    ) : ChildWorkerFactory {

        override fun createWorker(context: Context, parameters: WorkerParameters): ListenableWorker =
            RecommendationsWorker(
                context,
                parameters,
                apiClientProvider.get(),
                dispatcherProvider,
                contentRepositoryProvider.get(),
                profileRepositoryProvider.get(),
                getWatchNextRemovedIdListUseCase.get(),
                getPreviewProgramRemovedIdListUseCase.get()
            )
    }
}

/** Reads the watch next programs from the TV provider; empty when the query fails. */
private fun readWatchNextPrograms(context: Context): List<WatchNextProgram> =
    try {
        // Rows are read in cursor order. A null query result, an empty cursor and any exception
        // all give an empty list, which callers treat as having no existing rows.
        val programs = ArrayList<WatchNextProgram>()
        context.contentResolver.query(
            TvContractCompat.WatchNextPrograms.CONTENT_URI, WatchNextProgram.PROJECTION, null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    programs.add(WatchNextProgram.fromCursor(cursor))
                } while (cursor.moveToNext())
            }
        }
        programs
    } catch (e: Exception) {
        emptyList()
    }

/** Reads the preview channels from the TV provider; empty when the query fails. */
private fun readPreviewChannels(context: Context): List<PreviewChannel> =
    try {
        // Only rows of the preview type are collected, so other channel types the query returns
        // are never matched or deleted by the sync.
        val channels = ArrayList<PreviewChannel>()
        context.contentResolver.query(
            TvContractCompat.Channels.CONTENT_URI, PreviewChannel.Columns.PROJECTION, null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // Column 2 of the projection holds the channel type.
                    if (cursor.getString(2) == "TYPE_PREVIEW") {
                        channels.add(PreviewChannel.fromCursor(cursor))
                    }
                } while (cursor.moveToNext())
            }
        }
        channels
    } catch (e: Exception) {
        emptyList()
    }

/** Reads the preview programs from the TV provider; empty when the query fails. */
private fun readPreviewPrograms(context: Context): List<PreviewProgram> =
    try {
        // Preview programs of every channel come back in one list; the caller tells them apart by
        // content id and channel id.
        val programs = ArrayList<PreviewProgram>()
        context.contentResolver.query(
            TvContractCompat.PreviewPrograms.CONTENT_URI, PreviewProgram.PROJECTION, null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    programs.add(PreviewProgram.fromCursor(cursor))
                } while (cursor.moveToNext())
            }
        }
        programs
    } catch (e: Exception) {
        emptyList()
    }
