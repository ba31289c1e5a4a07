package app.helper;

import com.bumptech.glide.Priority;

import h2.DecodeFormat;
import h2.Key;
import h2.Option;
import h2.Transformation;

import app.cache.DiskCacheStrategy;

import q2.DownsampleStrategy;

import z2.BaseRequestOptions;
import z2.RequestOptions;

/**
 * Options type whose overrides cast each base result back to GlideRequestOptions, so chained calls
 * keep this type.
 */
public final class GlideRequestOptions extends RequestOptions {

    @Override
    public BaseRequestOptions A(Transformation transformation) {
        return (GlideRequestOptions) B(transformation, true);
    }

    @Override
    public BaseRequestOptions F(boolean flag) {
        return (GlideRequestOptions) super.F(flag);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions other) {
        return (GlideRequestOptions) super.b(other);
    }

    @Override
    public BaseRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        // clone goes through e_4, so both return the same kind of copy.
        return (GlideRequestOptions) super.e_4();
    }

    @Override
    public BaseRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public BaseRequestOptions e_4() {
        return (GlideRequestOptions) super.e_4();
    }

    @Override
    public BaseRequestOptions h(Class resourceClass) {
        return (GlideRequestOptions) super.h(resourceClass);
    }

    @Override
    public BaseRequestOptions i(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    public BaseRequestOptions j(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.j(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions k(int resourceId) {
        return (GlideRequestOptions) super.k(resourceId);
    }

    // Sets the decode format option for both bitmap and GIF decoding.
    @Override
    public BaseRequestOptions l(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) x(q2.n_2.f, decodeFormat).x(u2.h_2.a, decodeFormat);
    }

    @Override
    public BaseRequestOptions p() {
        // Sets the flag on this instance and returns it directly instead of delegating.
        B = true;
        return this;
    }

    @Override
    public BaseRequestOptions q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public BaseRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    public BaseRequestOptions s() {
        return (GlideRequestOptions) super.s();
    }

    @Override
    public BaseRequestOptions u(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.u(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions v(Priority priority) {
        return (GlideRequestOptions) super.v(priority);
    }

    @Override
    public BaseRequestOptions x(Option option, Object value) {
        return (GlideRequestOptions) super.x(option, value);
    }

    @Override
    public BaseRequestOptions y(Key signature) {
        return (GlideRequestOptions) super.y(signature);
    }

    @Override
    public BaseRequestOptions z(boolean flag) {
        return (GlideRequestOptions) super.z(flag);
    }

    /**
     * Typed entry point that delegates to b and returns the result as GlideRequestOptions.
     */
    public GlideRequestOptions applyOptions(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.b(other);
    }
}
