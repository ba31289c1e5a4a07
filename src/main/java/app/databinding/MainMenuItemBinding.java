/*
 * Abstract base for a main menu entry that exposes its root, icon and frame views. It holds the
 * MainMenuItem to show, with setItem implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.MainMenuItem;

public abstract class MainMenuItemBinding extends ViewDataBinding
{
    /**
     * Slot of the root layout in the mapped-view array.
     */
    public static final int rootIndex = 0;
    public final ConstraintLayout menuRoot;
    public final ImageView menuIcon;
    public final FrameLayout menuFrame;
    /**
     * Not final, so a subclass can replace it.
     */
    public MainMenuItem item;
    public MainMenuItemBinding( Object obj, View root, int localFieldCount, ConstraintLayout menuRoot,
    ImageView menuIcon, FrameLayout menuFrame )
    {
        super( obj, root, localFieldCount );
        this.menuRoot = menuRoot;
        this.menuIcon = menuIcon;
        this.menuFrame = menuFrame;
    }
    public abstract void setItem( MainMenuItem item );
}
