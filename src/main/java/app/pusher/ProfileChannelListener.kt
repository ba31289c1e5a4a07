/*
 * Bridges Pusher's listener callbacks to the client's coroutine flow. Each event's data is parsed
 * as JSON, turned into an event by parseEvent, and then emitted on the client's appScope.
 */
package app.pusher

import com.google.gson.JsonParser
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import kotlinx.coroutines.launch
import timber.log.Timber

/** Hands each event of the profile's private channel, parsed, to the client's event flow. */
class ProfileChannelListener(private val client: PusherWebSocketClient) : PrivateChannelEventListener {
    override fun onEvent(event: PusherEvent) {
        val data = try {
            // Missing data is parsed as the JSON literal null, so parseEvent receives a JsonNull.
            JsonParser.parseString(event.data ?: "null")
        } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket message ${event.eventName}")
            // A malformed payload is only logged, and nothing is emitted for it.
            return
        }
        // Emitting suspends, so it is launched in appScope.
        PusherWebSocketClient.parseEvent(client, event.eventName, data)?.let { parsed ->
            client.appScope.launch { client.eventFlow.emit(parsed) }
        }
    }

    override fun onSubscriptionSucceeded(channelName: String) {
        Timber.d("Pusher subscribed to $channelName")
    }

    override fun onAuthenticationFailure(message: String, e: Exception?) {
        Timber.e(e, "Pusher channel authorisation failed: $message")
    }
}
