/*
 * Inflates one pager page per image URL, loads the image into it, and uses the page's root view as
 * the key that identifies the page to the pager.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.databinding.ImageBinding;
import app.image.ImageLoader;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import lv.lmt.straume.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter that shows one image per page, inflating each page with data binding.
 *
 * @property imageUrls List of image urls.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    /**
     * List of the image urls to be displayed in the pager.
     */
    public ImagePagerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }



    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // A plain identity check works because instantiateItem returns the root view itself as the
        // page key.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageBinding itemBinding = (ImageBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()), R.layout.pager_item, null, false, null);
        // The page is inflated with no parent, so it is attached to the container here by hand.
        container.addView(itemBinding.getRoot());

        // The image is loaded only for a non-empty list, and position then indexes imageUrls
        // directly.
        if (!(imageUrls == null || imageUrls.isEmpty())) {
            String imageUrl = imageUrls.get(position);
            ImageView imageView = itemBinding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            ImageLoader.loadForLayout(imageUrl, imageView, null);
        }

        View root = itemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…         }\n        }.root");
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The key is the root view returned by instantiateItem, so the cast holds.
        container.removeView((View) obj);
    }

    public final List<String> imageUrls;
}
