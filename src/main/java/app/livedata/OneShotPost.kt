package app.livedata

import androidx.lifecycle.MutableLiveData
import app.util2.OneShot

/** Posts the value, wrapped to be handled once, from any thread. */
fun <T> MutableLiveData<OneShot<T>>.post(value: T) = postValue(OneShot(value))
