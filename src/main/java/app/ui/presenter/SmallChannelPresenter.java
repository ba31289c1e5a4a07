/*
 * Presents small channel cards. Creation builds a SmallChannelCardView whose width comes from dp
 * and whose height copies the parent's, and binding sets a ContentUiModel on it. Items of other
 * types leave the card as it was, and unbinding does nothing.
 */
package app.ui.presenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import errors.ProfileSaveException;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.SmallChannelCardView;

public final class SmallChannelPresenter extends Presenter {
    public final int widthDp;

    public SmallChannelPresenter(int width) {
        this.widthDp = width;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        try {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(item, "item");
            View view = viewHolder.view;
            // A holder whose view is of another type fails with ProfileSaveException, which
            // rethrowUnchecked passes on unchanged.
            SmallChannelCardView cardView = view instanceof SmallChannelCardView ? (SmallChannelCardView) view : null;
            if (cardView == null) {
                throw new ProfileSaveException(
                        "Expected SmallChannelCardView, but got " + viewHolder.view);
            } else {
                if (item instanceof ContentUiModel) {
                    cardView.setContentUiModel((ContentUiModel) item);
                }

            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Unit 1 is dip, so for example 120 dp at density 1.5 gives 180 px.
        int width = (int) TypedValue.applyDimension(1, (float) this.widthDp, parent.getContext().getResources().getDisplayMetrics());
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        SmallChannelCardView cardView = new SmallChannelCardView(context);
        Presenter.ViewHolder holder = new Presenter.ViewHolder(cardView);
        // Cards take the full height of the row.
        int height = parent.getLayoutParams().height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        holder.view.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /**
     * Throws the throwable as it is, so checked exceptions pass through onBindViewHolder without a
     * throws clause.
     */
    private static  <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable th) throws T {
        throw (T) th;
    }
}
