package app.coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A marker value, told apart by identity (NO_THREAD_ELEMENTS).
 */
internal class ThreadSymbol(val name: String) {
    override fun toString() = "<$name>"
}

/**
 * The thread-context elements of a context and the old values that updateThreadContext saved for
 * them, each at the element's index.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}
