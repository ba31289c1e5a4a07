/*
 * Pushes the held profile into the owner's profileChannel, which replays it to later collectors of
 * profileEvents.
 */
package app.profile2

import lv.lmt.straume.common.api.model.Profile

class EmitCachedProfileJob(private val owner: ProfileLocalDataSource, private val profile: Profile) {
    suspend operator fun invoke() {
        owner.profileChannel.emit(profile)
    }
}
