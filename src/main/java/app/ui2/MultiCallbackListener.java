/*
 * One object that can serve as four different callbacks, each casting owner to the type it needs.
 * It is a key intercept for a CustomChannelListAdapter, an Action for a SeriesHeader, a fragment
 * result listener for a ProfileFragment and a task success listener for a CompletableDeferred.
 * Register an instance only for the callback that matches its owner, because any other call fails
 * at the cast.
 */
package app.ui2;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentResultListener;
import androidx.leanback.widget.BaseGridView;

import app.di2.SeriesHeader;
import lv.lmt.straume.fragment.ProfileFragment;
import kotlin.Unit;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class MultiCallbackListener implements BaseGridView.OnKeyInterceptListener, com.google.android.gms.tasks.OnSuccessListener, FragmentResultListener, Action {
    public final Object owner;

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        boolean handled = false;
        CustomChannelListAdapter adapter = (CustomChannelListAdapter) this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Key code 21 is D-pad left
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            Function0<Unit> onSaveRequested = adapter.onSaveRequested;
            if (onSaveRequested != null) {
                onSaveRequested.invoke();
            }
            // The left key is consumed even when onSaveRequested is null, and the event action is
            // not checked, so every left-key event triggers the callback; other keys return false
            // and keep travelling.
            handled = true;
        }

        return handled;
    }

    @Override
    public void run() {
        SeriesHeader header = (SeriesHeader) this.owner;
        Intrinsics.checkNotNullParameter(header, "$this_apply");
        header.getSeriesHeaderProcessor().onFavoriteToggle();
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        ProfileFragment fragment = (ProfileFragment) this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The request key is ignored; only a bundle whose error_dialog_bundle entry equals
        // error_dialog_dismiss reaches the view model, and a missing entry compares as not equal.
        if (Intrinsics.areEqual("error_dialog_dismiss", bundle.getString("error_dialog_bundle"))) {
            fragment.getLoadingController().onErrorDismissed();
        }

    }

    @Override
    public void onSuccess(Object result) {
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) this.owner;
        Intrinsics.checkNotNullParameter(deferred, "$deferred");
        // Resumes whatever awaits the deferred with the task's result; a later completion does not
        // change an already completed deferred.
        deferred.complete(result);
    }


    public MultiCallbackListener(Object owner) {
        this.owner = owner;
    }
}
