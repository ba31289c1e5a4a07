/*
 * Continue-watching prompt that reads an image URL, a title, the seconds watched and the total
 * seconds from its arguments. It passes these to the base dialog's loadImage, setTitle and
 * setWeight and offers two buttons. The first button resumes and carries the watched position as a
 * timestamp; the second restarts from the beginning. The two are told apart by their WATCH and
 * RESTART identifiers.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import lv.lmt.straume.R;
import lv.lmt.straume.common.model.WatchedSeconds;
import lv.lmt.straume.common.model.WatchedSecondsKt;
import lv.lmt.straume.model.StraumeDialogButtonData;

import kotlin.jvm.internal.Intrinsics;

public final class ContinueWatchingDialogFragment extends StraumeBaseDialog {

    @Override
    public void onButtonClicked(StraumeDialogButtonData button) {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        String imageUrl = args != null ? args.getString("image_url") : null;

        args = getArguments();
        String titleLabel = args != null ? args.getString("titleLabel") : null;

        args = getArguments();
        // Stays 0 when there are no arguments, which the zero check below relies on.
        long totalSeconds = 0L;
        long secondsW = args != null ? args.getLong("seconds_watched") : 0L;

        args = getArguments();
        if (args != null) {
            totalSeconds = args.getLong("total_seconds");
        }

        // Percent watched; the zero check avoids a float division by zero, which would give NaN or
        // infinity. Example: 90 of 360 seconds gives 25.0.
        float weightPercent = totalSeconds == 0L
                ? 0.0F
                : ((float) secondsW * 100) / (float) totalSeconds;

        // A missing URL is replaced by an empty string rather than passed as null.
        loadImage(imageUrl != null ? imageUrl : "");
        setTitle(titleLabel);
        setWeight(weightPercent);

        // The resume label shows the watched position in parentheses; the long seconds value is
        // narrowed to int before it becomes a timestamp.
        setButtons(
                kotlin.collections.CollectionsKt.listOf(new StraumeDialogButtonData[]{
                        new StraumeDialogButtonData(
                                Integer.valueOf(R.string.straume_dialog_continue_watching),
                                '(' + WatchedSecondsKt.toTimestamp_qwXYcZM(
                                        WatchedSeconds.constructor_impl((int) secondsW)) + ')',
                                null,
                                null,
                                null,
                                StraumeDialogButtonData.Style.NORMAL,
                                null,
                                StraumeDialogButtonData.Identifier.WATCH,
                                null,
                                null,
                                860,
                                null
                        ),
                        new StraumeDialogButtonData(
                                Integer.valueOf(R.string.straume_dialog_watch_from_the_beginning),
                                null,
                                null,
                                null,
                                null,
                                StraumeDialogButtonData.Style.NORMAL,
                                null,
                                StraumeDialogButtonData.Identifier.RESTART,
                                null,
                                null,
                                862,
                                null
                        )
                })
        );
    }
}
