package app.tv.util

import kotlinx.coroutines.CoroutineScope

/** Throws CancellationException when the scope has been cancelled (TvHelpers.cancelScope). */
fun CoroutineScope.cancelScope() = TvHelpers.cancelScope(this)
