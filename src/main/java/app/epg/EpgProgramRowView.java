/*
 * Wraps an inflated program-row layout in a FrameLayout and exposes setters that forward a
 * channel, a ProgramGrid, an EPGViewModel and a ProgramRowAdapter to the ProgramRow inside it. The
 * binding is created once in the constructor and kept for the view's life, so every setter writes
 * into the same inflated views. A channel logo goes into rightIv through ImageLoader, and
 * setAvailable toggles the visibility of containerFl.
 */
package app.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.databinding.ProgramRowBinding;

import app.image.ImageLoader;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.epg.ProgramGrid;
import lv.lmt.straume.epg.ProgramRow;
import lv.lmt.straume.viewmodel.EPGViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class EpgProgramRowView extends FrameLayout {
    public ProgramRowBinding binding;

    /**
     * attrs is not passed to the superclass; when bit 4 of defaultsMask is set, the style
     * attribute falls back to 0 instead of defStyleAttr.
     */
    public EpgProgramRowView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        androidx.databinding.DataBindingComponent dataBindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflated without a parent and not attached; the addView call below makes its root this
        // view's child.
        ProgramRowBinding inflated = (ProgramRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.epg_program_row, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
        this.binding = inflated;
        addView(inflated.getRoot());
    }

    public final ProgramRow getProgramRow() {
        ProgramRow programRow = this.binding.programRow;
        Intrinsics.checkNotNullExpressionValue(programRow, "binding.programRow");
        return programRow;
    }

    public final void setAvailable(boolean available) {
        // 8 is View.GONE and 0 is View.VISIBLE: an available row hides containerFl, and an
        // unavailable one shows it.
        this.binding.containerFl.setVisibility(available ? 8 : 0);
    }

    public final void setChannelImage(String channel) {
        ImageView imageView = this.binding.rightIv;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.rightIv");
        ImageLoader.loadForLayout(channel, imageView, Section.Layout.HORIZONTAL);
    }

    public final void setProgramListAdapter(ProgramRowAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "programListAdapter");
        this.binding.programRow.setAdapter(adapter);
        // Forces a full rebind right after the adapter is attached.
        adapter.notifyDataSetChanged();
    }

    public final void setProgramRowChannel(TvChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.binding.programRow.setChannel(channel);
    }

    public final void setProgramRowEpgModel(EPGViewModel epgViewModel) {
        Intrinsics.checkNotNullParameter(epgViewModel, "epgViewModel");
        this.binding.programRow.setEpgViewModel(epgViewModel);
    }

    public final void setProgramRowProgramGrid(ProgramGrid programGrid) {
        Intrinsics.checkNotNullParameter(programGrid, "programGrid");
        this.binding.programRow.setProgramGrid(programGrid);
    }
}
