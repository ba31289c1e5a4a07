package app.profile

import lv.lmt.straume.common.api.model.Profile

/** Gives the active profile, or null when none is active. */
interface RemoteService {
    suspend operator fun invoke(): Profile?
}
