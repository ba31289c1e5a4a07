package time

import app.time.DateConverter

/** The guide's first instant: 00:00 seven days ago (see DateConverter). */
fun epgStartMillis(): Long = DateConverter.getWindowStartMillis()

/** The guide's last instant: 00:00 seven days ahead. */
fun epgEndMillis(): Long = DateConverter.getWindowEndMillis()
