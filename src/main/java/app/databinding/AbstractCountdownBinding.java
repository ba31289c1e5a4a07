/*
 * Abstract base binding for a countdown view: it keeps the timer, title, details, poster, icon and
 * status views as final fields, exposes the bound CountdownUiModel in mCountdown and leaves
 * setCountdown to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.CountdownUiModel;
import lv.lmt.straume.view.TimerView;

public abstract class AbstractCountdownBinding extends ViewDataBinding {
    /**
     * Null until assigned, since it is a plain field with no initializer.
     */
    public CountdownUiModel mCountdown;
    public final LinearLayout rootLayout;
    public final TimerView timerView;
    public final TextView timerTitle;
    public final LinearLayout detailsLayout;
    public final TextView detailsText;
    public final ImageView firstIcon;
    public final ImageView posterIv;
    public final TextView statusText;
    public final LinearLayout statusLayout;
    public final TextView statusLabel;

    /**
     * Only some arguments are kept: secondIcon becomes posterIv and statusLayout1 becomes
     * statusLayout, while secondarIcon, statusLayout and statusFrame are not stored.
     */
    public AbstractCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TimerView timerView, TextView timerTitle, LinearLayout detailsLayout, TextView detailsText, ImageView firstIcon, ImageView secondarIcon, ImageView secondIcon, LinearLayout statusLayout, FrameLayout statusFrame, TextView statusText, LinearLayout statusLayout1, TextView statusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.timerView = timerView;
        this.timerTitle = timerTitle;
        this.detailsLayout = detailsLayout;
        this.detailsText = detailsText;
        this.firstIcon = firstIcon;
        this.posterIv = secondIcon;
        this.statusText = statusText;
        this.statusLayout = statusLayout1;
        this.statusLabel = statusLabel;
    }
    /**
     * Each subclass defines how a new model reaches the views.
     */
    public abstract void setCountdown(CountdownUiModel countdown);
}
