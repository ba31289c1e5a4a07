/*
 * Binds one EpgItemInfoUiModel into the program guide's header: subtitle, channel logo, a
 * day-and-time range line, title and four archive and recording status labels. setItem stores the
 * model, sets bit 1 and requests a rebind; invalidateAll sets bit 2; executeBindings snapshots and
 * clears the flags under the lock, then rebuilds every text and visibility when either bit is set.
 * Bits 4 and 8 record, within one pass, whether an image path exists. The many other views are
 * mapped only so the superclass can expose them.
 */
package app.databinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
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

import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.epg.ProgramGrid;
import lv.lmt.straume.epg.TimelineRow;
import lv.lmt.straume.fragment.epg.NowButton;
import lv.lmt.straume.model.ui.EpgItemInfoUiModel;
import lv.lmt.straume.view.EPGRootView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.ui.helpers.ViewBindingsKt;
import app.playback.DateFormatter;

public class EpgFragmentBinding extends EpgItemBinding  {

    /**
     * Ids of views without binding tags, mapped to slots 9 to 20 of the 21-slot array; slots 0 to
     * 8 hold tagged bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lv.lmt.straume.R.id.epgDimLayer, 9);
        sViewsWithIds.put(lv.lmt.straume.R.id.epg_navigation, 10);
        sViewsWithIds.put(lv.lmt.straume.R.id.epg_top_line, 11);
        sViewsWithIds.put(lv.lmt.straume.R.id.nowButton, 12);
        sViewsWithIds.put(lv.lmt.straume.R.id.epg_hour_marks_container, 13);
        sViewsWithIds.put(lv.lmt.straume.R.id.epgSyncStatusIv, 14);
        sViewsWithIds.put(lv.lmt.straume.R.id.epgTimelineRow, 15);
        sViewsWithIds.put(lv.lmt.straume.R.id.epg_container_view, 16);
        sViewsWithIds.put(lv.lmt.straume.R.id.programGrid, 17);
        sViewsWithIds.put(lv.lmt.straume.R.id.nowBar, 18);
        sViewsWithIds.put(lv.lmt.straume.R.id.program_info_container, 19);
        sViewsWithIds.put(lv.lmt.straume.R.id.guideline, 20);
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 2.
     */
    public long mDirtyFlags = -1L;

    public final TextView willBeAvailableTv;

    public final TextView availableInArchiveTv;

    public final TextView canRecordTv;

    public final TextView setToRecordTv;

    public EpgFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, EpgFragmentBinding.sViewsWithIds));
    }

    // Views are mapped once and handed over as an array.
    private EpgFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the tagged header views from slots 1 to 4 together with the
        // untagged guide views from slots 9 to 20.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[16], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (FrameLayout) bindings[9], (LinearLayout) bindings[13], (FragmentContainerView) bindings[10], (ImageView) bindings[14], (TimelineRow) bindings[15], (FrameLayout) bindings[11], (Guideline) bindings[20], (View) bindings[18], (NowButton) bindings[12], (ProgramGrid) bindings[17], (ConstraintLayout) bindings[19]);
        this.channelName.setTag((Object) null);
        this.channelLogo.setTag((Object) null);
        this.startTime.setTag((Object) null);
        this.endTime.setTag((Object) null);
        ((EPGRootView) bindings[0]).setTag((Object) null);
        // Slots 5 to 8 are the status labels this class binds itself.
        this.willBeAvailableTv = (TextView) bindings[5];
        this.willBeAvailableTv.setTag((Object) null);
        this.availableInArchiveTv = (TextView) bindings[6];
        this.availableInArchiveTv.setTag((Object) null);
        this.canRecordTv = (TextView) bindings[7];
        this.canRecordTv.setTag((Object) null);
        this.setToRecordTv = (TextView) bindings[8];
        this.setToRecordTv.setTag((Object) null);
        root.setTag(lv.lmt.straume.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(EpgItemInfoUiModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final EpgItemInfoUiModel item = this.item;
        // Bit 1 (new item) or bit 2 (full refresh) triggers reading the model; with neither, all
        // values fall to defaults and no view is touched.
        final long dirtyFlags_1 = dirtyFlags & 3L;
        boolean setToRecord;
        String imagePath;
        int hasImagePath;
        String channelNameSubtitle;
        String title;
        boolean canRecord;
        boolean willBeAvailableInArchive;
        boolean availableInArchive;
        if (dirtyFlags_1 != 0L) {
            ApiImage image;
            Boolean availableInArchiveValue;
            if (item != null) {
                image = item.getImage();
                setToRecord = item.isSetToRecord();
                channelNameSubtitle = item.getSubtitle();
                title = item.getTitle();
                canRecord = item.getCanRecord();
                willBeAvailableInArchive = item.getWillBeAvailableInArchive();
                availableInArchiveValue = item.isAvailableInArchive();
            }
            else {
                // A null item gives null texts and false flags, so all four status labels are
                // hidden and the logo gets a null path.
                image = null;
                channelNameSubtitle = null;
                title = null;
                availableInArchiveValue = null;
                setToRecord = false;
                canRecord = false;
                willBeAvailableInArchive = false;
            }
            if (image != null) {
                imagePath = image.getFullPath();
            }
            else {
                imagePath = null;
            }
            // safeUnbox turns a null Boolean into false.
            availableInArchive = ViewDataBinding.safeUnbox(availableInArchiveValue);
            hasImagePath = (imagePath != null) ? 1 : 0;
            if (dirtyFlags_1 != 0L) {
                if (hasImagePath != 0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        else {
            channelNameSubtitle = null;
            title = null;
            imagePath = null;
            setToRecord = false;
            hasImagePath = 0;
            canRecord = false;
            willBeAvailableInArchive = false;
            availableInArchive = false;
        }
        // The emptiness test runs only when bit 8 says a path exists. Example: a null path sets
        // bit 4, so imagePathNotEmpty and showImage stay false and the logo is hidden; a non-empty
        // path gives showImage true.
        boolean imagePathNotEmpty = (0x8L & dirtyFlags) != 0L ? !TextUtils.isEmpty((CharSequence) imagePath) : false;
        final long dirtyFlags_2 = dirtyFlags & 3L;
        boolean showImage = dirtyFlags_2 != 0L ? (hasImagePath != 0 ? imagePathNotEmpty : false) : false;
        if (dirtyFlags_2 != 0L) {
            // The channelName view shows the item's subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, (CharSequence) channelNameSubtitle);
            ViewBindingsKt.setVisible(this.channelLogo, showImage);
            // loadImage is called even when the path is null, with its three trailing arguments
            // null.
            ViewBindingsKt.loadImage(this.channelLogo, imagePath, null, null, null);
            final TextView textView = this.startTime;
            // The time line is only rewritten for a non-null item; with a null item the startTime
            // view keeps its previous text.
            if (item != null) {
                final StringBuilder sb = new StringBuilder();
                final DateTime startTime = item.getStartTime();
                final Context context = textView.getContext();
                String endText = "";
                String startText;
                // Without a start time the line begins straight with the separator, so it reads "
                // - " followed by the end time.
                if (startTime == null) {
                    startText = "";
                }
                else {
                    // Day label: today, tomorrow, yesterday or "<weekday> dd.MM"
                    final StringBuilder sb2 = new StringBuilder();
                    final LocalDate startDate = startTime.toLocalDate();
                    // Today comes from the current instant in the default time zone, while
                    // startDate uses the start time's own zone.
                    final LocalDate today = new DateTime().toLocalDate();
                    String dayText;
                    if (startDate.equals(today)) {
                        dayText = context.getString(lv.lmt.straume.R.string.today);
                    }
                    else if (startDate.minusDays(1).equals(today)) {
                        dayText = context.getString(lv.lmt.straume.R.string.tomorrow);
                    }
                    else if (startDate.plusDays(1).equals(today)) {
                        dayText = context.getString(lv.lmt.straume.R.string.yesterday);
                    }
                    else {
                        // Joda numbers weekdays Monday 1 to Sunday 7, so subtracting 1 indexes the
                        // acronym array from 0. Example: a start on Wednesday 5 March, several
                        // days out, takes the entry at index 2, followed by 05.03 once day and
                        // month are padded to two digits.
                        final String dayOfWeek = context.getResources().getStringArray(lv.lmt.straume.R.array.day_of_week_acronym_array)[startDate.getDayOfWeek() - 1];
                        final String day = String.valueOf(startDate.getDayOfMonth());
                        final String paddedDay = kotlin.text.StringsKt.padStart(day, 2, '0');
                        final String month = String.valueOf(startDate.getMonthOfYear());
                        dayText = dayOfWeek + " " + paddedDay + "." + kotlin.text.StringsKt.padStart(month, 2, '0');
                    }
                    // The day label, the tab string and the start time printed by
                    // DateFormatter.timeFormat are joined into startText.
                    startText = sb2.append(dayText).append(context.getString(lv.lmt.straume.R.string.tab)).append(DateFormatter.timeFormat.print(startTime)).toString();
                }
                sb.append(startText).append(" - ");
                final DateTime endTime = item.getEndTime();
                // A null end time leaves the part after the separator empty.
                if (endTime != null) {
                    endText = DateFormatter.timeFormat.print(endTime);
                }
                textView.setText((CharSequence) sb.append(endText).toString());
            }
            // The endTime view receives the item's title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTime, (CharSequence) title);
            // Each status label is shown only when its own flag is true.
            ViewBindingsKt.setVisible(this.willBeAvailableTv, willBeAvailableInArchive);
            ViewBindingsKt.setVisible(this.availableInArchiveTv, availableInArchive);
            ViewBindingsKt.setVisible(this.canRecordTv, canRecord);
            ViewBindingsKt.setVisible(this.setToRecordTv, setToRecord);
        }
    }
}
