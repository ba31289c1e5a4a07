/*
 * Abstract binding for a splash screen layout that exposes its root ConstraintLayout, a loading
 * container, a version-number text and a VideoView. SplashScreenBinding supplies these views from
 * its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding  {

    public final FrameLayout loadingContainer;
    public final ConstraintLayout rootLayout;
    public final TextView versionNumber;
    public final VideoView videoView;

    /**
     * The argument order differs from the field order: the loading container comes first, then the
     * root, the version text and the video view.
     */
    public SplashBaseBinding(final Object bindingComponent, final View view, final int localFieldCount, final FrameLayout loading_container, final ConstraintLayout root_layout, final TextView splash_version_number, final VideoView video_view) {
        super(bindingComponent, view, localFieldCount);
        loadingContainer = loading_container;
        rootLayout = root_layout;
        versionNumber = splash_version_number;
        videoView = video_view;
    }


}
