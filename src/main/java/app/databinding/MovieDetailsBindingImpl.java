/*
 * Finds the movie details views in the inflated layout and passes them to MovieDetailsBinding,
 * then keeps one extra field, rootLayout, for the single binding it applies. mapBindings fills 43
 * slots: slots 0 and 1 are tagged views, and slots 2 to 42 come from the id table. The only bound
 * work turns outline clipping on for rootLayout, which runs when executeBindings sees bit 0x1 set
 * by invalidateAll. No model or observable exists, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class MovieDetailsBindingImpl extends MovieDetailsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot, and the constructor's casts rely on these numbers, so
        // changing a slot here needs the same change in the argument list below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster_iv, 2);
        sViewsWithIds.put(R.id.progress_background_ll, 3);
        sViewsWithIds.put(R.id.progress_fl, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.tv_pack_logo_iv, 6);
        sViewsWithIds.put(R.id.original_title_tv, 7);
        sViewsWithIds.put(R.id.genres_tv, 8);
        sViewsWithIds.put(R.id.btn_container_flex, 9);
        sViewsWithIds.put(R.id.btn_container, 10);
        sViewsWithIds.put(R.id.play_btn_ll, 11);
        sViewsWithIds.put(R.id.play_btn_tv, 12);
        sViewsWithIds.put(R.id.watch_from_btn, 13);
        sViewsWithIds.put(R.id.watch_trailer_btn, 14);
        sViewsWithIds.put(R.id.watch_trailer_btn_tv, 15);
        sViewsWithIds.put(R.id.favorite_content_btn_ll, 16);
        sViewsWithIds.put(R.id.favorite_content_btn_tv, 17);
        sViewsWithIds.put(R.id.favorite_content_iv, 18);
        sViewsWithIds.put(R.id.imdb_rating, 19);
        sViewsWithIds.put(R.id.imdb_icon_iv, 20);
        sViewsWithIds.put(R.id.imdb_rating_tv, 21);
        sViewsWithIds.put(R.id.line_spacer_iv, 22);
        sViewsWithIds.put(R.id.details_with_dividers_ll, 23);
        sViewsWithIds.put(R.id.year_tv, 24);
        sViewsWithIds.put(R.id.country_tv, 25);
        sViewsWithIds.put(R.id.runtime_tv, 26);
        sViewsWithIds.put(R.id.resolution_tv, 27);
        sViewsWithIds.put(R.id.age_restriction_tv, 28);
        sViewsWithIds.put(R.id.audio_and_subtitle_ll, 29);
        sViewsWithIds.put(R.id.audio_icon_iv, 30);
        sViewsWithIds.put(R.id.audio_languages_tv, 31);
        sViewsWithIds.put(R.id.subtitles_icon_iv, 32);
        sViewsWithIds.put(R.id.subtitle_languages_tv, 33);
        sViewsWithIds.put(R.id.description_tv, 34);
        sViewsWithIds.put(R.id.director_title_tv, 35);
        sViewsWithIds.put(R.id.director_tv, 36);
        sViewsWithIds.put(R.id.cast_title_tv, 37);
        sViewsWithIds.put(R.id.cast_tv, 38);
        sViewsWithIds.put(R.id.awards_title_tv, 39);
        sViewsWithIds.put(R.id.awards_tv, 40);
        sViewsWithIds.put(R.id.supplier_title_tv, 41);
        sViewsWithIds.put(R.id.supplier_tv, 42);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MovieDetailsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 43 is one more than the highest slot, 42, so every id above has room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }
    private MovieDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // argument is slot 28, the age restriction text, and the slot 0 layout goes to
        // tvPackageContainer.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (lv.lmt.straume.MemoryLinearLayout) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            );
        // rootLayout is not a parent field, so it is read from slot 1 here, and it is the view
        // that executeBindings acts on.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clearing the tags on both tagged views removes the markers that mapBindings matched.
        this.rootLayout.setTag(null);
        this.tvPackageContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1 and schedules a rebind, so outline clipping is applied when the scheduled
        // or forced binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on a full invalidation. Because no other flag is defined, later passes
            // find 0 and do nothing.
            ViewBindingsKt.setClipToOutlineEnabled(this.rootLayout, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
