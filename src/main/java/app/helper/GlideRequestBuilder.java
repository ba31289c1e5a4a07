/*
 * Extends Glide's RequestBuilder, and each override calls the superclass and casts the result back
 * to GlideRequestBuilder, so chained calls keep this type and its extra methods. On top of the
 * standard calls it adds applyOptions, presetOptions (a center crop), error with a fallback
 * builder, and transition. GlideRequestManager creates these builders through its as() override,
 * so its asBitmap, asDrawable and load shortcuts return this type.
 */
package app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder {

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        // Each override returns the superclass result cast to this class. The cast holds only
        // while the superclass returns this builder or a copy of it.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        // Loading from a Drawable also layers options built from DiskCacheStrategy.NONE over the
        // current ones.
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        // load(Object) and load(String) both route through loadGeneric, so any model and a string load the same way.
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions lock() {
        // Returns this directly instead of the superclass result, so no cast is needed.
        super.lock();
        return this;
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixes the target size in pixels instead of taking it from the view the image loads into.
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key signature) {
        return (GlideRequestBuilder) super.signature(signature);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    /**
     * transcodeClass is the resource type the request finally produces, such as Drawable or
     * Bitmap.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        // Same path as apply, returned with its generic type.
        return (GlideRequestBuilder) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> presetOptions() {
        // The only preset is a center crop, so every caller of presetOptions gets cropped, filled
        // images.
        return (GlideRequestBuilder) centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Gives an independent copy that can be changed without affecting this builder.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> error(RequestBuilder requestBuilder) {
        // The given builder runs in place of this one when this request fails.
        return (GlideRequestBuilder) super.error(requestBuilder);
    }

    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions options) {
        return (GlideRequestBuilder) super.transition(options);
    }
}
