/*
 * Runs one small deferred task chosen by flags. The tasks are: logging a finished transaction,
 * focusing a view, selecting the first row of the player control rows, and committing a typed
 * channel number. Only 0, 5 and 6 have their own cases, and the state object must match the type
 * its branch casts to.
 */
package app.flow;

import android.view.View;

import androidx.leanback.app.RowsSupportFragment;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.MimeTypes;
import app.repository.ChannelNavigator;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import app.ui.helpers.ViewBindingsKt;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.Collections;
import java.util.Objects;

import lv.lmt.straume.fragment.PlayerControlFragment;

public final class MultiTaskRunnable implements Runnable {

    public final int $flags;
    public final Object $state;

    public MultiTaskRunnable(Object state, int flags) {
        $flags = flags;
        $state = state;
    }

    @Override
    public final void run() {

        // Any $flags value without a case below goes to the default branch, so an unknown value is
        // treated as a ChannelNavigator task.
        switch ($flags) {

            // ($state: QueryCallbackHolder)
            case 0: {

                ((QueryCallbackHolder) $state).delegate.onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());

                return;
            }

            // ($state: View)
            case 5: {

                ((View) $state).requestFocus();

                return;
            }

            // ($state: PlayerControlFragment)
            case 6: {

                // The rows fragment is a late-initialised property. If this branch runs before it
                // is set, it fails with the Kotlin uninitialized-property exception instead of a
                // plain NullPointerException.
                var $this = (PlayerControlFragment) $state;

                var mainRowsFragment = $this.mainRowsFragment;

                if (mainRowsFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRowsFragment");
                    // The Intrinsics call above always throws, so this throw is never reached; it
                    // only ends the branch for the compiler.
                    throw null;
                }

                RowsSupportFragment $receiver = mainRowsFragment;

                ViewBindingsKt.selectRow($receiver, 0, 0);

                return;
            }

            // ($state: ChannelNavigator)
            default: {

                ((ChannelNavigator) $state).commitChannelNumber();

                return;
            }
        }
    }
}
