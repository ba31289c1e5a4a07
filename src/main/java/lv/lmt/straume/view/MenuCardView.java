/*
 * Focusable card that inflates the menu card layout into itself and shows one image. setImageUrl
 * passes the URL and the binding's image view to ImageLoader.loadForLayout with the horizontal
 * section layout.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageBaseBinding;

import app.image.ImageLoader;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.section.Section;

public final class MenuCardView extends RelativeLayout {
    private final ImageBaseBinding binding;

    public MenuCardView(Context context) {
        super(context);
        this.binding = (ImageBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_menu_card, this, true);
        // Being focusable lets keyboard or D-pad focus land on the card.
        setFocusable(true);
    }

    public final void setImageUrl(String str) {
        ImageView imageView = this.binding.imageIv;
        ImageLoader.loadForLayout(str, imageView, Section.Layout.HORIZONTAL);
    }
}
