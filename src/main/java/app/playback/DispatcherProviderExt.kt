package app.playback

import kotlinx.coroutines.CoroutineDispatcher

/** The default dispatcher, under the short name Kotlin callers use. */
fun DispatcherProvider.default(): CoroutineDispatcher = defaultDispatcher()

/** The dispatchers read as properties. */
val DispatcherProvider.defaultDispatcher: CoroutineDispatcher get() = defaultDispatcher()

val DispatcherProvider.io: CoroutineDispatcher get() = io()

val DispatcherProvider.main: CoroutineDispatcher get() = main()

fun DispatcherProvider.mainDispatcher(): CoroutineDispatcher = main()
