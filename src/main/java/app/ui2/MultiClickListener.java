/*
 * One click listener class serves five screens, and the int given to the constructor picks the
 * branch. Target and payload are cast to what that branch expects. Type 0 picks a profile, type 1
 * picks a subscription, and type 2 opens a program card. Type 3 validates and saves an edited
 * profile. Any other value starts Google sign-in from a login fragment.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.databinding.ProfileEditBinding;

import app.epg.ProgramRowAdapter;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import kotlin.text.StringsKt;

import app.dialog.ConfirmationDialogFragment;

import app.coroutines.context.IntentUtils;

import lv.lmt.straume.R;
import lv.lmt.straume.fragment.EditProfileFragment;
import lv.lmt.straume.fragment.LoginFragment;
import lv.lmt.straume.model.ConfirmationDialogType;
import lv.lmt.straume.model.ui.ProfileUiModel;
import lv.lmt.straume.model.ui.SubscriptionUiModel;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    // Selects the handler; what target and payload hold depends on it
    public final int type;

    public MultiClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        switch (this.type) {
            case 0:
                ChooseProfileAdapter profileAdapter2 = (ChooseProfileAdapter) this.target;
                ProfileUiModel profileUiModel = (ProfileUiModel) this.payload;
                Intrinsics.checkNotNullParameter(profileAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(profileUiModel, "$profileUiModel");
                // The UI model is converted to a Profile before the adapter's callback gets it.
                profileAdapter2.onProfileSelected.invoke(IntentUtils.toProfile(profileUiModel));
                return;
            case 1:
                SubscriptionAdapter subscriptionAdapter = (SubscriptionAdapter) this.target;
                SubscriptionUiModel subscriptionUiModel = (SubscriptionUiModel) this.payload;
                int i2 = SubscriptionAdapter.SubscriptionViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(subscriptionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(subscriptionUiModel, "$subscription");
                // Passes the bound SubscriptionUiModel unchanged to the adapter's click callback.
                subscriptionAdapter.onSubscriptionClick.invoke(subscriptionUiModel);
                return;
            case 2:
                ProgramRowAdapter programRowAdapter = (ProgramRowAdapter) this.target;
                ProgramRowAdapter.CardViewHolder cardViewHolder = (ProgramRowAdapter.CardViewHolder) this.payload;
                int i3 = ProgramRowAdapter.CardViewHolder.viewType;
                Intrinsics.checkNotNullParameter(programRowAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cardViewHolder, "this$1");
                // The callback receives the holder's card view rather than a data model.
                programRowAdapter.onProgramClick.invoke(cardViewHolder.cardView);
                return;
            case 3:
                final ProfileEditBinding profileEditBinding = (ProfileEditBinding) this.target;
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.payload;
                Intrinsics.checkNotNullParameter(profileEditBinding, "$this_with");
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                // A name made only of whitespace trims to length 0, so z becomes false and the
                // toast branch below runs instead of saving.
                if (StringsKt.trim(profileEditBinding.nameInput.getText().toString()).toString().length() <= 0) {
                    z = false;
                }
                if (z) {
                    ProfileUiModel profileUiModel2 = profileEditBinding.profile;
                    // z is reused here: it stays true only when a profile is bound and its id is
                    // exactly -1. A null profile or any other id makes it false.
                    if (profileUiModel2 == null || profileUiModel2.getId() != -1) {
                        z = false;
                    }
                    // Saves directly when the child setting is unchanged or the bound profile has
                    // id -1. Otherwise it asks for confirmation first and does not save here.
                    if (!editProfileFragment.isChildChanged() || z) {
                        editProfileFragment.saveProfile();
                        return;
                    }
                    ConfirmationDialogFragment.Companion companion = ConfirmationDialogFragment.Companion;
                    ConfirmationDialogType confirmationDialogType = ConfirmationDialogType.CHANGE_PROFILE_TYPE;
                    // The dialog uses the CHANGE_PROFILE_TYPE type and the on_profile_type_change
                    // text. It is shown in the fragment's child fragment manager, so the result
                    // goes to that fragment.
                    ConfirmationDialogFragment.Companion.newInstance$default(companion, confirmationDialogType, R.string.on_profile_type_change, null, null, null, 28).show(editProfileFragment.getChildFragmentManager(), null);
                    return;
                }
                // Reached only when the trimmed name is empty; nothing is saved.
                String string = editProfileFragment.getString(R.string.toast_no_profile_name_set);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_no_profile_name_set)");
                editProfileFragment.showToast(string, R.color.red);
                return;
            default:
                com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = (com.google.android.gms.auth.api.signin.GoogleSignInClient) this.target;
                Fragment loginFragment = (LoginFragment) this.payload;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                Context context = signInClient.getApplicationContext();
                Intent signInIntent;
                // Picks the sign-in intent for the available implementation
                signInIntent = signInClient.getSignInIntent();
                // The sign-in result comes back to the login fragment with request code 200.
                loginFragment.startActivityForResult(signInIntent, 200);
                return;
        }
    }

    public final Object target;
    public final Object payload;
}
