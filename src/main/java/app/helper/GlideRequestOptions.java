/*
 * Extends Glide's RequestOptions, and each override narrows the return type to
 * GlideRequestOptions, so a chain of option calls keeps this type. GlideRequestManager wraps any
 * plain options passed to it in this class.
 */
package app.helper;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    public GlideRequestOptions transform(Transformation transformation) {
        // Each override casts the superclass result. The cast holds while the superclass returns
        // this object or a copy of it, and a copy keeps this runtime class.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // With auto-clone on, later calls change a copy instead of this shared instance.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions clone() {
        // Gives an independent copy that can be changed without affecting this one.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    // Sets the decode format option for both bitmap and GIF decoding.
    @Override
    public GlideRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) set(com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT, decodeFormat).set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, decodeFormat);
    }

    @Override
    public GlideRequestOptions lock() {
        // Returns this directly after locking, so no cast is needed.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions set(Option option, Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    public GlideRequestOptions applyOptions(BaseRequestOptions<?> other) {
        // Does the same as apply, but accepts options typed with a generic parameter.
        // GlideRequestManager uses it to copy plain options into a new instance of this class.
        return (GlideRequestOptions) super.apply(other);
    }
}
