/*
 * Wraps a data-bound description section layout in a RelativeLayout and pushes a
 * DescriptionSectionUiModel into it on demand.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.DescriptionSectionBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.DescriptionSectionUiModel;

public final class DescriptionSectionView extends RelativeLayout {
    private final DescriptionSectionBinding binding;

    public DescriptionSectionView(Context context) {
        super(context);
        this.binding = (DescriptionSectionBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_description_section, this, true);
    }

    public final void setUiModel(DescriptionSectionUiModel uiModel) {
        DescriptionSectionBinding descriptionSectionBinding = this.binding;
        descriptionSectionBinding.setSection(uiModel);
        // Applies the new section right away instead of on the next frame, so the views show it
        // before this method returns.
        descriptionSectionBinding.executePendingBindings();
    }
}
