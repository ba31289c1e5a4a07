package lv.lmt.straume.epg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.time.DateConverter;

/**
 * {@link TimelineGridView} that emits the time matching its current scroll offset.
 */
public final class TimelineRow extends TimelineGridView {

    /**
     * Live data that emits the time for the current scroll offset.
     */
    public MutableLiveData<Long> currentTimeMillis = new MutableLiveData<>();

    /**
     * Accumulated x-axis offset of the row.
     */
    public int scrollX;

    public TimelineRow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final LiveData<Long> getCurrentTimeMillisLiveData() {
        return currentTimeMillis;
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        return 1.0F;
    }

    /**
     * The absolute scroll offset of the row.
     */
    public final int getScrollOffset() {
        // A left and a right offset of the same size give the same value.
        return Math.abs(scrollX);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Sums the reported deltas, so only scrolls passed through onScrolled count toward the
        // offset.
        scrollX += dx;

        // Every 12 pixels of scroll offset add one minute to the current time.
        long currentBase = DateConverter.getWindowStartMillis();
        // Divides before multiplying: 30 px gives 30 / 12 = 2 minutes, or 120000 ms, and the 6 px
        // left over add nothing.
        long updatedTime = getScrollOffset() / 12 * 60000L + currentBase;

        currentTimeMillis.setValue(updatedTime);
    }
}
