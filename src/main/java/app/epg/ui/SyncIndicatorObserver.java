/*
 * Drives the sync indicator from a running flag. On true it records that a sync is running and
 * starts the pulse animation on favoriteIcon, showing a loading toast once. On false it reloads
 * the adapter with cached programs if a sync had been marked running. It then clears the flag and
 * hides the icon.
 */
package app.epg.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.databinding.EpgItemBinding;
import app.epg.EpgGridAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SyncIndicatorObserver<T> implements Observer {
    public final EPGCategoryFragment fragment;

    public SyncIndicatorObserver(EPGCategoryFragment ePGCategoryFragment) {
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            if (((Boolean) obj).booleanValue()) {
                // Set on every true, so a later false knows a sync ran and the grid needs
                // reloading.
                this.fragment.clockRunning = true;
                EpgItemBinding epgItemBinding = this.fragment.binding;
                if (epgItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = epgItemBinding.favoriteIcon;
                // Only the first true of a run starts the animation and the toast; a repeated true
                // while the icon is pulsing changes nothing else.
                if (imageView.getAnimation() == null) {
                    Timber.d("Starting EPG sync icon animation...", new Object[0]);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.fade_pulse));
                    String string = this.fragment.getString(R.string.loading_data_toast);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.loading_data_toast)");
                    this.fragment.showToast(string, R.color.accent);
                    return;
                }
                return;
            }
            // Skips the reload when false arrives with no prior true, such as the first emission.
            if (this.fragment.clockRunning) {
                Timber.d("Updating EPG view and sync is running = %s", Boolean.FALSE);
                EpgGridAdapter epgGridAdapter = this.fragment.programTableAdapter;
                if (epgGridAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("programTableAdapter");
                    throw null;
                }
                List<EpgItem> programs = this.fragment.getEpgViewModel().programsLiveData.getValue();
                if (programs == null) {
                    // A null value becomes an empty list, so the adapter is cleared rather than
                    // left with old programs.
                    programs = new ArrayList<>();
                }
                epgGridAdapter.updatePrograms(programs, false);
            }
            this.fragment.clockRunning = false;
            Timber.d("Stopping EPG sync icon animation...", new Object[0]);
            EpgItemBinding epgItemBinding2 = this.fragment.binding;
            if (epgItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView2 = epgItemBinding2.favoriteIcon;
            // INVISIBLE keeps the icon's layout space, so nearby views don't shift when the pulse
            // stops.
            imageView2.setVisibility(View.INVISIBLE);
            imageView2.clearAnimation();
        }
    }
}
