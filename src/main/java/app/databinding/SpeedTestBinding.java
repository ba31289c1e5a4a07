/*
 * Builds the speed test screen's binding. mapBindings fills a 19-slot array, with the included
 * back button layout's binding in slot 1 and the screen's own views in slots 2 to 18 by id. The
 * private constructor gives the views to the CountdownBinding2 parent, keeps the included binding
 * in mboundView1 and registers it as contained. invalidateAll, executeBindings and
 * hasPendingBindings each also act on that included binding, so the back button is rebound and
 * reported together with this screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.view.CircleCountdownView;

public class SpeedTestBinding extends CountdownBinding2 {

    /**
     * Describes the single include under the root; it is filled in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Binding of the included back button layout, taken from slot 1; invalidateAll and
     * hasPendingBindings call it directly.
     */
    public final AbstractBackButtonBinding mboundView1;

    static {
        // 19 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include placed under the root (index 0) is stored in bindings[1], which is later
        // cast to AbstractBackButtonBinding.
        sIncludes.setIncludes(
            0,
            new String[] {"back_button_view"},
            new int[] {1},
            new int[] {R.layout.back_button_view});
        // Ids fill slots 2 to 18; slot 0 is the root and slot 1 the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speedtest_main, 2);
        sViewsWithIds.put(R.id.speedtest_main_image_iv, 3);
        sViewsWithIds.put(R.id.speedtest_main_text_tv, 4);
        sViewsWithIds.put(R.id.speedtest_main_title_tv, 5);
        sViewsWithIds.put(R.id.speedtest_main_info_tv, 6);
        sViewsWithIds.put(R.id.speedtest_start_btn, 7);
        sViewsWithIds.put(R.id.speedtest_progress, 8);
        sViewsWithIds.put(R.id.speedtest_progress_text_tv, 9);
        sViewsWithIds.put(R.id.speedtest_image_container_fl, 10);
        sViewsWithIds.put(R.id.speedtest_progress_image_iv, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.speedtest_button_iv, 13);
        sViewsWithIds.put(R.id.speedtest_results, 14);
        sViewsWithIds.put(R.id.speedtest_image_iv, 15);
        sViewsWithIds.put(R.id.speedtest_text_tv, 16);
        sViewsWithIds.put(R.id.speedtest_title_tv, 17);
        sViewsWithIds.put(R.id.speedtest_restart_btn, 18);
    }

    // bindings
    public SpeedTestBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // Passing sIncludes lets mapBindings put a binding for the include into slot 1 instead of
        // a plain view.
        this(bindingComponent, viewRoot,
                ViewDataBinding.mapBindings(bindingComponent, viewRoot, 19, sIncludes, sViewsWithIds));
    }

    private SpeedTestBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot,
            Object[] bindings) {
        // Following the id table, slot 12 (R.id.progressBar) is cast to CircleCountdownView, slot
        // 7 is the start button and slot 18 the restart button.
        super(bindingComponent, viewRoot, 0, (CircleCountdownView) bindings[12]
                , (ImageView) bindings[13], (FrameLayout) bindings[10], (ImageView) bindings[15]
                , (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[6]
                , (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[8]
                , (ImageView) bindings[11], (TextView) bindings[9], (Button) bindings[18]
                , (LinearLayout) bindings[14], (Button) bindings[7]
                , (TextView) bindings[16], (TextView) bindings[17]);
        mboundView1 = (AbstractBackButtonBinding) bindings[1];
        if (mboundView1 != null) {
            // setContainedBinding links the included binding to this one as its container.
            setContainedBinding(mboundView1);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The back button binding is run in the same pass, after this screen's flag is cleared.
        executeBindingsOn(mboundView1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the back button counts as pending for the whole screen.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x1 to mark this screen pending.
            mDirtyFlags = 0x1L;
        }
        // Invalidating the include as well makes the next pass rebind both.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

}
