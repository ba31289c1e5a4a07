/*
 * Focusable card with no data of its own; it only inflates the more-content card layout into
 * itself.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import lv.lmt.straume.R;

public final class MoreContentCardView extends RelativeLayout {
    public MoreContentCardView(Context context) {
        super(context);
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_more_content_card, this, true);
        setFocusable(true);
    }
}
