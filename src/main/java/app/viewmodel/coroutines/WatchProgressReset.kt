package app.viewmodel.coroutines

import profile.ProfileRecordApi

/**
 * Where a details screen's play click resets the watch progress of a content watched to its end
 * (PlayClickContinuation): the profile's progress records.
 */
class WatchProgressReset(val contentProgressHelper: ProfileRecordApi)
