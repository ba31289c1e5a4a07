/*
 * Binds one main-menu entry to a MainMenuItem and styles it differently when the item is a profile
 * item. setItem marks bit 1 and invalidateAll marks bit 2. executeBindings snapshots and clears
 * these flags. If either bit is set, it applies the item's icon, and for a profile item it also
 * applies a background, a frame foreground, icon padding and an upward shift taken from resources.
 * For any other item, or for a null item, those values fall back to zero or null. This clears
 * whatever an earlier profile item left on a reused view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.MainMenuItem;

public class MainMenuItemBinding2 extends MainMenuItemBinding {

    /**
     * Slot 3 of the four-slot array. The other three views are held by the parent.
     */
    public final FrameLayout iconContainer;
    public long dirtyFlags = -1L;

    public MainMenuItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    /**
     * Mapping uses neither includes nor an id map, so all four slots are views the layout marks
     * for binding. The lines below clear each of those marker tags.
     */
    private MainMenuItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (FrameLayout) bindings[1]);
        this.iconContainer = (FrameLayout) bindings[3];
        this.iconContainer.setTag(null);
        this.menuRoot.setTag(null);
        this.menuIcon.setTag(null);
        this.menuFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(MainMenuItem item) {
        // The item is stored before the flag is set and the rebind requested, so the scheduled
        // pass reads the new item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the 0x3 mask in executeBindings, so a full invalidation rebinds
            // every view, just as a new item does.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setItem that arrives during the
            // rest of the pass therefore sets fresh bits and triggers another rebind instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainMenuItem item = this.item;
        boolean isItem = false;
        Drawable itemIconDrawable = null;
        float iconContainerTranslateYDimension = 0.0f;
        float menuIconIDimension = 0.0f;
        float menuIconTranslateYDimension = 0.0f;
        Drawable iconContainerContextDrawable = null;
        Drawable menuFrameContexDrawable = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves isItem false and the icon null, so the entry gets no icon and the
            // non-profile styling.
            if (item != null) {
                isItem = item.isProfileItem();
                itemIconDrawable = item.getIconDrawable();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isItem) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            if (isItem) {
                // For a profile item, the container and the icon are shifted by the same translate
                // dimension, so they move together.
                iconContainerTranslateYDimension = this.iconContainer.getResources().getDimension(R.dimen.main_menu_profile_image_translate_y);
            } else {
                iconContainerTranslateYDimension = 0.0f;
            }
            if (isItem) {
                menuIconIDimension = this.menuIcon.getResources().getDimension(R.dimen.main_menu_profile_item_icon_padding);
            } else {
                menuIconIDimension = 0.0f;
            }
            if (isItem) {
                // Only a profile item gets this background. Otherwise the drawable stays null and
                // setBackground below removes any earlier one.
                iconContainerContextDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconContainer.getContext(), R.drawable.menu_item_profile_image_background_selector);
            }
            if (isItem) {
                menuIconTranslateYDimension = this.menuIcon.getResources().getDimension(R.dimen.main_menu_profile_image_translate_y);
            } else {
                menuIconTranslateYDimension = 0.0f;
            }
            if (isItem) {
                menuFrameContexDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.menuFrame.getContext(), R.drawable.ico_profile_title);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconContainer.setBackground(iconContainerContextDrawable);
            // Round the padding to whole pixels; a non-zero dimension gives at least one pixel
            int padding = (int) (0.5f + menuIconIDimension);
            if (padding == 0) {
                if (menuIconIDimension == 0.0f) {
                    padding = 0;
                } else if (menuIconIDimension > 0.0f) {
                    padding = 1;
                } else {
                    padding = -1;
                }
            }
            this.menuIcon.setPadding(padding, padding, padding, padding);
            // Set on every pass, profile item or not, so a null item clears the icon.
            this.menuIcon.setImageDrawable(itemIconDrawable);
            this.menuFrame.setForeground(menuFrameContexDrawable);
            // View gained translationY at API level 11.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.iconContainer.setTranslationY(iconContainerTranslateYDimension);
                this.menuIcon.setTranslationY(menuIconTranslateYDimension);
            }
        }
    }
}
