/*
 * Handles clicks for two clear-data actions in one listener, and the int given at construction
 * picks the action. With 0 it expires the stored OAuth2 token and replaces its refresh token with
 * an invalid one. Any other value starts a background clear of too-many-requests state and shows a
 * toast. Both branches reach their state through the fragment's getLoadingController view model.
 */
package app.ui;

import android.view.View;

import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.Oauth2Response;
import lv.lmt.straume.fragment.ClearDataCategoryFragment;
import lv.lmt.straume.viewmodel.ClearDataViewModel;
import app.viewmodel.coroutines.TooManyRequestsClearer;
import auth.TokenStorage;

public final class ClearDataClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 takes the token branch and every other value takes the
     * default branch.
     */
    public final int switching_field;
    public final ClearDataCategoryFragment fragment;

    public ClearDataClickListener2(ClearDataCategoryFragment clearDataCategoryFragment, int i) {
        this.switching_field = i;
        this.fragment = clearDataCategoryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                ClearDataCategoryFragment clearDataCategoryFragment = this.fragment;
                int initMarker = ClearDataCategoryFragment.INIT_MARKER;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clearDataCategoryFragment, "this$0");
                TokenStorage tokenStorage = clearDataCategoryFragment.getLoadingController().tokenStorage;
                Oauth2Response oauth2Response = null;
                // load may return null, and then null is saved back as it is, so save runs whether
                // or not a token was stored.
                Oauth2Response storedResponse = tokenStorage.load();
                if (storedResponse != null) {
                    oauth2Response = storedResponse;
                    // Expire the stored token and break its refresh token
                    oauth2Response.setRead_at_millis(0);
                    oauth2Response.setRefresh_token("broken_refresh_token");
                }
                tokenStorage.save(oauth2Response);
                return;
            default:
                ClearDataCategoryFragment clearDataCategoryFragment2 = this.fragment;
                int initMarkerValue = ClearDataCategoryFragment.INIT_MARKER;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clearDataCategoryFragment2, "this$0");
                ClearDataViewModel viewModel = clearDataCategoryFragment2.getLoadingController();
                Objects.requireNonNull(viewModel);
                // launch returns at once, so the toast below shows before the
                // TooManyRequestsClearer work on the io dispatcher has run. Failures in that work
                // go to coroutineErrorHandler, not to this click.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.io().plus(viewModel.coroutineErrorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new TooManyRequestsClearer(viewModel, null));
                String string = clearDataCategoryFragment2.getString(R.string.toast_successfully_cleared_too_many_requests);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast…leared_too_many_requests)");
                clearDataCategoryFragment2.showToast(string, R.color.accent);
                return;
        }
    }
}
