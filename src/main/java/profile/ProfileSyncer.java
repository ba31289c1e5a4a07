package profile;

import app.content2.ProfileRepository;

import app.profile.ResettableState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The kind given at construction fixes which sync runs. The reportRecord defaults cast their
 * receiver to this class.
 */
public final class ProfileSyncer implements ProfileRecordApi, ResettableState {
    public final int kind;
    public final ProfileRepository repository;

    public ProfileSyncer(ProfileRepository profileRepository, int kind) {
        this.kind = kind;
        this.repository = profileRepository;
    }

    // kind 0 syncs the local profiles, any other kind reloads the current profile from the API
    public Object syncProfile(Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = this.repository.getProfileLocalDataSource().syncProfiles(continuation);
                // A suspension marker must be passed up unchanged so that the caller suspends. A
                // finished result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                return this.repository.getCurrentProfileFromApi(continuation);
        }
    }

    /** The active profile, as the API gives it now (null for a guest). */
    public Object getActiveProfile(Continuation<? super lv.lmt.straume.common.api.model.Profile> continuation) {
        return this.repository.getCurrentProfileFromApi(continuation);
    }
}
