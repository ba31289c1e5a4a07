package rx

import io.reactivex.disposables.Disposable

/** Disposes the subscription unless there is none or it is disposed already. */
fun disposeSafely(disposable: Disposable?) {
    if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
    }
}
