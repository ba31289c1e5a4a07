package views;

import android.view.View;

import com.branovex.android.player.PlayerViewPlugin;

/**
 * A player view component that creates one plain View and attaches it to the player view.
 */
public abstract class BaseViewComponent extends PlayerViewPlugin.AbstractViewComponent<View> {
}
