/*
 * Holds the views of the tutorial overlay: two highlight frames, the main layout, a remote image,
 * and the channel and EPG text views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TutorialOverlayBinding extends ViewDataBinding {
  public final FrameLayout highlightLeft;

  public final FrameLayout highlightRight;

  public final ConstraintLayout mainLayout;

  public final ImageView remoteIv;

  public final TextView tutorialChannel;

  public final TextView tutorialEpg;

  /**
   * The view given as remoteImage is stored in the remoteIv field, so the argument and field names
   * differ.
   */
  public TutorialOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout highlightLeft, FrameLayout highlightRight, ConstraintLayout mainLayout,
      ImageView remoteImage, TextView tutorialChannel, TextView tutorialEpg,
      TextView tutorialTryOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlightLeft = highlightLeft;
    this.highlightRight = highlightRight;
    this.mainLayout = mainLayout;
    this.remoteIv = remoteImage;
    this.tutorialChannel = tutorialChannel;
    this.tutorialEpg = tutorialEpg;
  }
}
