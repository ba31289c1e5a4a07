/*
 * Shows a row of images from images. Each row loads its URL into a centred ImageView through
 * ImageLoader, animates on focus through FocusChangeAction type 0, and reports clicks through
 * MultiClickListener2, which gets this adapter, whose onImageClick callback it can reach, and the
 * bound image.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintImageBindingBase;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ImageUI;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<ImageUI, Unit> onImageClick;
    public List<ImageUI> images;

    public ImageListAdapter(Function1<? super ImageUI, Unit> function1) {
        // Unchecked cast that narrows the wildcard type. Generics are erased, so no runtime check
        // happens.
        this.onImageClick = (Function1<ImageUI, Unit>) function1;
        // Starts empty, so getItemCount returns 0 until a list is assigned.
        this.images = new ArrayList();
    }


    @Override
    public int getItemCount() {
        return this.images.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with no parent and not attached, so the layout params are set by hand below.
        ConstraintImageBindingBase inflate = (ConstraintImageBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_image, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
        // -2 is WRAP_CONTENT for both width and height.
        inflate.getRoot().setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof ImageViewHolder) {
            ImageUI imageUI = this.images.get(position);
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            Intrinsics.checkNotNullParameter(imageUI, "image");
            final ConstraintImageBindingBase constraintImageBindingBase = imageViewHolder.binding;
            ImageListAdapter imageListAdapter = ImageListAdapter.this;
            String url = imageUI.getImageUrl();
            ImageView imageView = constraintImageBindingBase.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "imageIv");
            // Runs on every bind, so a recycled row gets the new URL in place of the old image.
            ImageLoader.loadCentered(url, imageView);
            ViewGroup root = constraintImageBindingBase.root;
            // A new listener captures this holder and binding, so the animation targets the row
            // being bound.
            root.setOnFocusChangeListener(new FocusChangeAction(imageViewHolder,constraintImageBindingBase,0));
            // Gets this adapter and this image, so a click reports the image that the row
            // currently shows.
            root.setOnClickListener(new MultiClickListener2(imageListAdapter, imageUI, 1));
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only one view type exists, and it matches the default 0 from getItemViewType.
         */
        public static final int viewType = 0;

        public final ConstraintImageBindingBase binding;

        public ImageViewHolder(ConstraintImageBindingBase constraintImageBindingBase) {
            super(constraintImageBindingBase.getRoot());
            this.binding = constraintImageBindingBase;
        }
    }
}
