/*
 * Saves and restores the thread-local state of every ThreadContextElement in a coroutine context.
 * countThreadElements folds the context into 0, the single element, or a count.
 * updateThreadContext turns that into NO_THREAD_ELEMENTS, the single element's old value, or a
 * ThreadState filled by UPDATE_STATE. Its return value must be handed back to restoreThreadContext
 * to undo the update.
 */
package app.coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

@JvmField
internal val NO_THREAD_ELEMENTS = ThreadSymbol(name = "NO_THREAD_ELEMENTS")

// Number of ThreadContextElements in the CoroutineContext
@JvmField
internal val COUNT_FOLD: (Any?, Element) -> Any? = { countOrElement, element ->
  if (element !is ThreadContextElement<*>) {
    countOrElement
  } else {
    // For no elements this yields 0, for one the element itself, and from two on a count. The
    // first match turns 0 into the element; the second sees a non-Int, reads it as 1 and gives 2.
    val intVal = countOrElement as? Int ?: 1
    if (intVal == 0) element else intVal + 1
  }
}

@JvmField
internal val FIND_ONE: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? = { found, element ->
  found
    ?: element as? ThreadContextElement<*> // First found ThreadContextElement
}

@JvmField
internal val UPDATE_STATE: (ThreadState, Element) -> ThreadState = { state, element ->
  if (element is ThreadContextElement<*>) {
    val index = state.index
    val oldState = element.updateThreadContext(state.context)
    state.values[index] = oldState
    state.index = index + 1
    state.elements[index] = element as ThreadContextElement<Any?>
  }
  state
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
  if (oldState === NO_THREAD_ELEMENTS) return
  when (oldState) {
    is ThreadState -> {
      // Restore in reverse order of the update
      for (i in oldState.elements.indices.reversed()) {
        oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
      }
    }

    else -> {
      // Only reached when exactly one element was updated, so the first ThreadContextElement found
      // is the one that gets its old state back.
      val element = context.fold(initial = null, operation = FIND_ONE)

      (element as ThreadContextElement<Any?>).restoreThreadContext(
        context,
        oldState
      )
    }
  }
}

fun countThreadElements(context: CoroutineContext): Any = context.fold(initial = 0, operation = COUNT_FOLD)!!

// Returns the old state
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
  // The oldState parameter is really a cached count-or-element; when it is null, the context is
  // folded again.
  val countOrElement = oldState ?: countThreadElements(context) // compute if needed
  return when {
    countOrElement === 0 -> NO_THREAD_ELEMENTS
    countOrElement is Int -> context.fold(initial = ThreadState(context, countOrElement), operation = UPDATE_STATE)
    else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
  }
}
