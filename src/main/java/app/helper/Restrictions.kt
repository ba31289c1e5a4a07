package app.helper

import restrictions.RestrictionPolicy

/** The restriction a streaming source carries, as the user is told it (BackgroundExecutors). */
fun createRestriction(restriction: String): RestrictionPolicy = BackgroundExecutors.createRestriction(restriction)
