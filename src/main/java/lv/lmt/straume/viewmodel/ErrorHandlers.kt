package lv.lmt.straume.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import viewmodel.BaseViewModel

/** This handler, then [onError] with the same exception. */
fun CoroutineExceptionHandler.withErrorHandler(onError: (Throwable) -> Unit): CoroutineExceptionHandler =
    BaseViewModel.ChainedErrorHandler(CoroutineExceptionHandler.Key, this, onError)

/** The view model's coroutine error handler, under the name the details view models use. */
val BaseViewModel.coroutineExceptionHandler: CoroutineExceptionHandler get() = coroutineErrorHandler
