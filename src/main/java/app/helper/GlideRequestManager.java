/*
 * Extends Glide's RequestManager so that every typed builder it hands out is a
 * GlideRequestBuilder, because its as() override creates that class. asBitmap and asDrawable go
 * through that override and cast the result. setRequestOptions wraps plain options in
 * GlideRequestOptions, and loadResource and loadUrl are drawable-load shortcuts.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Every typed request is built here with this manager's Glide instance and context, which
        // is why the casts in the other methods hold.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // Bitmap loads start from as(Bitmap.class) and apply the shared DECODE_TYPE_BITMAP options.
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    /**
     * loadResource and loadUrl both start from asDrawable(), so they share its defaults.
     */
    public GlideRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (GlideRequestBuilder) asDrawable().load(resourceId);
    }

    public GlideRequestBuilder<Drawable> loadUrl(String url) {
        return (GlideRequestBuilder) asDrawable().load(url);
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                               Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Wraps plain options so that chained calls keep returning GlideRequestOptions.
    @Override
    public void setRequestOptions(RequestOptions options) {
        super.setRequestOptions(!(options instanceof GlideRequestOptions) ? new GlideRequestOptions().applyOptions(options) : options);
    }

}
