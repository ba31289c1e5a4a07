/*
 * Draws one EPG card whose width follows the item's time span and whose drawable state and
 * recorded marker follow the clock and a view model. setEpgCardItem sizes the card, sets its title
 * and focus state and marks it past or not; setViewModel subscribes to the model's recorded flag,
 * and refreshView re-reads model and clock together. Two custom drawable states, past and
 * focus-allowed, are merged in onCreateDrawableState after their setters call
 * refreshDrawableState. A recorded card gets a circle bitmap drawn over its children; that bitmap
 * is static, shared by every card and created in onAttachedToWindow.
 */
package lv.lmt.straume.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import app.databinding.LinearTextBaseBinding;

import kotlin.collections.ArraysKt;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;

import app.extension.ViewVisibilityKt;

import app.ui.helpers.ViewBindingsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lv.lmt.straume.R;
import lv.lmt.straume.model.EPGCardItem;

import org.joda.time.DateTime;

import app.time.DateConverter;

import app.epg.EpgItemViewModel;

public final class EPGCardView extends FrameLayout {

    public static final Companion Companion = new Companion(null);
    /**
     * Extra drawable states; onCreateDrawableState reserves room for both whether or not either
     * flag is set.
     */
    private static final int[] EXTRA_STATES = {R.attr.isInPast, R.attr.focusAllowed};
    /**
     * Shared by all cards and replaced on each attach; dispatchDraw needs it set before any
     * recorded card draws.
     */
    private static Bitmap fullCircleBitmap;
    private final LinearTextBaseBinding binding;
    private boolean focusAllowed;
    /**
     * The three Lazy dimensions are read through the getters below, so each resource is resolved
     * on first use only.
     */
    private final Lazy iconTopPaddingDelegate;
    private final Paint iconPaint;
    private final Lazy innerPaddingDelegate;
    private boolean isInPast;
    private boolean isRecorded;
    private final Lazy sideMarginDelegate;
    private EPGCardItem epgCardItem;
    private EpgItemViewModel viewModel;
    /**
     * The observable and callback currently subscribed, kept so setViewModel can unsubscribe
     * before switching models.
     */
    private BaseObservable recordedObservable;
    private Observable.OnPropertyChangedCallback recordedCallback;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public EPGCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public EPGCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public EPGCardView(Context context, AttributeSet attributeSet,
                       int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.innerPaddingDelegate = ViewVisibilityKt.viewDimension(this, R.dimen.epg_card_inner_padding);
        this.iconTopPaddingDelegate = ViewVisibilityKt.viewDimension(this, R.dimen.epg_card_icon_padding_top);
        this.sideMarginDelegate = ViewVisibilityKt.viewDimension(this, R.dimen.epg_table_item_margin);
        LayoutInflater from = LayoutInflater.from(context);
        LinearTextBaseBinding inflatedBinding = (LinearTextBaseBinding) ViewDataBinding.inflateInternal(from,
                R.layout.view_epg_card, null, false, null);
        this.binding = inflatedBinding;
        this.iconPaint = new Paint();
        // Cards start in the past state until updateInPastState runs.
        this.isInPast = true;
        addView(inflatedBinding.getRoot());
        setFocusable(true);
        // Clears the skip-drawing flag ViewGroups carry by default, so this view takes part in
        // drawing.
        setWillNotDraw(false);
        // An empty item is in place so updateInPastState and refreshView can read an end time
        // before setEpgCardItem is called.
        this.epgCardItem = new EPGCardItem();
    }

    public EPGCardView(Context context, AttributeSet attributeSet, int i,
                       int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Bitmap drawables are decoded fresh from the resource id, vector drawables are drawn into a
     * new bitmap, and any other type throws IllegalArgumentException.
     */
    private final Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
        if (drawable instanceof VectorDrawable) {
            return getBitmap((VectorDrawable) drawable);
        }
        throw new IllegalArgumentException("unsupported drawable type");
    }

    @TargetApi(21)
    private final Bitmap getBitmap(VectorDrawable vectorDrawable) {
        // Rasterised at the vector's intrinsic size in ARGB_8888; the caller scales the result
        // afterwards.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmapCreateBitmap;
    }

    private final int getIconTopPadding() {
        return ((Number) this.iconTopPaddingDelegate.getValue()).intValue();
    }

    private final int getInnerPadding() {
        return ((Number) this.innerPaddingDelegate.getValue()).intValue();
    }

    private final int getSideMargin() {
        return ((Number) this.sideMarginDelegate.getValue()).intValue();
    }

    public static void getViewModel$annotations() {
    }

    private final void setDefaultMargins(int width) {
        // Width comes from the caller and height is -1 (MATCH_PARENT); half the side margin goes
        // on each side, so a margin of 10 px gives 5 px left and right and two adjacent cards sit
        // 10 px apart.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, -1);
        layoutParams.setMargins(getSideMargin() / 2, 0, getSideMargin() / 2, 0);
        setLayoutParams(layoutParams);
    }

    private final void setFocusAllowed(boolean value) {
        this.focusAllowed = value;
        // Drawable state is rebuilt so the focusAllowed state reaches backgrounds through
        // onCreateDrawableState.
        refreshDrawableState();
    }

    private final void setInPast(boolean value) {
        this.isInPast = value;
        refreshDrawableState();
    }

    private final void setRecorded(boolean value) {
        this.isRecorded = value;
        // Only a redraw is needed, since the recorded marker is painted in dispatchDraw rather
        // than held in drawable state.
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the marker sits on top of them.
        super.dispatchDraw(canvas);
        if (this.isRecorded && canvas != null) {
            Bitmap bitmap = fullCircleBitmap;
            if (bitmap == null) {
                // Thrown when a recorded card draws before any card has been attached and built
                // the shared bitmap.
                throw new IllegalStateException("fullCircleBitmap has not been initialized");
            }
            // Placed at the inner padding from the left and the icon top padding from the top, at
            // the size scaled in onAttachedToWindow.
            canvas.drawBitmap(bitmap, getInnerPadding(), getIconTopPadding(), this.iconPaint);
        }
    }

    public final EPGCardItem getEpgCardItem() {
        return this.epgCardItem;
    }

    public final EpgItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int dimension = (int) getResources().getDimension(R.dimen.epg_card_icon_size);
        Context context = getContext();
        // Rebuilt on every attach as a square of epg_card_icon_size pixels; the result overwrites
        // the shared static for all cards.
        fullCircleBitmap = Bitmap.createScaledBitmap(getBitmap(context, R.drawable.epg_recorded_icon_accent),
                dimension, dimension, true);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] iArr = EXTRA_STATES;
        // Asks the parent for two extra slots, one per entry in EXTRA_STATES, before merging the
        // flags that are set.
        int[] iArrOnCreateDrawableState = super.onCreateDrawableState(extraSpace + iArr.length);
        if (this.isInPast) {
            // The indexOf lookup finds the attribute inside EXTRA_STATES, so the merged value is
            // the attribute itself.
            FrameLayout.mergeDrawableStates(iArrOnCreateDrawableState, new int[]{iArr[ArraysKt.indexOf(iArr, R.attr.isInPast)]});
        }
        if (this.focusAllowed) {
            FrameLayout.mergeDrawableStates(iArrOnCreateDrawableState, new int[]{iArr[ArraysKt.indexOf(iArr, R.attr.focusAllowed)]});
        }
        return iArrOnCreateDrawableState;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            EpgItemViewModel model = this.viewModel;
            if (model != null) {
                // When the window regains focus the model is refreshed; losing focus does nothing.
                model.refresh();
            }
        }
    }

    /**
     * Refreshes the model first, then reloads the recorded flag from it, re-evaluates the past
     * state against the given time and redraws, so the drawn state matches the refreshed model.
     */
    public final void refreshView(long currentMillis) {
        EpgItemViewModel model = this.viewModel;
        if (model != null) {
            model.refresh();
        }
        updateEpgStatus();
        updateInPastState(currentMillis);
        invalidate();
    }

    public final void setEpgCardItem(EPGCardItem epgCardItem) {
        this.epgCardItem = epgCardItem;
        long nowMillis = DateConverter.getNowMillis();
        long windowEndMillis = DateConverter.getWindowEndMillis();
        int width;
        // Items starting later are measured from their start, others from now.
        if (epgCardItem.getStartTime().getMillis() > nowMillis) {
            // A future item running past the window end is cut off at the window end and loses no
            // side margin; one ending inside the window spans start to end less the side margin,
            // so a span worth 300 with a margin of 10 gives 290.
            if (epgCardItem.getEndTime().getMillis() >= windowEndMillis) {
                width = DateConverter.millisBetween(epgCardItem.getStartTime().getMillis(), windowEndMillis);
            } else {
                width = DateConverter.millisBetween(epgCardItem.getStartTime().getMillis(),
                        epgCardItem.getEndTime().getMillis()) - getSideMargin();
            }
        } else {
            // An item already started is measured from now to its end, less the side margin.
            width = DateConverter.millisBetween(nowMillis, epgCardItem.getEndTime().getMillis()) - getSideMargin();
        }
        setDefaultMargins((int) ViewBindingsKt.positiveOr(width, 0));
        setFocusAllowed(epgCardItem.getFocusAllowed());
        CharSequence title;
        // Only focusable items show text: an empty title becomes the not-available string, and
        // items that cannot take focus show nothing.
        if (epgCardItem.getFocusAllowed()) {
            title = epgCardItem.getTitle();
            if (title.length() == 0) {
                title = getContext().getString(R.string.epg_card_item_not_available);
            }
        } else {
            title = "";
        }
        this.binding.textView.setText(title);
        // Past state is judged against the current time at the moment the item is set.
        updateInPastState(new DateTime().getMillis());
        // Non-programme items never show the recorded marker; programmes keep the state last set
        // from the view model.
        if (!epgCardItem.isProgram()) {
            setRecorded(false);
        }
    }

    public final void setViewModel(EpgItemViewModel epgItemViewModel) {
        // The previous model's callback is removed first so an old model can no longer toggle this
        // card's recorded marker.
        if (this.recordedObservable != null) {
            this.recordedObservable.removeOnPropertyChangedCallback(this.recordedCallback);
            this.recordedObservable = null;
            this.recordedCallback = null;
        }
        this.viewModel = epgItemViewModel;
        // Syncs the marker with the new model's current value before listening, and clears it when
        // the model is null.
        updateEpgStatus();
        EpgItemViewModel epgItemViewModel2 = this.viewModel;
        if (epgItemViewModel2 != null) {
            BaseObservable observable = epgItemViewModel2.isRecordedField;
            if (observable != null) {
                this.recordedCallback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        Boolean value = (Boolean) ((ObservableField) sender).get();
                        // A null value counts as not recorded.
                        boolean recorded = value == null ? false : value;
                        EPGCardView.this.setRecorded(recorded);
                    }
                };
                observable.addOnPropertyChangedCallback(this.recordedCallback);
                this.recordedObservable = observable;
            }
        }
    }

    /**
     * Reads the recorded field once; a missing model, field or value all give false.
     */
    private final void updateEpgStatus() {
        EpgItemViewModel epgItemViewModel = this.viewModel;
        ObservableField playableField;
        Boolean value;
        if (epgItemViewModel != null && (playableField = epgItemViewModel.isRecordedField) != null) {
            value = (Boolean) playableField.get();
        } else {
            value = null;
        }
        setRecorded(value == null ? false : value.booleanValue());
    }

    public final void updateInPastState(long currentMillis) {
        // Past means the end time is strictly before currentMillis; an item ending exactly at that
        // moment is not past.
        setInPast(this.epgCardItem.getEndTime().getMillis() < currentMillis);
    }
}
