package app.profile

import lv.lmt.straume.common.api.model.Profile

/** Gives the signed-in user's profiles. */
interface ProfileDataSource {
    suspend operator fun invoke(): List<Profile>
}
