package app.util2

import androidx.lifecycle.MutableLiveData

/** Posts [value] as a one-shot event, from any thread. */
fun <T> MutableLiveData<OneShot<T>>.postEvent(value: T) {
    postValue(OneShot(value))
}

/** Sets [value] as a one-shot event, on the main thread. */
fun <T> MutableLiveData<OneShot<T>>.sendEvent(value: T) {
    this.value = OneShot(value)
}
