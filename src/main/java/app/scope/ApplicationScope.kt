package app.scope

import kotlinx.coroutines.CoroutineScope

/** The app-wide coroutine scope: work launched here outlives the screens that start it. */
interface ApplicationScope : CoroutineScope
