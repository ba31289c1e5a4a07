/*
 * Presents a row as a bare title text view. It drops the leanback header presenter and the default
 * selection dimming, styles a TextView on creation and binds nothing.
 */
package app.ui.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.RowPresenter;

import app.device.info.AppTypefaces;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;

public final class    HeaderRowPresenter extends RowPresenter {
    public static final class TitleViewHolder extends RowPresenter.ViewHolder {
        public TitleViewHolder(View view) {
            super(view);
        }
    }

    @Override  // RowPresenter
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextView textView = new TextView(parent.getContext());
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        TextView textView2 = textView;
        // The light font is loaded once and shared.
        Typeface typeface;
        // The check and the load happen under the class lock, so concurrent callers here load the
        // font at most once; if loading returns null, the next call tries again.
        synchronized (AppTypefaces.class) {
            if (AppTypefaces.lightTypeface == null) {
                AppTypefaces.lightTypeface = ResourcesCompat.getFont(context, R.font.geometrianarrow_light);
            }
            typeface = AppTypefaces.lightTypeface;
        }
        textView2.setTypeface(typeface);
        // Unit 2 is sp, so the size 13 follows the user's font scale. The color -1 is opaque white
        // in ARGB.
        textView2.setTextSize(2, 13.0F);
        textView2.setTextColor(-1);
        int padding = (int)parent.getContext().
                getResources().getDimension(R.dimen.horizontal_to_rows_view_margin);
        // Uses the horizontal margin in pixels on both sides and a 20 px gap at the bottom. Top
        // padding is zero.
        textView.setPadding(padding, 0, padding, 20);
        return new TitleViewHolder(textView);
    }

    public HeaderRowPresenter() {
        super();
        // With no header presenter, the row shows only the view built by createRowViewHolder.
        setHeaderPresenter(null);
    }

    @Override  // RowPresenter
    public boolean isUsingDefaultSelectEffect() {
        return false;
    }

    @Override  // RowPresenter
    public void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
