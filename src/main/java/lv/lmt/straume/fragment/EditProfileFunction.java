/*
 * Kotlin function object bound to a ManageProfilesFragment. Invoking it with a ProfileUiModel
 * forwards the model to the fragment's editProfile and returns Unit.
 */
package lv.lmt.straume.fragment;

import lv.lmt.straume.model.ui.ProfileUiModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EditProfileFunction
extends FunctionReferenceImpl
implements Function1 {
    public EditProfileFunction(Object object) {
        super(1, object, ManageProfilesFragment.class, "editProfile", "editProfile(Llv/lmt/straume/model/ui/ProfileUiModel;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        // Unlike the string-taking references in this package, no null check runs on the argument,
        // so a null model reaches editProfile as is.
        ProfileUiModel profileUiModel = (ProfileUiModel)object;
        ManageProfilesFragment fragment = (ManageProfilesFragment)this.receiver;
        int index = ManageProfilesFragment.DEFAULT_INDEX;
        fragment.editProfile(profileUiModel);
        return Unit.INSTANCE;
    }
}
