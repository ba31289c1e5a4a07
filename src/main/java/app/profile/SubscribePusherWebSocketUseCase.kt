/*
 * Turns the repository's raw web socket events into UI events by passing each one through
 * WebSocketEventUseCase, then shares the mapped stream as a single hot flow in the application
 * scope, so the mapping runs once per event however many collectors subscribe.
 */
package app.profile

import app.content2.ProfileRepository
import app.usecase.websocket.WebSocketEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import lv.lmt.straume.common.api.model.WebSocketUiEvent

class SubscribePusherWebSocketUseCase(
    profileRepository: ProfileRepository,
    private val webSocketEventUseCase: WebSocketEventUseCase,
    private val appScope: CoroutineScope,
) : WebSocketEventSource {

    /**
     * Collection starts eagerly at construction, and shareIn's default replay is zero, so a
     * subscriber that arrives late misses the events emitted before it subscribed.
     */
    private val uiEvents: SharedFlow<WebSocketUiEvent> =
        profileRepository.webSocketDataSource.events
            .map { event -> webSocketEventUseCase(event) }
            .shareIn(appScope, SharingStarted.Eagerly)

    override fun events(): SharedFlow<WebSocketUiEvent> = uiEvents
}
