/*
 * Sets up a focusable card frame that inflates epg_schedule_card into itself, whichever of the
 * three constructors is used.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import lv.lmt.straume.R;

public class EPGScheduleCardView extends FrameLayout {
    public EPGScheduleCardView(Context context) {
        super(context);
        setup();
    }

    public EPGScheduleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public EPGScheduleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        inflate(getContext(), R.layout.epg_schedule_card, this);
        // Only views without an id get a generated one, so an id given in XML is kept.
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        // Uses the view bounds as the outline for shadows and clipping.
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
