/*
 * Adapts ChooseProfileFragment's static selectProfile to a Kotlin one-argument function, so each
 * profile passed to invoke is handed on with the fragment given at construction.
 */
package lv.lmt.straume.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lv.lmt.straume.common.api.model.Profile;

/**
 * The profile chooser's selection callback (ChooseProfileAdapter.onProfileSelected): the profile picked
 * in ChooseProfileFragment's list is selected there.
 */
public final class ActiveProfileSetter extends Lambda<Unit> implements Function1<Profile, Unit> {
    public final ChooseProfileFragment fragment;

    public ActiveProfileSetter(ChooseProfileFragment fragment) {
        // The 1 is the function's arity, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Profile profile) {
        // A null profile fails here, before the fragment is reached.
        Intrinsics.checkNotNullParameter(profile, "p0");
        ChooseProfileFragment.selectProfile(this.fragment, profile);
        return Unit.INSTANCE;
    }
}
