package app.events

import androidx.lifecycle.MutableLiveData
import app.util2.OneShot

/** Posts [value] as a one-shot event (from any thread), as the details' play click emits it. */
fun <T> MutableLiveData<OneShot<T>>.emitEvent(value: T) {
    postValue(OneShot(value))
}
