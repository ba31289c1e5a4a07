package lv.lmt.straume.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal {@link RecyclerView} used for the EPG timeline.
 * - The container itself does not take focus.
 * - Predictive item animations are disabled.
 */
public class TimelineGridView extends RecyclerView {

    public TimelineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance gets this layout manager and settings.
     */
    public TimelineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lays items out left to right, not reversed.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                // With this false, RecyclerView skips the pre-layout pass when items change.
                return false;
            }

            // Reporting the request as handled keeps the list from scrolling to the focused child.
            @Override
            public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child,
                    View focused) {
                return true;
            }
        });

        // Let children draw into the padding.
        setClipToPadding(false);

        // The container itself does not take focus.
        setFocusable(false);

        // No extra cache of off-screen views.
        setItemViewCacheSize(0);
    }
}
