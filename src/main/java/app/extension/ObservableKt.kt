package app.extension

import androidx.databinding.Observable

/**
 * Subscribes to Observable properties changes and will return a callback that can be used to unsubscribe
 *
 * @param this This observable object
 * @param l Lambda callback to return for subscribed property change
 * @return An [Observable.OnPropertyChangedCallback] that can be used for subscription
 */
fun <T : Observable> T.addOnPropertyChanged(
    l: (T) -> Unit
): Observable.OnPropertyChangedCallback {
    val listener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Sender is cast to T because this callback is registered only on this object.
            l(sender as T)
        }
    }

    this.addOnPropertyChangedCallback(listener)

    // Keep this to pass to removeOnPropertyChangedCallback, or the subscription stays.
    return listener
}
