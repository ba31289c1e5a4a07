package app.viewmodel.coroutines

/** The request to open the player that a details header's play click emits (PlayClickContinuation). */
typealias PlayNavigationEvent = PlayEvent
