package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import w2.Lifecycle;
import w2.RequestManagerTreeNode;

import z2.RequestOptions;

/**
 * Request manager that hands out GlideRequestBuilder instances, so loads started here stay typed.
 */
public class GlideRequestManager extends RequestManager {

    @Override
    public RequestBuilder l(Class resourceClass) {
        // Every builder created by this manager passes through here.
        return new GlideRequestBuilder<>(this.i, this, resourceClass, this.j);
    }

    @Override
    public RequestBuilder m() {
        // Bitmap loads start from l(Bitmap.class) and apply the shared RequestManager.s options.
        return (GlideRequestBuilder) l(Bitmap.class).H_2(RequestManager.s);
    }

    @Override
    public RequestBuilder n() {
        return (GlideRequestBuilder) super.n();
    }

    /**
     * loadResource and loadUrl both start from n(), so they share its defaults.
     */
    public GlideRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (GlideRequestBuilder) n().Q(resourceId);
    }

    public GlideRequestBuilder<Drawable> loadUrl(String url) {
        return (GlideRequestBuilder) n().S(url);
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                               Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Wraps plain options so that chained calls keep returning GlideRequestOptions.
    @Override
    public void q(RequestOptions options) {
        super.q(!(options instanceof GlideRequestOptions) ? new GlideRequestOptions().applyOptions(options) : options);
    }

}
