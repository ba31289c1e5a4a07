/*
 * Base presenter for fixed-size cards: onCreateViewHolder builds a view of cardClass through its
 * one-argument Context constructor, wraps it in a CardViewHolder and sizes it from cardWidth,
 * while subclasses supply the binding. Reflection errors during construction are logged through
 * Timber, not thrown. Unbinding does nothing.
 */
package app.ui.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import timber.log.Timber;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class CardPresenter extends ScopedPresenter  {
    public final Class<? extends View> cardClass;
    /**
     * Width in dp, read on every onCreateViewHolder call, so changing it affects only holders
     * created afterwards.
     */
    public int cardWidth;

    public CardPresenter(Class<? extends View> cardClass, int cardWidth) {
        this.cardClass = cardClass;
        this.cardWidth = cardWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        final Resources resources = viewGroup.getContext().getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cardWidth,
                displayMetrics);
        int extraHeightDp = 40;
        int extraHeightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                extraHeightDp,
                displayMetrics);
        final Context context = viewGroup.getContext();
        View view = null;
        try {
            // Only a constructor taking exactly a Context is looked up; getDeclaredConstructor
            // also finds non-public ones, but newInstance then fails with IllegalAccessException
            // for one that is not accessible.
            Constructor<? extends View> cstr = cardClass.getDeclaredConstructor(Context.class);
            view = cstr.newInstance(context);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Timber.e(e);
        }

        Presenter.ViewHolder viewHolder = new CardViewHolder(view);

        // Height keeps a 1:1.414 ratio to the width, plus a fixed extra.
        final int height = (int) (width * 1.4140000343322754) + extraHeightPx;
        // Example at density 2.0 with cardWidth 100: width is 200 px, extraHeightPx is 80, and
        // height is (int)(200 × 1.414…) = 282 plus 80, so 362 px; each cast truncates.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, height);
        viewHolder.view.setLayoutParams(params);

        return viewHolder;
    }

    @Override public void onUnbindViewHolder(ViewHolder viewHolder) {}

    public class CardViewHolder extends ViewHolder {
        public CardViewHolder(View view) {
            super(view);
        }
    }

}
