package app.profile2

import lv.lmt.straume.common.api.model.Profile

/** The profile data sources' local store goes by this name too: it is [ProfileLocalDataSource]. */
typealias ProfileLocalDataSource2 = ProfileLocalDataSource

/** Takes a read-only list as well: the stored list is a copy of it. */
fun ProfileLocalDataSource.updateProfileList(updatedProfileList: List<Profile>) =
    updateProfileList(updatedProfileList.toMutableList())
