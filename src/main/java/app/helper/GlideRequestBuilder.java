package app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import h2.Key;
import h2.Option;
import h2.Transformation;

import app.cache.DiskCacheStrategy;

import q2.DownsampleStrategy;

import z2.BaseRequestOptions;
import z2.RequestListener;
import z2.RequestOptions;

/**
 * Request builder whose overrides cast each base result back to GlideRequestBuilder, so chained
 * calls keep this type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder {

    @Override
    public BaseRequestOptions A(Transformation transformation) {
        return (GlideRequestBuilder) B(transformation, true);
    }

    @Override
    public BaseRequestOptions F(boolean flag) {
        return (GlideRequestBuilder) super.F(flag);
    }

    @Override
    public RequestBuilder G(RequestListener listener) {
        return (GlideRequestBuilder) super.G(listener);
    }

    @Override
    public RequestBuilder H_2(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.H_2(options);
    }

    @Override
    public RequestBuilder P(Drawable drawable) {
        // Loading from a Drawable also layers options built from DiskCacheStrategy.a over the
        // current ones.
        return (GlideRequestBuilder) T(drawable).H_2(RequestOptions.H(DiskCacheStrategy.a));
    }

    @Override
    public RequestBuilder Q(Integer resourceId) {
        return (GlideRequestBuilder) super.Q(resourceId);
    }

    @Override
    public RequestBuilder R(Object model) {
        // R and S both route through T, so any model and a string load the same way.
        return (GlideRequestBuilder) T(model);
    }

    @Override
    public RequestBuilder S(String string) {
        return (GlideRequestBuilder) T(string);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions other) {
        // b delegates to H_2, so applying options through either name behaves the same.
        return (GlideRequestBuilder) super.H_2(other);
    }

    @Override
    public BaseRequestOptions h(Class resourceClass) {
        return (GlideRequestBuilder) super.h(resourceClass);
    }

    @Override
    public BaseRequestOptions i(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.i(strategy);
    }

    @Override
    public BaseRequestOptions j(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.j(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions p() {
        B = true;
        return this;
    }

    @Override
    public BaseRequestOptions q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public BaseRequestOptions r() {
        return (GlideRequestBuilder) super.r();
    }

    @Override
    public BaseRequestOptions s() {
        return (GlideRequestBuilder) super.s();
    }

    @Override
    public BaseRequestOptions u(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.u(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions v(Priority priority) {
        return (GlideRequestBuilder) super.v(priority);
    }

    @Override
    public BaseRequestOptions x(Option option, Object value) {
        return (GlideRequestBuilder) super.x(option, value);
    }

    @Override
    public BaseRequestOptions y(Key signature) {
        return (GlideRequestBuilder) super.y(signature);
    }

    @Override
    public BaseRequestOptions z(boolean flag) {
        return (GlideRequestBuilder) super.z(flag);
    }

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        // Same path as b and H_2, returned with its generic type.
        return (GlideRequestBuilder) super.H_2(options);
    }

    public GlideRequestBuilder<TranscodeType> presetOptions() {
        return (GlideRequestBuilder) d();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(int resourceId) {
        return (GlideRequestBuilder) super.k(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> L(RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequestBuilder) super.L(requestBuilder);
    }

    public GlideRequestBuilder<TranscodeType> V(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder) super.V(options);
    }

    @Override
    public BaseRequestOptions e_4() {
        // e_4 delegates to clone(), so it also yields a builder of this same class.
        return clone();
    }
}
