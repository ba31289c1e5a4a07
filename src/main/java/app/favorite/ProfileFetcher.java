/*
 * Wraps one local profile cache operation in a suspending call whose kind is fixed at
 * construction. Kind 1 adds the profile; every other kind deletes it.
 */
package app.favorite;

import app.content2.ProfileRepository;
import lv.lmt.straume.common.api.model.Profile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileFetcher {
    public final int kind;
    public final ProfileRepository profileRepository;

    public ProfileFetcher(ProfileRepository profileRepository, int i) {
        this.kind = i;
        // Every branch does the same non-null check and assignment, so kind only matters in fetch.
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
                this.profileRepository = profileRepository;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
                this.profileRepository = profileRepository;
                return;
            default:
                Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
                this.profileRepository = profileRepository;
                return;
        }
    }

    /**
     * Follows the coroutine convention: returning COROUTINE_SUSPENDED means the result arrives
     * later through the continuation.
     */
    public final Object fetch(Profile profile, Continuation<? super Unit> continuation) {
        Object result;
        switch (this.kind) {
            case 1:
                // The add call's result is returned unchanged.
                result = this.profileRepository.addProfileToLocalCache(profile, continuation);
                break;
            default:
                Object deleteResult = this.profileRepository.deleteProfileFromLocalCache(profile, continuation);
                result = deleteResult;
                // A delete that finishes without suspending returns Unit in place of the
                // repository's value; a suspended marker passes through.
                if (deleteResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                    break;
                }
                break;
        }
        return result;
    }
}
