/*
 * Abstract binding base that keeps a single PlayableListDetailsView, set once by the constructor,
 * for layouts that show playable list details.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.PlayableListDetailsView;

public abstract class PlayableDetailsBaseBinding extends ViewDataBinding {

    public final PlayableListDetailsView playlistVideoDetailsView;

    public PlayableDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, PlayableListDetailsView playlistVideoDetailsView) {
        super(bindingComponent, root, localFieldCount);
        this.playlistVideoDetailsView = playlistVideoDetailsView;
    }
}
