/*
 * Renders a CountdownUiModel on the countdown screen. setCountdown stores the model and sets dirty
 * bit 0x1. executeBindings then works out which status views are visible, their top margins and
 * the formatted live date text. The model's Type picks the visible view: NearFuture shows
 * rootLayout, Past shows archiveStatusTv and Distant shows liveDateTv. Whether the item will be
 * available in the archive picks the archive or normal margin dimensions and toggles statusLabel.
 * Bit 0x2 comes from invalidateAll and enables outline clipping on rootLayout2; because 0x2 is
 * inside the 0x3 mask, it also refreshes every model-dependent view.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Locale;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.CountdownUiModel;
import lv.lmt.straume.view.TimerView;
import app.ui.helpers.ViewBindingsKt;
import org.joda.time.DateTime;

public class CountdownBinding extends AbstractCountdownBinding {

    /**
     * Slots 7 to 15 are filled by view ID; slots 0 to 6 hold the other views that the constructor
     * casts by position.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.poster_iv, 7);
        VIEW_IDS.put(R.id.progress_background_ll, 8);
        VIEW_IDS.put(R.id.progress_fl, 9);
        VIEW_IDS.put(R.id.title_tv, 10);
        VIEW_IDS.put(R.id.countdown_timer_view, 11);
        VIEW_IDS.put(R.id.favorite_content_btn_tv, 12);
        VIEW_IDS.put(R.id.favorite_content_iv, 13);
        VIEW_IDS.put(R.id.line_spacer_iv, 14);
        VIEW_IDS.put(R.id.description_tv, 15);
    }
    /**
     * Starts at -1, with all bits set, so the first pass runs every guarded block.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout2;
    public final TextView archiveStatusTv;
    public final TextView liveDateTv;

    public CountdownBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, indices 0 to 15, matching the highest VIEW_IDS index of 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
    }

    // Takes the views mapped once from the layout.
    private CountdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so the model changes only through
        // setCountdown.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (TimerView) bindings[11]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        this.archiveStatusTv = (TextView) bindings[3];
        this.archiveStatusTv.setTag(null);
        this.liveDateTv = (TextView) bindings[4];
        this.liveDateTv.setTag(null);
        this.statusLayout.setTag(null);
        this.statusLabel.setTag(null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setCountdown that arrives
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CountdownUiModel countdown1 = mCountdown;
        // Nonzero after setCountdown (0x1) or invalidateAll (0x2).
        long countdownChanged = dirtyFlags & 0x3L;
        CountdownUiModel.Type countdownType = null;
        DateTime countdownLiveDateFrom;
        boolean countdownWillBeAvailableInArchive;
        boolean countdownIsNearFuture;
        boolean countdownIsPast;
        boolean countdownIsDistant;
        float rootLayoutMargin;
        float liveDateTvMargin;
        float archiveStatusTvMargin;
        float detailsLayoutMargin;

        if (countdownChanged != 0) {
            // A null model leaves the type null, so all three type checks below are false and the
            // three status views hide.
            if (countdown1 != null) {
                countdownType = countdown1.getType();
                countdownLiveDateFrom = countdown1.getLiveDateFrom();
                countdownWillBeAvailableInArchive = countdown1.getWillBeAvailableInArchive();
            } else {
                countdownLiveDateFrom = null;
                countdownWillBeAvailableInArchive = false;
            }
            countdownIsNearFuture = countdownType == CountdownUiModel.Type.NearFuture;
            countdownIsPast = countdownType == CountdownUiModel.Type.Past;
            countdownIsDistant = countdownType == CountdownUiModel.Type.Distant;
            if (countdownChanged != 0) {
                // The bits from 0x8 to 0x200 mark the archive branch and those from 0x4 to 0x100
                // the normal one. The dimension choice below is made from the boolean itself.
                if (countdownWillBeAvailableInArchive) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // Each margin is read from that view's own resources: the archive dimension when the
            // item will be archived, otherwise the normal title margin.
            Resources rootLayoutResources = rootLayout.getResources();
            rootLayoutMargin = countdownWillBeAvailableInArchive
                    ? rootLayoutResources.getDimension(R.dimen.margin_from_title_archive)
                    : rootLayoutResources.getDimension(R.dimen.margin_from_title);
            Resources liveDateTvResources = liveDateTv.getResources();
            liveDateTvMargin = countdownWillBeAvailableInArchive
                    ? liveDateTvResources.getDimension(R.dimen.margin_from_title_archive)
                    : liveDateTvResources.getDimension(R.dimen.margin_from_title);
            Resources archiveStatusTvResources = archiveStatusTv.getResources();
            archiveStatusTvMargin = countdownWillBeAvailableInArchive
                    ? archiveStatusTvResources.getDimension(R.dimen.margin_from_title_archive)
                    : archiveStatusTvResources.getDimension(R.dimen.margin_from_title);
            // The details layout uses the button margin dimensions instead of the title ones.
            detailsLayoutMargin = detailsLayout.getResources()
                    .getDimension(countdownWillBeAvailableInArchive ? R.dimen.button_margin_from_title_archive : R.dimen.button_margin_from_title);
        } else {
            // These zero defaults are never applied, because the view block below is guarded by
            // the same 0x3 mask.
            liveDateTvMargin = 0.0F;
            archiveStatusTvMargin = 0.0F;
            detailsLayoutMargin = 0.0F;
            rootLayoutMargin = 0.0F;
            countdownWillBeAvailableInArchive = false;
            countdownIsNearFuture = false;
            countdownIsPast = false;
            countdownLiveDateFrom = null;
            countdownIsDistant = false;
        }
        // Margins and visibility are applied together. For a Past item, for example, only
        // archiveStatusTv is shown, and every view still gets its top margin.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.setTopMargin(this.rootLayout, rootLayoutMargin);
            ViewBindingsKt.setVisible(this.rootLayout, countdownIsNearFuture);
            ViewBindingsKt.setTopMargin(this.detailsLayout, detailsLayoutMargin);
            ViewBindingsKt.setTopMargin(this.archiveStatusTv, archiveStatusTvMargin);
            ViewBindingsKt.setVisible(this.archiveStatusTv, countdownIsPast);
            ViewBindingsKt.setTopMargin(this.liveDateTv, liveDateTvMargin);
            ViewBindingsKt.setVisible(this.liveDateTv, countdownIsDistant);

            // Text "<weekday>, d. <month> plkst. HH:mm", prefixed by the livestream label when it is not empty
            TextView textView = liveDateTv;
            String livestream = textView.getResources().getString(R.string.livestream);
            Context context = textView.getContext();
            // In Joda-Time, getDayOfWeek runs from 1 for Monday to 7 for Sunday, so subtracting 1
            // gives an index from 0. Wednesday, for example, is day 3 and index 2.
            String dayOfWeek = context.getResources().getStringArray(R.array.days_when)[countdownLiveDateFrom.getDayOfWeek() - 1];
            // Locale.ROOT keeps the lowercasing free of device locale case rules.
            String dayOfWeekLower = dayOfWeek.toLowerCase(Locale.ROOT);
            // The Joda pattern "d. " gives the day of month without padding, then a dot and a
            // space, for example "5. ".
            String dayOfMonth = countdownLiveDateFrom.toString("d. ");
            // Months run from 1 to 12, so January reads index 0.
            String month = context.getResources().getStringArray(R.array.when_months)[countdownLiveDateFrom.getMonthOfYear() - 1];
            // For example, the 5th at 18:30 gives "<weekday>, 5. <month> plkst. 18:30".
            String liveDateText = dayOfWeekLower + ", " + dayOfMonth + month + " plkst. " + countdownLiveDateFrom.toString("HH:mm");
            textView.setText(livestream != null && livestream.length() != 0 ? livestream + " " + liveDateText : liveDateText);

            // statusLabel shows only for items that will be available in the archive.
            ViewBindingsKt.setVisible(this.statusLabel, countdownWillBeAvailableInArchive);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only invalidateAll sets 0x2, so clipping is turned on once per full rebind and not
            // on each model change.
            ViewBindingsKt.setClipToOutlineEnabled(this.rootLayout2, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All bits are replaced with 0x2, which covers both the clipping setup and, through
            // the 0x3 mask, every model-dependent view.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCountdown(CountdownUiModel Countdown) {
        // The model is stored before the flag is set, so the queued pass reads the new value.
        this.mCountdown = Countdown;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified of property ID 15 before the rebind is queued.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

}
