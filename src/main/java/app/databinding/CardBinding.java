/*
 * Exposes the views of a card layout as final fields so callers can reach them without lookups:
 * the two buttons, the content, info and footer containers, the label and the card view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.CardView;

public abstract class CardBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final ConstraintLayout contentLayout;

  public final Button secondaryButton;

  public final CardView card;

  public final LinearLayout infoLayout;

  public final RelativeLayout footerLayout;

  public final TextView label;

  /**
   * Stores each view exactly as the caller passes it, so the argument order must match the order
   * in which a subclass casts its mapped views.
   */
  public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, Button primaryButton, ConstraintLayout contentLayout,
      Button secondaryButton, CardView card, LinearLayout infoLayout, RelativeLayout footerLayout,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.secondaryButton = secondaryButton;
    this.card = card;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.label = label;
  }
}
