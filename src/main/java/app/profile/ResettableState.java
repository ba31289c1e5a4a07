package app.profile;

import profile.ProfileSyncer;

/**
 * Reset contract. The argument to Defaults.reset must be a ProfileSyncer, or the cast throws.
 */
public interface ResettableState {
    public static final class Defaults {
        // Default-argument helper; only the state argument is used
        public static void reset(ResettableState state, Integer value, int mask, Object marker) {
            ((ProfileSyncer) state).repository.state.set(null);
        }
    }

    /**
     * Brings the profile state up to date from its source, as the syncer behind this state does
     * (ProfileSyncer.syncProfile: its kind's sync); the delete of the active profile ends with it.
     */
    default Object refresh(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return ((ProfileSyncer) this).syncProfile(continuation);
    }

    /** Resets the state (the default-argument form: no value). */
    default void reset() {
        Defaults.reset(this, null, 1, null);
    }
}
