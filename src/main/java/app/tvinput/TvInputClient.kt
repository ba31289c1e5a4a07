/*
 * Keeps the Android TV provider's channel and program tables in step with the app's channel feed
 * and EPG data. syncChannels reads the registered rows through fetchChannelIds, deletes rows whose
 * channel left the feed, inserts or updates each channel the subscription repository grants, then
 * downloads logos with the shared OkHttp client and stores them through writeImage.
 * registerPrograms needs channels registered first: it maps each EPG item's channel id to a
 * provider row id, removes all program rows, and bulk-inserts rows built by buildProgramValues.
 * fetchChannelIds and registerPrograms catch provider errors and log or report them instead of
 * throwing.
 */
package app.tvinput

import timber.log.Timber
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.tv.TvContract
import android.net.Uri
import android.util.SparseArray
import app.content2.TvSubscriptionRepository
import app.image.ImageUtils
import app.network.LoggingInterceptor
import app.playback.DispatcherProvider
import app.playback.ErrorReporter
import app.repository.ProgramLocalRepository
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.ui.ContentUiModel
import androidx.tvprovider.media.tv.TvContractCompat
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import java.net.URL

@Suppress("BlockingMethodInNonBlockingContext")
class TvInputClient(val dispatcherProvider: DispatcherProvider) {

    /**
     * One logging client serves both the logo downloads in syncChannels and the public httpClient
     * field.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(LoggingInterceptor("TvInputClient"))
        .build()

    /** The same client, for the logo download's coroutine body (InsertUrlCoroutine). */
    @JvmField
    val httpClient: OkHttpClient = client

    /**
     * Opening in "rwt" mode truncates the stored logo, so a new image replaces the old bytes
     * rather than mixing with them. A null descriptor or any exception is only logged, so one bad
     * logo does not end the sync.
     */
    private fun writeImage(context: Context, channelUri: Uri, data: ByteArray?) {
        try {
            context.contentResolver.openAssetFileDescriptor(
                channelUri,
                "rwt"
            ).use { assetFileDescriptor ->
                if (assetFileDescriptor == null) {
                    Timber.e("Could not save image for channel, file descriptor is null")
                } else {
                    // Write the image data to the descriptor's stream.
                    assetFileDescriptor.createOutputStream().use { os ->
                        os.write(data)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not save image for channel $channelUri, something went wrong")
        }
    }

    /**
     * Builds a map from the channel id stored in COLUMN_INTERNAL_PROVIDER_DATA to the provider row
     * id. syncChannels and registerPrograms use it to find a channel's row, e.g. key 5 to row 10.
     */
    fun fetchChannelIds(context: Context): SparseArray<Long> {
        val channelMap = SparseArray<Long>()
        val uri = TvContract.buildChannelsUriForInput(null)
        val projection = arrayOf(
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA,
            TvContract.Channels.COLUMN_TYPE
        )
        val contentResolver = context.applicationContext.contentResolver
        // A failed query is reported and yields an empty map, which callers treat as "no channels
        // registered".
        val cursor: Cursor? = try {
            contentResolver.query(uri, projection, null, null, null)
        } catch (e: Throwable) {
            ErrorReporter.reportError(e, "Exception while fetching channels", context)
            return channelMap
        }

        // Failures of the TV provider are reported instead of being thrown
        try {
            if (cursor == null) {
                return channelMap
            }

            cursor.use {
                while (cursor.moveToNext()) {
                    val rowId = cursor.getLong(0)
                    val id = cursor.getInt(1)
                    val type = cursor.getString(2)
                    // Preview channels never enter the map, so syncChannels neither deletes nor
                    // updates them.
                    if (type == TvContract.Channels.TYPE_PREVIEW) {
                        continue
                    }

                    // Ensure that we don't have duplicate entries with the same internal ID
                    if (channelMap.indexOfKey(id) >= 0) {
                        Timber.d("Found duplicate channel with ID %d", id)
                        contentResolver.delete(TvContract.buildChannelUri(rowId), null, null)
                        continue
                    }
                    channelMap.put(id, rowId)
                }
            }
        } catch (e: Throwable) {
            // An error partway through the cursor still returns the entries collected before it.
            ErrorReporter.reportError(e, "Exception while fetching channels", context)
        }
        return channelMap
    }

    suspend fun registerPrograms(programLocalRepository: ProgramLocalRepository, context: Context) {
        // The EPG query uses a moment two hours before now, not the current time.
        val now = DateTime().minusHours(2)
        val items = programLocalRepository.getAllActiveEpgItemsAtTime(now)
        val channelMap = fetchChannelIds(context)
        // Returning here, before the delete below, keeps the existing guide when no program could
        // be linked to a channel.
        if (channelMap.size() == 0) {
            Timber.d("No channels registered. Skip adding programs")
            return
        }

        val operations = arrayListOf<ContentProviderOperation>()
        val values = ArrayList<ContentValues>()

        // The whole program table is cleared so that the inserts replace the guide. If the delete
        // fails, it is logged and the inserts still run on top of the old rows.
        val deleteProgramsOperation =
            ContentProviderOperation.newDelete(TvContract.Programs.CONTENT_URI).build()
        operations.add(deleteProgramsOperation)
        try {
            val results = context.contentResolver.applyBatch(TvContract.AUTHORITY, operations)
            Timber.d("Deleted all Programs %s", (results.size == 1).toString())
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete all programs ")
        }

        Timber.d("Will save %d programs", items.size)
        for (programItem in items) {
            try {
                // SparseArray returns null for an unknown key, so items whose channel has no
                // provider row are skipped.
                val platformChannelId = channelMap[programItem.channelContentId] ?: continue
                val channelUri = TvContract.buildChannelUri(platformChannelId)
                values.add(buildProgramValues(programItem, channelUri))
            } catch (e: Throwable) {
                ErrorReporter.reportError(e, "Exception while adding a channel", context)
            }
        }


        try {
            // Values go in chunks of at most 500, with a shorter last chunk. For example, 1,203
            // values give 500, 500 and 203. An exception stops the remaining chunks, but chunks
            // already inserted stay.
            values.windowed(500, 500, true).forEach { batch ->
                val insertedItems = context.contentResolver.bulkInsert(
                    TvContractCompat.Programs.CONTENT_URI,
                    batch.toTypedArray()
                )
                Timber.d("Saved %d out of %d Programs", insertedItems, batch.size)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to insert Programs")
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    suspend fun syncChannels(
        context: Context,
        tvSubscriptionRepository: TvSubscriptionRepository,
        inputId: String,
        channels: List<TvChannel>
    ) {
        Timber.d("Delete missing channels")
        val contentResolver: ContentResolver =
            context.applicationContext.contentResolver

        // Delete all channels in our database that are no longer in the users feed
        val phoneChannels = fetchChannelIds(context)
        for (i in 0 until phoneChannels.size()) {
            val registeredChannelId = phoneChannels.keyAt(i)
            val rowId = phoneChannels.valueAt(i)

            // Delete a channel from the content provider if it's not in the list anymore.
            val isInList = channels.any {
                // A row whose stored id is 0 counts as present whenever the feed has at least one
                // channel. With an empty feed, any() is false for every row, so all registered
                // channels are deleted.
                it.id == registeredChannelId || registeredChannelId == 0
            }
            if (!isInList) {
                Timber.d("Delete channel with number %d", registeredChannelId)
                val uri = TvContract.buildChannelUri(rowId)
                contentResolver.delete(uri, null, null)
            }
        }

        Timber.d("Upsert channels")
        // The map is read again so that row ids reflect the deletions above before the upsert.
        val updatedPhoneChannels = fetchChannelIds(context)
        val channelLogos = HashMap<Uri, String>()

        channels.forEach { channel ->
            // Update if the channel exists already or add a new row otherwise.
            val values = ContentValues().apply {
                // Storing the feed id as provider data is what lets fetchChannelIds read it back
                // later as the map key.
                put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA, channel.id.toString())
                put(TvContract.Channels.COLUMN_DISPLAY_NUMBER, channel.lcnNumber.toString())
                put(TvContract.Channels.COLUMN_DISPLAY_NAME, channel.title)
                put(TvContract.Channels.COLUMN_INPUT_ID, inputId)
                put(
                    TvContract.Channels.COLUMN_SERVICE_TYPE,
                    TvContract.Channels.SERVICE_TYPE_AUDIO_VIDEO
                )
            }

            val channelId = updatedPhoneChannels[channel.id]

            // A channel without access loses any existing row and is skipped, so it gets no logo
            // either.
            if (!tvSubscriptionRepository.hasAccess(channel)) {
                if (null != channelId) {
                    val uri = TvContract.buildChannelUri(channelId)
                    contentResolver.delete(uri, null, null)
                }
                return@forEach
            }

            // A channel with no registered row is inserted, and an existing row is updated in
            // place, which keeps its row id stable.
            val channelUri = if (null == channelId) {
                contentResolver.insert(TvContract.Channels.CONTENT_URI, values).apply {
                    Timber.d("Added channel %s (%s)", channel.title, this)
                }
            } else {
                TvContract.buildChannelUri(channelId).apply {
                    contentResolver.update(this, values, null, null)
                    Timber.d("Updated channel %s (%s)", channel.title, this)
                }
            }

            // The logo is the content-type-dependent image for the horizontal layout, picked
            // through ContentUiModel.
            val image =
                ContentUiModel.Builder().withType(channel.type).withImageList(channel.images)
                    .build().getContentTypeDependentImage(Section.Layout.HORIZONTAL)
            if (image != null) {
                // Logos are only collected here and downloaded after every channel row is written,
                // keyed by each channel's logo URI.
                channelLogos[TvContract.buildChannelLogoUri(channelUri)] = image.fullPath
            } else {
                Timber.d("No Channel logo for channel %d", channel.lcnNumber)
            }
        }

        // Each logo is downloaded one after another. A failure on one request does not skip the
        // logos that follow it.
        channelLogos.forEach {
            val channelLogoUri = it.key
            val url = URL(it.value)
            Timber.d("Inserting %s to channel ID %s", url, channelLogoUri)
            val request = Request.Builder().url(url).build()

            @Suppress("BlockingMethodInNonBlockingContext")
            withContext(dispatcherProvider.defaultDispatcher()) {
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        Timber.e("Could not download logo %s, status %d", url, response.code)
                        return@use
                    }
                    response.body?.bytes()?.let { bytes ->
                        writeImage(context, channelLogoUri, bytes)
                    }
                }
            }
        }

        Timber.d("Channels updated")
    }

    /**
     * Builds one program row for the channel row addressed by channelUri. The id comes from the
     * URI's last path segment, e.g. .../channel/42 gives 42.
     */
    fun buildProgramValues(epgItem: EpgItem, channelUri: Uri): ContentValues {
        val channelId = ContentUris.parseId(channelUri)
        val channel = epgItem.channel
        // The candidates are the item's first small EPG image and its channel's first logo, and
        // ImageUtils decides between them.
        val image =
            ImageUtils.chooseImage(
                epgItem.images?.firstOrNull { it.isEpgImageSmall() },
                channel?.images?.firstOrNull { it.isChannelLogo() }
            )

        return ContentValues().apply {
            put(TvContract.Programs.COLUMN_CHANNEL_ID, channelId)
            put(
                TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS,
                epgItem.startTime.millis
            )
            put(
                TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS,
                epgItem.endTime.millis
            )
            put(TvContract.Programs.COLUMN_TITLE, epgItem.title)
            put(TvContract.Programs.COLUMN_LONG_DESCRIPTION, epgItem.description)
            put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION, epgItem.shortDescription)

            // Poster art is set only for a non-empty path, so the column stays unset otherwise.
            if (image != null && image.fullPath.isNotEmpty()) {
                put(TvContract.Programs.COLUMN_POSTER_ART_URI, image.fullPath)
            }
        }
    }

    /**
     * The static wrapper exposes the private writeImage to callers that hold a TvInputClient
     * instance.
     */
    companion object {
        /** Writes [data] as the logo at [channelUri] (ImageDownloadCallback, once a logo is downloaded). */
        @JvmStatic
        fun writeImage(client: TvInputClient, context: Context, channelUri: Uri, data: ByteArray?) =
            client.writeImage(context, channelUri, data)
    }
}
