/*
 * Runs a timed tutorial overlay over the player panel. The view inflates the overlay layout, and
 * showTutorial builds one AnimatorSet that first waits five seconds and then opens the main layout
 * with a circular reveal from the bottom centre. The set then fades the EPG hint and the channel
 * hint in and out in turn, each with a pulsing highlight, and finally collapses the layout again.
 * The animatorSet field is shared state: showTutorial and onDetachedFromWindow both end it, so a
 * new run or a detach stops the one in progress. showTutorial reads getWidth and getHeight, so it
 * must be called after layout; at zero size the reveal radius is 0.
 */
package lv.lmt.straume.view;

import app.image.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.databinding.TutorialOverlayBinding;
import androidx.databinding.DataBindingUtil;

import lv.lmt.straume.R;

import interpolator.HighlightInterpolator;

public final class PlayerPanelTutorialView extends FrameLayout {

    private final TutorialOverlayBinding binding;
    /**
     * Not final because each showTutorial call replaces it with a fresh set. It starts as an empty
     * set, so calling end() before the first run never meets null.
     */
    private AnimatorSet animatorSet;

    public PlayerPanelTutorialView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerPanelTutorialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerPanelTutorialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_player_panel_tutorial, this, true);
        this.animatorSet = new AnimatorSet();
    }

    /**
     * Builds a scale pulse on both axes toward 1.2. ofFloat is given one value, so the start value
     * is read from the view's current scale. REVERSE with repeat count 10 gives 11 passes of 300
     * ms, about 3.3 s. Because the count of passes is odd, the last pass runs forward and the
     * highlight ends scaled to 1.2.
     */
    private Animator getPulseHighlight(View highlightOverlay) {
        final Animator pulse = ObjectAnimator.ofPropertyValuesHolder(
                highlightOverlay,
                PropertyValuesHolder.ofFloat("scaleX", 1.20f),
                PropertyValuesHolder.ofFloat("scaleY", 1.20f));
        pulse.setDuration(300);
        ((ObjectAnimator)pulse).setRepeatCount(10);
        ((ObjectAnimator)pulse).setRepeatMode(ObjectAnimator.REVERSE);
        pulse.setInterpolator(new HighlightInterpolator());
        return pulse;
    }

    @Override
    public void onDetachedFromWindow() {
        // Ends rather than cancels the running sequence, so its animators jump to their final
        // values before the view leaves the window.
        this.animatorSet.end();

        super.onDetachedFromWindow();
    }

    public void showTutorial() {
        // Stops the previous run before replacing the set, so two sequences never animate the same
        // child views at once.
        this.animatorSet.end();
        this.animatorSet = new AnimatorSet();
        final int tutorialViewWidth = this.getWidth();
        final int tutorialViewHeight = this.getHeight();

        // Radius large enough to cover the whole view
        final int endRadius = (int)Math.hypot(tutorialViewWidth, tutorialViewHeight);

        // Reveal origin: bottom center of the view
        final int centerX = tutorialViewWidth / 2;
        // Using the full height puts the origin on the bottom edge, not at the centre.
        final int centerY = tutorialViewHeight;

        binding.remoteIv.setImageResource(R.drawable.remote_image);
        // The image is loaded before the reveal so it is present when the layout appears; the hide
        // listener clears it again at the end.
        ImageLoader.loadResource(R.drawable.remote_image, binding.remoteIv);


        final Animator reveal = ViewAnimationUtils.createCircularReveal(binding.mainLayout, centerX, centerY, 0, endRadius);
        // During this five-second delay the layout stays hidden, because it is made visible only
        // in onAnimationStart below.
        reveal.setStartDelay(5000L);
        reveal.setDuration(1000);
        reveal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.mainLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The EPG and channel fades last 200 ms. The highlight fades below set no duration, so
        // they use the animator default of 300 ms.
        final Animator appearEpg = ObjectAnimator.ofFloat(binding.tutorialEpg, View.ALPHA, 0f, 1f).setDuration(200);
        final Animator disappearEpg = ObjectAnimator.ofFloat(binding.tutorialEpg, View.ALPHA, 1f, 0f).setDuration(200);
        final Animator appearHighlightLeft = ObjectAnimator.ofFloat(binding.highlightLeft, View.ALPHA, 0f ,1f);
        final Animator pulseHighlightLeft = getPulseHighlight(binding.highlightLeft);
        final Animator disappearHighlightLeft = ObjectAnimator.ofFloat(binding.highlightLeft, View.ALPHA, 1f, 0f);
        final Animator appearHighlightRight = ObjectAnimator.ofFloat(binding.highlightRight, View.ALPHA, 0f, 1f);
        final Animator pulseHighlightRight = getPulseHighlight(binding.highlightRight);
        final Animator disappearHighlightRight = ObjectAnimator.ofFloat(binding.highlightRight, View.ALPHA, 1f, 0f);
        final Animator appearTutorialChannel = ObjectAnimator.ofFloat(binding.tutorialChannel, View.ALPHA, 0f, 1f).setDuration(200);
        final Animator disappearTutorialChannel = ObjectAnimator.ofFloat(binding.tutorialChannel, View.ALPHA, 1f, 0f).setDuration(200);
        // The same circle run backwards, from endRadius down to 0, so the overlay shrinks into the
        // bottom-centre point it opened from.
        final Animator hide = ViewAnimationUtils.createCircularReveal(binding.mainLayout, centerX, centerY, endRadius, 0);
        hide.setDuration(1000);
        hide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the image and sets the layout to GONE, so the overlay takes no space
                // between runs. The next reveal makes it visible again when it starts.
                binding.remoteIv.setImageBitmap(null);
                binding.mainLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Each animator starts when the previous one ends. After the 5 s delay the steps take
        // 1000+200+300+3300+300+200+200+300+3300+300+200+1000 = 10600 ms, so a full run lasts
        // about 15.6 s.
        animatorSet.playSequentially(reveal, appearEpg, appearHighlightLeft, pulseHighlightLeft, disappearHighlightLeft, disappearEpg, appearTutorialChannel, appearHighlightRight, pulseHighlightRight, disappearHighlightRight, disappearTutorialChannel, hide);
        animatorSet.start();
    }

}
