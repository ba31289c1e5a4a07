@file:JvmName("ObservableKt")

package app.extension

import androidx.databinding.Observable

/** Calls l with this observable on each of its property changes (see addOnPropertyChanged). */
fun <T : Observable> T.observeProperty(l: (T) -> Unit): Observable.OnPropertyChangedCallback =
    addOnPropertyChanged(l)
