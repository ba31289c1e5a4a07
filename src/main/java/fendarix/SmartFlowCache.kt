package fendarix

import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime
import time.Clock

class SmartFlowCache<T>(
  private val loader: suspend () -> T,
  private val validity: (() -> Boolean)?,
  private val ttlMillis: Long
) {

  private var value: T? = null
  private var updatedAt: Long = 0

  // reloads when the value is invalid (or missing), otherwise only once it has expired
  val valueFlow = flow<T> {
    // Without a validity check, only a missing value triggers a reload, and then the flow emits
    // once after loading.
    if (validity?.invoke() ?: (value == null)) {
      refresh()
    } else if (updatedAt + ttlMillis < Clock.currentTimeMillis()) {
      // An expired value makes collectors see two emissions, the stale value and then the reloaded
      // one.
      value?.let { emit(it) } // let's emit back the old value before refreshing
      refresh()
    }
    value?.let { emit(it) }
  }

  private suspend fun refresh() {
    value = loader()
    updatedAt = Clock.currentTimeMillis()
  }

  fun setValue(newValue: T) {
    value = newValue
    updatedAt = DateTime().millis
  }
}
