/*
 * A FrameLayout that shows video output and plugin-supplied overlay views for a PlayerController.
 * The constructor reads the surface type from ExoPlayer's PlayerView attributes, adds a centred
 * video container whose onMeasure fits it to the video aspect ratio and scaling mode, and builds
 * overlay views from the components of the registered view plugins. release() lazily puts a
 * SurfaceView or TextureView into the container and detach() removes it again; the surface
 * callbacks keep the shared surface field and the attached controller in step. setPlayerController
 * moves listener, view host, component views and surface from the old controller to the new one,
 * and video size reports update aspectRatio, which triggers relayout.
 */
package com.branovex.android.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerViewPlugin.PlayerViewComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.player.PlayerLifecycle;
import app.player.PlayerController;
import app.player.PlayerView2;
import app.player.TrackRendererFactory;
import app.player.VideoSizeListener;

import timber.log.Timber;

/**
 * This is the player view that can be included into a layout.
 */
public class PlayerView extends FrameLayout implements PlayerView2 {
    /**
     * Tracks the SurfaceView holder's Surface in the shared surface field and forwards it to any
     * attached controller; the holder owns this Surface, so it is never released here.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surface = holder.getSurface();
            if (aspectRatio == 0.0f)
            {
                // Work-around for situations where we don't know
                // the aspect ratio of the video. An initial one is only
                // set once we know the aspect ratio, causing a relayout
                // once the decoder outputs.
                videoContainer.setVisibility(INVISIBLE);
            }
            if (playerController != null)
            {
                // If we have a player controller attached, update the surface
                playerController.setSurface(holder.getSurface());
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The controller's surface is cleared before the field is dropped, so the controller
            // keeps no reference to a surface that is being destroyed.
            if (playerController != null)
            {
                // If we have a player controller attached, update the surface
                playerController.setSurface(null);
            }
            surface = null;
        }

    };
    /**
     * TextureView counterpart of surfaceCallback; here this view wraps the SurfaceTexture in its
     * own Surface, so it must release that Surface when the texture goes away.
     */
    public TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1)
        {
            surface = new Surface(surfaceTexture);
            if (aspectRatio == 0.0f)
            {
                // Work-around for situations where we don't know
                // the aspect ratio of the video. An initial one is only
                // set once we know the aspect ratio, causing a relayout
                // once the decoder outputs.
                videoContainer.setVisibility(INVISIBLE);
            }
            if (playerController != null)
            {
                // If we have a player controller attached, update the surface
                playerController.setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1)
        {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
        {
            if (playerController != null)
            {
                // If we have a player controller attached, update the surface
                playerController.setSurface(null);
            }
            if (surface != null)
            {
                surface.release();
                surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
        {
        }
    };
    // 0: fit inside the view, 1: zoom to cover the view keeping the aspect ratio, 2: stretch to the view
    public int scalingMode = 0;
    // 0: SurfaceView, 1: TextureView
    public int surfaceType = 0;

    /**
     * Listener to video size changes
     */
    public final VideoSizeListener playerListener = new VideoSizeListener()
    {

        // Converts the reported size into a display aspect ratio: 1920x1080 with ratio 1.0 gives
        // 1.778, and 720x576 with ratio 1.4222 also gives about 1.778; a zero height falls back to
        // 1.0 instead of dividing by zero.
        @Override
        public void onVideoSizeChanged(int width, int height, float ratio)
        {
            float aspectRatio = 1.0f;
            if (height != 0)
            {
                aspectRatio = ratio * width / height;
            }
            applyAspectRatio(PlayerView.this, aspectRatio);
        }
    };

    /**
     * Current output surface, shared by the surface callbacks, release, detach and
     * setPlayerController; null while no surface exists.
     */
    public Surface surface;
    /**
     * Display width divided by height; 0 means unknown, which makes onMeasure fill the view and
     * keeps the container hidden after the surface appears.
     */
    public float aspectRatio;
    /**
     * The SurfaceView or TextureView inside videoContainer; null before release() and after
     * detach().
     */
    public View renderView;
    /**
     * Set by setSurfaceVisibility(false); while true the video container measures to 0x0.
     */
    public boolean surfaceHidden;
    public PlayerController playerController;
    public FrameLayout videoContainer;
    public PlayerLifecycle lifecycleDelegate;
    /**
     * Overlay views from all components, in priority order; setPlayerController registers them
     * with the controller under their view ids.
     */
    public List<View> components;
    public ComponentRegistry componentRegistry;

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.google.android.exoplayer2.ui.R.styleable.PlayerView, 0, 0);
        try {
            // ExoPlayer's surface_type attribute: texture_view (2) gives a TextureView (1 here),
            // anything else a SurfaceView (0).
            surfaceType = typedArray.getInt(com.google.android.exoplayer2.ui.R.styleable.PlayerView_surface_type, 0) == 2 ? 1 : 0;
        } finally {
            typedArray.recycle();
        }

        // Holds the render view and resizes itself in onMeasure, so the video keeps its aspect
        // ratio while overlays keep the full view size.
        videoContainer = new FrameLayout(context, null, 0)
        {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
            {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = getMeasuredHeight();
                final Pair<Integer, Integer> tuple;
                // A hidden surface collapses to 0x0 but stays in the view hierarchy.
                if (surfaceHidden) {
                    tuple = new Pair<>(0, 0);
                }
                else if (aspectRatio == 0 || scalingMode == 2)
                {
                    // If we don't know the aspect ratio yet, or the video
                    // should be stretched, just fill the view
                    tuple = new Pair<>(measuredWidth, measuredHeight);
                } else {
                    float desiredAspectRatio = aspectRatio;
                    float viewAspectRatio = (float)measuredWidth / measuredHeight;
                    // Positive when the video is wider than the view, negative when narrower: a
                    // 16:9 video in a 1000x1000 view gives 1.778 / 1.0 - 1 = 0.778.
                    float mismatch = (desiredAspectRatio / viewAspectRatio) - 1;
                    int width = measuredWidth, height = measuredHeight;
                    // Differences within 1% are ignored, so nearly matching shapes simply fill the
                    // view.
                    if (Math.abs(mismatch) > 0.01f)
                    {
                        if (mismatch > 0.0f)
                        {
                            // Video width is larger relative to the height.
                            // Reduce its height
                            height = (int) (width / desiredAspectRatio);
                            // For width 1000 this gives height (int)(1000 / 1.778) = 562, then
                            // mismatch 1000 / 562 - 1 = 0.779, the factor that would restore the
                            // reduced side.
                            mismatch = ((float) measuredHeight / height) - 1;
                        } else {
                            // Video width is smaller relative to the height.
                            // Reduce the width.
                            width = (int) (height * desiredAspectRatio);
                            mismatch = ((float) measuredWidth / width) - 1.0f;
                        }
                        // Zoom mode grows both sides by that factor so the video covers the view
                        // and spills over the other axis: 1000x562 becomes 1779x999, while mode 0
                        // keeps a letterboxed 1000x562; the compound assignments truncate back to
                        // int.
                        if (scalingMode == 1)
                        {
                            // Scale the dimension back up
                            width += width * mismatch;
                            height += height * mismatch;
                        }
                        tuple = new Pair<>(width, height);
                    } else {
                        tuple = new Pair<>(measuredWidth, measuredHeight);
                    }
                }
                // Measures again with exact sizes only when the target differs, so the render view
                // inside is laid out at the video's size.
                if (measuredWidth != tuple.first || measuredHeight != tuple.second)
                {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(tuple.first, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(tuple.second, MeasureSpec.EXACTLY));
                }
                // Makes the container visible once a ratio is known, undoing the hiding done when
                // the surface was created.
                if (aspectRatio != 0.0f)
                {
                    if (videoContainer.getVisibility() == INVISIBLE)
                    {
                        videoContainer.setVisibility(VISIBLE);
                    }
                }
            }
        };
        // Index 0 keeps the video below every overlay view added later.
        addView(videoContainer, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // In edit mode no plugin components are created, leaving only the video container.
        if (!isInEditMode())
        {
            if (componentRegistry == null)
            {
                // Goes through the registered view plugins in list order; a plugin whose create()
                // returns null is passed over, and one that throws is logged without stopping the
                // rest.
                final List<PlayerViewPlugin> list = Collections.unmodifiableList(PlayerSDK.viewPlugins);
                Map<Class, PlayerViewComponent> components = new HashMap<Class, PlayerViewComponent>();
                for (PlayerViewPlugin playerViewPlugin : list)
                {
                    try {
                        PlayerViewComponent playerViewComponent = playerViewPlugin.create();
                        if (playerViewComponent != null) {
                            // A component whose non-null id matches one already collected is
                            // skipped, so the earliest plugin in the list wins; a null id is never
                            // counted as a duplicate.
                            final Class componentKey = playerViewComponent.id();

                            boolean skipComponent = false;
                            if (componentKey != null) {
                                for (PlayerViewComponent viewComponent : components.values()) {
                                    Class initializedComponentKey = viewComponent.id();
                                    if (initializedComponentKey != null && componentKey.equals(initializedComponentKey)) {
                                        Timber.tag("PlayerViewPluginProxy").i("View Component with id " + componentKey.getSimpleName() + " already registered, skipping " + playerViewPlugin.toString());
                                        skipComponent = true;
                                        break;
                                    }
                                }
                            }
                            if (!skipComponent) {
                                Timber.tag("PlayerViewPluginProxy").i("Created Player View plugin " + playerViewPlugin);
                                // Keyed by the plugin's class, so if two plugins of the same class
                                // both pass, the later component replaces the earlier one.
                                components.put(playerViewPlugin.getClass(), playerViewComponent);
                            }
                        }
                    } catch (Exception e) {
                        Timber.tag("PlayerViewPluginProxy").e(e, "Error while creating PlayerViewComponent from PlayerViewPlugin " + playerViewPlugin);
                    }
                }
                componentRegistry = new ComponentRegistry(components);
            }
            components = new LinkedList<>();
            // Sorting by ascending priority sets the order in which components create and attach
            // their views, and so the order of the components list.
            final ArrayList<PlayerViewComponent> arrayList = new ArrayList<>(componentRegistry.components.values());
            Collections.sort(arrayList, new ComponentOrderComparator(PlayerView.this));
            for (PlayerViewComponent component : arrayList) {
                components.addAll(component.createViews(PlayerView.this));
            }
        }
    }

    public PlayerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Called from playerListener; does the same as setAspectRatio.
     */
    public static void applyAspectRatio(PlayerView view, float aspectRatio)
    {
        view.setAspectRatio(aspectRatio);
    }

    private void setAspectRatio(float ratio)
    {
        // An unchanged ratio skips relayout; a new one requests layout on the render view, which
        // reaches the container so its onMeasure recomputes the size.
        if (aspectRatio != ratio)
        {
            aspectRatio = ratio;
            if (renderView != null) {
                renderView.requestLayout();
            }
        }
    }

    @Override
    public void release()
    {
        // Creates the render view only when none exists: surfaceType 1 gives a TextureView, any
        // other value a SurfaceView, inserted at index 0 of the container. A SurfaceView's surface
        // is read at once from its holder, while a TextureView's arrives later through
        // textureListener.
        if (renderView == null)
        {
            if (surfaceType == 1)
            {
                final TextureView textureView = new TextureView(getContext(), null);
                textureView.setSurfaceTextureListener(textureListener);
                videoContainer.addView(textureView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
                renderView = textureView;
            } else {
                SurfaceView surfaceView = new SurfaceView(getContext());
                surfaceView.getHolder().addCallback(surfaceCallback);
                videoContainer.addView(surfaceView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
                if (!this.isInEditMode())
                {
                    final List<TrackRendererFactory> renderFactories = PlayerSDK.renderers;
                    // A secure SurfaceView keeps its content out of screenshots and off non-secure
                    // displays.
                    surfaceView.setSecure(true);
                }
                renderView = surfaceView;
                surface = surfaceView.getHolder().getSurface();
            }
        }
    }

    @Override
    public void setPlayerController(PlayerController controller)
    {
        // A different earlier controller is unhooked first: listener removed, view host and
        // surface cleared, and its component views emptied and re-applied, so it keeps no
        // reference to this view.
        if (playerController != null && controller != playerController) {
            playerController.removeListener(playerListener);
            playerController.setViewHost(null);
            playerController.setSurface(null);
            playerController.componentViews.clear();
            playerController.updateComponents();
        }

        playerController = controller;
        if (controller != null) {
            controller.setViewHost(this);
            controller.addListener(playerListener);
            controller.analyticsDisabled = false;

            // Update the components with latest references
            for (View component : components) {
                // Registers each overlay view under its view id and refreshes the controller's
                // components.
                controller.componentViews.append(component.getId(), component);
                controller.updateComponents();
            }
            // An existing surface is handed over at once; otherwise the surface callbacks deliver
            // it once it is created.
            if (surface != null) {
                controller.setSurface(surface);
            }
        }
    }

    @Override
    public void detach() {
        // Undoes release(): clears the controller's surface, releases the Surface only for a
        // TextureView because a SurfaceView's holder owns its own, unhooks the callback and
        // removes the render view, so the next release() builds a new one.
        if (renderView != null) {
            if (surface != null) {
                if (playerController != null) {
                    playerController.setSurface(null);
                }
                if (renderView instanceof TextureView) {
                    surface.release();
                }
                surface = null;
            }
            if (renderView instanceof SurfaceView) {
                ((SurfaceView) renderView).getHolder().removeCallback(surfaceCallback);
            } else if (renderView instanceof TextureView) {
                ((TextureView) renderView).setSurfaceTextureListener(null);
            }
            videoContainer.removeView(renderView);
            renderView = null;
        }
    }

    public PlayerLifecycle getLifecycleDelegate() {
        // Created on first use only; onDetachedFromWindow tears down only a delegate that exists.
        if (lifecycleDelegate == null) {
            lifecycleDelegate = new PlayerLifecycle(this);
        }
        return lifecycleDelegate;
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Request the focus on video player view
        if (playerController != null && playerController.viewReadyCheck.isReady()) {
            // Takes focus before dispatch only when the controller reports ready and no child
            // already has focus, so a focused control keeps its focus.
            if (getFocusedChild() == null) {
                requestFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows or hides the player view.
     */
    @Override
    public void setVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the view's place in the layout.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Releases the delegate first, then drops its saved state, then calls onStop on each
        // listener before clearing the list, so none are left for a later attach.
        if (lifecycleDelegate != null) {
            lifecycleDelegate.release(false);
            if (lifecycleDelegate.savedState != null) {
                lifecycleDelegate.savedState.clear();
                lifecycleDelegate.savedState = null;
            }
            // Unregister any pending listeners
            for (PlayerLifecycle.LifecycleListener listener : lifecycleDelegate.listeners) {
                listener.onStop();
            }
            lifecycleDelegate.listeners.clear();
        }
    }

    @Override
    public PlayerController getPlayerController() {
        if (playerController == null) {
            // Creates and attaches a new controller on first call, so this method never returns
            // null.
            setPlayerController(new PlayerController(getContext()));
        }
        return playerController;
    }

    @Override
    public PlayerController createPlayerController()
    {
        // Returns the current controller as it is, possibly null; unlike getPlayerController it
        // never creates one.
        return playerController;
    }

    public int getScalingMode()
    {
        return scalingMode;
    }

    public void setScalingMode(int scalingMode)
    {
        // A changed mode triggers relayout so the container's onMeasure applies it; an equal value
        // does nothing.
        if (this.scalingMode != scalingMode)
        {
            this.scalingMode = scalingMode;
            if (renderView != null) {
                renderView.requestLayout();
            }
        }
    }

    public void setSurfaceType(int type)
    {
        // Only 0 (SurfaceView) and 1 (TextureView) are accepted; the value counts only when
        // release() next creates a render view, so changing it later has no effect until detach().
        if (type == 0 || type == 1)
        {
            this.surfaceType = type;
        } else {
            throw new IllegalArgumentException(type + " is not a valid surface type!");
        }
    }

    @Override
    public ViewGroup getRootView()
    {
        // Returns this view, so components attach their overlays straight to it, above the video
        // container.
        return this;
    }

    public ViewGroup getVideoView() {
        return videoContainer;
    }

    public void setSurfaceVisibility(boolean visible) {
        // Hiding sets the container's measured size to 0x0 on the next layout; showing restores
        // the aspect-ratio sizing.
        this.surfaceHidden = !visible;
        if (renderView != null) {
            renderView.requestLayout();
        }
    }
}
