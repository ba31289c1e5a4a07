package util

import org.joda.time.DateTime

/** True when other is the same instant (equal millis); a null other never is. */
fun DateTime.sameMillis(other: DateTime?): Boolean = other != null && millis == other.millis
