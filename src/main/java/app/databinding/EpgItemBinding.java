/*
 * Abstract binding for a programme-guide row layout. It keeps references to the channel name and
 * logo, the start and end times, a fragment container, a favourite icon, a timeline, a divider
 * view, a now button and a programme grid. It also holds an item model, which concrete subclasses
 * bind through setItem. A subclass maps the layout's views and passes them in through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.lmt.straume.epg.ProgramGrid;
import lv.lmt.straume.epg.TimelineRow;
import lv.lmt.straume.fragment.epg.NowButton;
import lv.lmt.straume.model.ui.EpgItemInfoUiModel;

public abstract class EpgItemBinding extends ViewDataBinding  {

    /**
     * Holds the row's model for subclass bindings; it is null until it is set.
     */
    public EpgItemInfoUiModel item;
    public final TextView channelName;
    public final ImageView channelLogo;
    public final TextView startTime;
    public final TextView endTime;
    public final FragmentContainerView fragmentContainer;
    public final ImageView favoriteIcon;
    public final TimelineRow timeline;
    public final View divider;
    public final NowButton nowButton;
    public final ProgramGrid programGrid;
    public final ConstraintLayout rootLayout;
    /** The programme info panel (program_info_container), the same view as rootLayout. */
    public final ConstraintLayout programInfoContainer;

    /**
     * Several fields have names that differ from their parameters, such as favoriteButton becoming
     * favoriteIcon and timeline_advisory_view becoming divider. When the layout changes, match
     * views by parameter.
     */
    public EpgItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final RelativeLayout channel_panel, final TextView channel_name, final ImageView channel_logo, final TextView channel_start_time, final TextView channel_end_time, final FrameLayout buttons, final LinearLayout buttons_panel, final FragmentContainerView fragment_container, final ImageView favoriteButton, final TimelineRow timeline, final FrameLayout timeline_panel, final Guideline timeline_panel_advisory_bottom, final View timeline_advisory_view, final NowButton nowButton, final ProgramGrid program_grid, final ConstraintLayout root_container) {
        super(bindingComponent, view, localFieldCount);
        channelName = channel_name;
        channelLogo = channel_logo;
        startTime = channel_start_time;
        endTime = channel_end_time;
        fragmentContainer = fragment_container;
        favoriteIcon = favoriteButton;
        this.timeline = timeline;
        divider = timeline_advisory_view;
        this.nowButton = nowButton;
        programGrid = program_grid;
        rootLayout = root_container;
        programInfoContainer = root_container;
    }

    /**
     * Each concrete binding defines how the model is stored and bound.
     */
    public abstract void setItem(final EpgItemInfoUiModel item);



}
