package extensions

import android.content.Intent

/** The intent, set to clear the activities above its target (in a task of its own when started from outside one). */
fun Intent.clearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
