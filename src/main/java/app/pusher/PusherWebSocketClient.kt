/*
 * Keeps one Pusher WebSocket connection and subscribes it to a private channel for a single
 * profile, and exposes a shared flow of WebSocketApiEvent values to collectors. acknowledge is the
 * entry point: it returns early when the live connection already listens on the requested
 * profile's channel. Otherwise it disconnects any current connection and, when isLoggedIn returns
 * false and the app key and host are non-empty, builds a new Pusher client and starts connecting.
 * The subscription itself happens later, in the connection listener, once the state reaches
 * CONNECTED; that listener also stores the socket ID in user preferences and clears it on
 * DISCONNECTED. The pusher and privateChannel fields are the state shared across calls, and
 * parseEvent in the companion maps an event name plus JSON payload to a typed event or null.
 */
package app.pusher

import auth.AuthDataSource
import com.google.gson.JsonElement
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpChannelAuthorizer
import json.GsonProvider as GsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.ContentWatchSecondsCreated
import lv.lmt.straume.common.api.model.ContentWatchSecondsUpdated
import lv.lmt.straume.common.api.model.EpgRecordCreated
import lv.lmt.straume.common.api.model.EpgRecordDeleted
import lv.lmt.straume.common.api.model.FavoriteContentCreated
import lv.lmt.straume.common.api.model.FavoriteContentDeleted
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.FavouriteListAdded
import lv.lmt.straume.common.api.model.FavouriteListDeleted
import lv.lmt.straume.common.api.model.FavouriteListUpdated
import lv.lmt.straume.common.api.model.KtnSubscription
import lv.lmt.straume.common.api.model.KtnSubscriptionCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPack
import lv.lmt.straume.common.api.model.KtnSubscriptionPackCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionPackDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPackUpdated
import lv.lmt.straume.common.api.model.KtnSubscriptionUpdated
import lv.lmt.straume.common.api.model.Notification
import lv.lmt.straume.common.api.model.NotificationCreated
import lv.lmt.straume.common.api.model.NotificationDeleted
import lv.lmt.straume.common.api.model.NotificationUpdated
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.ProfileCreated
import lv.lmt.straume.common.api.model.ProfileDeleted
import lv.lmt.straume.common.api.model.ProfileUpdated
import lv.lmt.straume.common.api.model.ReminderCreated
import lv.lmt.straume.common.api.model.ReminderDeleted
import lv.lmt.straume.common.api.model.UserDeleted
import lv.lmt.straume.common.api.model.UserTveCodeProcessed
import lv.lmt.straume.common.api.model.UserUpdated
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.api.model.content.Notifiable
import lv.lmt.straume.common.api.model.profile.EpgRecord
import lv.lmt.straume.common.api.model.profile.FavoriteContent
import preferences.UserPreferences
import app.favorites.ProfileStore
import app.settings2.SettingsSource
import app.user.UserSession
import app.settings2.currentValue
/**
 * host and appKey must both be non-empty or acknowledge only logs a warning; authEndpoint is the
 * URL the HttpChannelAuthorizer calls to authorize private channels, and userAgent is sent in that
 * request's headers.
 */
class PusherWebSocketClient(
    internal val appScope: CoroutineScope,
    private val host: String,
    private val appKey: String,
    private val userAgent: String,
    private val authEndpoint : String,
    private val userLocalDataSource: UserSession,
    private val authenticationDataSource : AuthDataSource,
    private val profileRepository: ProfileStore,
    private val sharedPreferenceManager: UserPreferences,
    private val settingsLocalDataSource : SettingsSource
) : WebSocketEventSource {

    /**
     * Null until acknowledge first builds a client, then replaced by each new build. The
     * early-return check and the connection listener read it through this field, so they always
     * see the newest instance.
     */
    private var pusher : Pusher? = null
    /**
     * Holds the channel named private-profile_<id>; acknowledge compares that name to skip
     * reconnecting, and the listener unsubscribes it before subscribing a new one.
     */
    private var privateChannel: PrivateChannel? = null
    /**
     * Gson instance that parseEvent uses for every payload conversion.
     */
    private val jsonParser = GsonHolder.gson
    /**
     * Replay 0 means a collector only sees events emitted after it starts collecting; the extra
     * buffer of 64 lets tryEmit succeed for up to 64 pending events before slow collectors make it
     * fail.
     */
    internal val eventFlow = MutableSharedFlow<WebSocketApiEvent>(0, 64)
    /**
     * Returns the same flow instance on every call, typed as read-only so callers cannot emit into
     * it.
     */
    override fun getEvents(): SharedFlow<WebSocketApiEvent> =
        eventFlow

    /**
     * Example: with profileId 7, a CONNECTED state and a channel named private-profile_7, the call
     * returns at once; with profileId 8 the old connection is torn down and a new client is built
     * for profile 8.
     */
    override fun acknowledge(profileId: Int?) {

        // A null profileId gives a null eventId, so the early return can never apply and every
        // such call disconnects and rebuilds.
        val eventId = profileId?.toString()

        // Already connected and subscribed to this profile's channel
        if (eventId != null &&
            pusher?.connection?.state == ConnectionState.CONNECTED &&
            privateChannel?.name == "private-profile_$eventId"
        ) return

        // Disconnect is skipped when the connection is already going down or down, and the whole
        // block is skipped while pusher is still null.
        pusher?.connection?.apply {
            if (state != ConnectionState.DISCONNECTING && state != ConnectionState.DISCONNECTED) {
                pusher?.disconnect()
            }
        }

        if (userLocalDataSource.isLoggedIn()) {

        } else {

            // If either value is empty only a warning is logged; the previous client, already
            // disconnected above, stays in the field.
            if (appKey.isNotEmpty() && host.isNotEmpty()) {

                // Uses the first settings entry's ping-pong interval converted to milliseconds,
                // e.g. 30 seconds becomes 30000; with no settings entry it falls back to 50000 ms.
                val activityTimeout =
                    settingsLocalDataSource.observeSettings().currentValue().firstOrNull()?.let { (it.wsPingPongIntervalSeconds * 1000L) }
                        ?: 50000L

                // A fresh Pusher instance is created on every rebuild; the previous one is never
                // reconnected.
                pusher = Pusher(
                    appKey,
                    PusherOptions().apply {
                        // The headers map is built once, here, from the auth response present at
                        // construction time, giving authorization as "<token_type>
                        // <access_token>"; with no auth response, setHeaders receives null.
                        setChannelAuthorizer(HttpChannelAuthorizer(authEndpoint).apply {
                            setHeaders(authenticationDataSource.session.getAuthResponse()?.let {
                                hashMapOf(
                                    "authorization" to "${it.token_type} ${it.access_token}", "User-Agent" to userAgent
                                )
                            })
                        })
                        // Qualified so the constructor's host is used inside this apply block,
                        // whose receiver is the options object.
                        setHost(this@PusherWebSocketClient.host)
                        setUseTLS(true)
                        // Pong timeout and activity timeout are in milliseconds; the reconnect
                        // settings allow up to 62 attempts with a gap of at most 64 seconds
                        // between them.
                        setPongTimeout(10000)
                        setActivityTimeout(activityTimeout)
                        setMaxReconnectionAttempts(62)
                        setMaxReconnectGapInSeconds(64)
                    })

                // Inside this block the local pusher is the non-null new instance; the listener
                // body instead goes through the field.
                pusher?.let { pusher ->
                    val connectionListener = object : ConnectionEventListener {
                        override fun onConnectionStateChange(change: ConnectionStateChange) {
                            Timber.d("Pusher connection state changed from ${change.previousState} to ${change.currentState}")

                            // Only CONNECTED and DISCONNECTED trigger work; all other states are
                            // just logged above.
                            when (change.currentState) {
                                ConnectionState.CONNECTED -> {
                                    Timber.d("Connecting pusher listener")
                                    // The full list of event names is rebuilt on each CONNECTED
                                    // transition, so every reconnect subscribes with the same set.
                                    val events = EventNames.eventIds().map { EventNames.eventName(it) }

                                    (profileId ?: profileRepository.getProfile()?.id)?.let { profileId ->
                                        Timber.d("Connect pusher listener with profile ID: $profileId")
                                        // Unsubscribing the previous channel first keeps at most
                                        // one profile channel subscribed at a time; on a reconnect
                                        // it is the same channel name being dropped and re-added.
                                        privateChannel?.let {
                                            this@PusherWebSocketClient.pusher?.unsubscribe(it.name)
                                        }

                                        val channelListener = ProfileChannelListener(this@PusherWebSocketClient)
                                        // The profileId captured from the acknowledge call, or the
                                        // stored profile's ID if that was null, picks the channel;
                                        // when both are null no channel is subscribed but the
                                        // socket ID is still stored below.
                                        privateChannel = this@PusherWebSocketClient.pusher?.subscribePrivate("private-profile_$profileId",
                                            channelListener,
                                            *(events.toTypedArray())
                                        )

                                    }

                                    // The socket ID is written after each CONNECTED transition, so
                                    // it is refreshed whenever the connection comes back with a
                                    // new ID.
                                    sharedPreferenceManager.store.put("socketConnectionId", this@PusherWebSocketClient.pusher?.connection?.socketId)

                                }

                                // Clearing the stored ID on disconnect keeps a stale socket ID
                                // from being read while there is no connection.
                                ConnectionState.DISCONNECTED -> {
                                    sharedPreferenceManager.store.put("socketConnectionId", null)
                                }

                                else -> {

                                }
                            }
                        }

                        // Errors are only logged; retrying is left to the reconnect settings
                        // passed in the options.
                        override fun onError(message: String, code: String?, e: Exception?) {
                            Timber.e(e, "Pusher error connecting with message: $message and code: $code")
                        }
                    }

                    // The array has one element, ConnectionState.ALL, so the listener is bound
                    // once and receives every state change.
                    arrayOf(ConnectionState.ALL).forEach { state -> pusher.connection.bind(state, connectionListener) }
                    // connect starts the connection asynchronously; subscription waits for the
                    // CONNECTED callback above.
                    pusher.connection.connect()
                }
            } else {
                // Both values are logged so the empty one is visible in the warning.
                Timber.w("Pusher mandatory parameters missing or empty - Pusher app key : $appKey," + " Pusher app host : $host")
            }
        }
    }

    /**
     * parseEvent takes the client explicitly because it lives in the companion and needs the
     * instance's Gson parser.
     */
    companion object {

        // Maps a WebSocket event name and its payload to the matching event
        internal fun parseEvent(client : PusherWebSocketClient, eventName: String, data: JsonElement): WebSocketApiEvent? = when (eventName) {
            "EpgRecordCreated" -> {
                try {
                    // Each payload branch follows this pattern: parse into the model with Gson,
                    // log and return null on any exception, and wrap a non-null result in the
                    // event type; Gson returns null for a JSON null payload, which also yields
                    // null.
                    client.jsonParser.fromJson(data, EpgRecord::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { EpgRecordCreated(it) }
            }

            "EpgRecordDeleted" -> {
                try {
                    client.jsonParser.fromJson(data, EpgRecord::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { EpgRecordDeleted(it) }
            }

            "ProfileCreated" -> {
                try {
                    // All three profile events share the Profile model and differ only in the
                    // wrapper type.
                    client.jsonParser.fromJson(data, Profile::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { ProfileCreated(it) }
            }

            "ProfileDeleted" -> {
                try {
                    client.jsonParser.fromJson(data, Profile::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { ProfileDeleted(it) }
            }

            "ProfileUpdated" -> {
                try {
                    client.jsonParser.fromJson(data, Profile::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { ProfileUpdated(it) }
            }

            "KtnSubscriptionCreated" -> {
                try {
                    // Subscription created, deleted and updated all parse the same KtnSubscription
                    // model.
                    client.jsonParser.fromJson(data, KtnSubscription::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { KtnSubscriptionCreated(it) }
            }

            "KtnSubscriptionDeleted" -> {
                try {
                    client.jsonParser.fromJson(data, KtnSubscription::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { KtnSubscriptionDeleted(it) }
            }

            "KtnSubscriptionUpdated" -> {
                try {
                    client.jsonParser.fromJson(data, KtnSubscription::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { KtnSubscriptionUpdated(it) }
            }

            "KtnSubscriptionPackCreated" -> {
                // Subscription pack events mirror the subscription branches, using
                // KtnSubscriptionPack as the model.
                try {
                    client.jsonParser.fromJson(data, KtnSubscriptionPack::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { KtnSubscriptionPackCreated(it) }
            }

            "KtnSubscriptionPackDeleted" -> {
                try {
                    client.jsonParser.fromJson(data, KtnSubscriptionPack::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { KtnSubscriptionPackDeleted(it) }
            }

            "KtnSubscriptionPackUpdated" -> {
                try {
                    client.jsonParser.fromJson(data, KtnSubscriptionPack::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { KtnSubscriptionPackUpdated(it) }
            }

            "FavoriteListCreated" -> {
                // The wire name says Created but the emitted event is FavouriteListAdded; the
                // wrapper types also use the spelling Favourite while the wire names use Favorite.
                try {
                    client.jsonParser.fromJson(data, FavoriteTvChannelList::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { FavouriteListAdded(it) }
            }

            "FavoriteListDeleted" -> {
                try {
                    client.jsonParser.fromJson(data, FavoriteTvChannelList::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { FavouriteListDeleted(it) }
            }

            "FavoriteListUpdated" -> {
                try {
                    client.jsonParser.fromJson(data, FavoriteTvChannelList::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { FavouriteListUpdated(it) }
            }

            "ReminderCreated" -> {
                try {
                    // Both reminder events parse the payload as Notifiable before wrapping it.
                    client.jsonParser.fromJson(data, Notifiable::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { ReminderCreated(it) }
            }

            "ReminderDeleted" -> {
                try {
                    client.jsonParser.fromJson(data, Notifiable::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { ReminderDeleted(it) }
            }

            "ContentWatchSecondsUpdated" -> {
                try {
                    // Updated and Created watch-seconds events parse the same ContentWatchSeconds
                    // model; only the wrapper differs.
                    client.jsonParser.fromJson(data, ContentWatchSeconds::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { ContentWatchSecondsUpdated(it) }
            }

            "ContentWatchSecondsCreated" -> {
                try {
                    client.jsonParser.fromJson(data, ContentWatchSeconds::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { ContentWatchSecondsCreated(it) }
            }

            "UserTveCodeProcessed" -> {
                // These three user events ignore the payload entirely and return a shared
                // INSTANCE, so even a malformed payload still produces an event.
                UserTveCodeProcessed.INSTANCE
            }

            "UserDeleted" -> {
                UserDeleted.INSTANCE
            }

            "UserUpdated" -> {
                UserUpdated.INSTANCE
            }

            "ProfileFavoriteCreated" -> {
                try {
                    // The wire names use the ProfileFavorite prefix while the emitted types are
                    // FavoriteContentCreated and FavoriteContentDeleted, both built from
                    // FavoriteContent.
                    client.jsonParser.fromJson(data, FavoriteContent::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { FavoriteContentCreated(it) }
            }

            "ProfileFavoriteDeleted" -> {
                try {
                    client.jsonParser.fromJson(data, FavoriteContent::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { FavoriteContentDeleted(it) }
            }

            "NotificationCreated" -> {
                try {
                    // The three notification events share the Notification model; any event name
                    // not listed in this when falls to the final branch and returns null.
                    client.jsonParser.fromJson(data, Notification::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { NotificationCreated(it) }
            }

            "NotificationUpdated" -> {
                try {
                    client.jsonParser.fromJson(data, Notification::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { NotificationUpdated(it) }
            }

            "NotificationDeleted" -> {
                try {
                    // Deleted notifications still carry a full Notification payload, so a payload
                    // that fails to parse here drops the deletion event.
                    client.jsonParser.fromJson(data, Notification::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed parsing WebSocket element")
                    null
                }?.let { NotificationDeleted(it) }
            }

            else -> null

        }

    }
}
