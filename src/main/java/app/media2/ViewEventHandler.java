/*
 * One class that serves several callback roles, chosen by the target and kind it is built with. As
 * a ScoreProvider it treats the target as a Format and scores a MediaCodecInfo by whether it
 * supports that format. As a key interceptor it treats the target as a SubscriptionFragment. As an
 * item-selected listener it casts the target to a page, player-control, profile or series-details
 * fragment, depending on kind. Each method casts the target itself, so a handler used in a role
 * that does not match its target throws ClassCastException.
 */
package app.media2;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import app.databinding.SubscriptionBinding;


import app.di2.PagePartListRow;

import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.fragment.PageFragment;
import lv.lmt.straume.fragment.PlayerControlFragment;
import lv.lmt.straume.fragment.ProfileFragment;
import lv.lmt.straume.fragment.SeriesDetailsFragment;
import lv.lmt.straume.fragment.SubscriptionFragment;
import lv.lmt.straume.model.StraumeBackground;
import lv.lmt.straume.model.ui.ProfileUiModel;
import lv.lmt.straume.view.PosterCardView;
import lv.lmt.straume.viewmodel.MainViewModel;

import org.joda.time.DateTime;

import com.google.android.exoplayer2.Format;

public final class ViewEventHandler implements ScoreProvider, BaseOnItemViewSelectedListener, BaseGridView.OnKeyInterceptListener {
    public final Object target;
    /**
     * Picks the onItemSelected branch: 1 is the page fragment, 2 player control, 3 profile, and
     * any other value series details.
     */
    public final int kind;
    public ViewEventHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public int getScore(Object obj) {

        Format format = (Format) target;
        try {
            MediaCodecInfo program = (MediaCodecInfo) obj;
            // A supported format scores 1 and an unsupported one 0, so ScoreComparator sorts
            // supporting decoders first.
            return program.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            // A failed query scores -1, which ranks that decoder below unsupported ones.
            return -1;
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
        int i = SubscriptionFragment.DEFAULT_TYPE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keyEvent, "it");
        boolean z = true;
        SubscriptionBinding subscriptionBinding = subscriptionFragment.binding;
        // A null binding makes the Kotlin helper throw, so the following throw null is never
        // reached.
        if (subscriptionBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (subscriptionBinding.channelsGridView.getSelectedPosition() != subscriptionFragment.getAdapter().getItemCount() - 1 || keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            // Returning false lets the grid handle every other key as usual.
            z = false;
        } else {
            SubscriptionBinding subscriptionBinding2 = subscriptionFragment.binding;
            if (subscriptionBinding2 != null) {
                subscriptionBinding2.retryBtn.requestFocus();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return z;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Object obj2) {

        int i = this.kind;
        switch ( i ) {
            case 1: {
                PageFragment pageFragment = (PageFragment) this.target;
                int i3 = PageFragment.NO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageFragment, "this$0");
                // obj2 is the selected row; when it is null the background stays unchanged.
                if (obj2 != null) {
                    View view = (viewHolder == null) ? null : viewHolder.view;
                    // A poster card gives a vertical layout and any other view a horizontal one;
                    // the layout goes with the item to updateBackground.
                    Section.Layout layout = (view instanceof PosterCardView) ? Section.Layout.VERTICAL : Section.Layout.HORIZONTAL;
                    ((MainViewModel) pageFragment.mainViewModel$delegate.getValue()).updateBackground(obj, layout);
                    return;
                }
                return;
            }
            case 2: {
                PlayerControlFragment playerControlFragment = (PlayerControlFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment, "this$0");
                // Player-control selections and series-details selections both go to that
                // fragment's series rows handler.
                playerControlFragment.getSeriesRowsHandler().onRowItemSelected(obj);
                return;
            }
            case 3: {
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // A row that is not a ListRow is treated as no row.
                ListRow listRow = obj2 instanceof ListRow ? (ListRow) obj2 : null;
                if (obj instanceof ProfileUiModel) {
                    ListRow listRow2 = profileFragment.profileRow;
                    // A profile item resets the background to the default unless the remembered
                    // row is a PagePartListRow.
                    if (listRow2 == null || !(listRow2 instanceof PagePartListRow)) {
                        profileFragment.getMainViewModel().setStraumeBackground(StraumeBackground.DefaultBackground.INSTANCE);
                    }
                } else if (listRow != null) {
                    View view2 = (viewHolder == null) ? null : viewHolder.view;
                    Section.Layout layout2 = (view2 instanceof PosterCardView) ? Section.Layout.VERTICAL : Section.Layout.HORIZONTAL;
                    profileFragment.getMainViewModel().updateBackground(obj, layout2);
                }
                // The row is remembered only for non-null items, so the next profile selection
                // checks the row of the last real item.
                if (obj != null) {
                    profileFragment.profileRow = listRow;
                    return;
                }
                return;
            }
            default: {
                SeriesDetailsFragment seriesDetailsFragment = (SeriesDetailsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesDetailsFragment, "this$0");
                seriesDetailsFragment.getSeriesRowsHandler().onRowItemSelected(obj);
                return;
            }
        }
    }
}
