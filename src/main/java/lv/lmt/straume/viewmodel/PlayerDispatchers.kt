package lv.lmt.straume.viewmodel

import app.playback.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers under the names the player's view model uses. */
internal fun DispatcherProvider.ioDispatcher(): CoroutineDispatcher = io()

internal fun DispatcherProvider.mainDispatcher(): CoroutineDispatcher = main()
