/*
 * Loads images into ImageViews with Glide, each static entry point building its requests from the
 * view's context through TvHelpers.getGlideComponent. The string-based loaders share one shape: a
 * main request with a cross-fade plus a scaling or sizing option, and a thumbnail request for a
 * path from PlaceholderImages that carries R.drawable.placeholder_fallback as its placeholder.
 * Glide runs the thumbnail alongside the main request and cross-fades to the main image when it
 * arrives. Calling into() on a view replaces any request Glide still had running for that view.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.List;

import app.device.info.PlaceholderImages;
import app.tv.util.TvHelpers;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.section.Section;


import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;


import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Callers use the static loaders directly.
 */
public final class ImageLoader {

    /**
     * Sixteen entries, so any index above 15 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] CHANNEL_COUNTS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

    /**
     * Also 16 entries, seven of them -1, so a lookup can return a negative value that callers must
     * test before use.
     */
    public static final int[] SAMPLE_RATES = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000,
            24000, 48000, -1, -1};

    /**
     * Twenty-nine entries in ascending order, valid indices 0 to 28.
     */
    public static final int[] BIT_RATES = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152,
            1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};


    public static void loadCentered(String str, ImageView imageView) {
        RequestManager glide = TvHelpers.getGlideComponent(imageView.getContext());
        RequestBuilder request = ((RequestBuilder) ((RequestBuilder) glide.asDrawable()).load(str)).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.centerCropTransform());
        // The thumbnail is center-cropped like the main image, so the placeholder and the loaded
        // picture fill the view the same way.
        RequestBuilder<Drawable> placeholder = glide.load(PlaceholderImages.getPlaceholderPath(null, null, 3)).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.centerCropTransform());
        // The fallback drawable is set on the thumbnail request only; the main request has no
        // placeholder or error drawable of its own.
        request.thumbnail(placeholder.placeholder(R.drawable.placeholder_fallback)).into(imageView);
    }

    public static void loadForLayout(String str, ImageView imageView, Section.Layout layout) {
        RequestManager glide = TvHelpers.getGlideComponent(imageView.getContext());
        // centerCrop() here has the same effect as applying centerCropTransform() in loadCentered.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) glide.asDrawable().load(str)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        // Unlike loadCentered, the placeholder path is looked up from the given layout and 2
        // instead of null and 3.
        RequestBuilder<Drawable> placeholder = glide.load(PlaceholderImages.getPlaceholderPath(layout, null, 2)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        request.thumbnail(placeholder.placeholder(R.drawable.placeholder_fallback)).into(imageView);
    }


    public static void loadNoTransform(String str, ImageView imageView, Section.Layout layout) {
        RequestManager glide = TvHelpers.getGlideComponent(imageView.getContext());
        BaseRequestOptions options = ((RequestBuilder) glide.asDrawable().load(str)).transition(DrawableTransitionOptions.withCrossFade());
        // The main image is fit-centered, scaled to lie wholly inside the view with its aspect
        // kept, while the placeholder stays center-cropped, so the framing can change when the
        // real image replaces it.
        BaseRequestOptions scaled = options.fitCenter();
        // The cast relies on fitCenter returning a RequestBuilder; any other type throws
        // ClassCastException here.
        RequestBuilder request = (RequestBuilder) scaled;
        RequestBuilder<Drawable> placeholder = glide.load(PlaceholderImages.getPlaceholderPath(layout, null, 2)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        request.thumbnail(placeholder.placeholder(R.drawable.placeholder_fallback)).into(imageView);
    }


    public static void loadPlain(String str, ImageView imageView) {
        RequestManager glide = TvHelpers.getGlideComponent(imageView.getContext());
        // Same request as loadCentered (same path arguments, center-crop, cross-fade), written
        // with centerCrop() calls rather than applying centerCropTransform().
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) glide.asDrawable()).load(str)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        RequestBuilder<Drawable> placeholder = glide.load(PlaceholderImages.getPlaceholderPath(null, null, 3)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        request.thumbnail(placeholder.placeholder(R.drawable.placeholder_fallback)).into(imageView);
    }

    public static void loadWithTransformation(String str, ImageView imageView, int i) {
        RequestManager glide = TvHelpers.getGlideComponent(imageView.getContext());
        // i goes straight into the RoundedCorners constructor with no range check.
        RequestBuilder request = ((RequestBuilder) ((RequestBuilder) glide.asDrawable()).load(str)).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().transform(new RoundedCorners(i)));
        RequestBuilder<Drawable> placeholder = glide.load(PlaceholderImages.getPlaceholderPath(null, null, 3)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        request.thumbnail(placeholder.placeholder(R.drawable.placeholder_fallback)).into(imageView);
    }

    public static void loadResized(String str, ImageView imageView, int i, int i2) {
        RequestManager glide = TvHelpers.getGlideComponent(imageView.getContext());
        // i and i2 reach RequestOptions.override unchanged and unchecked.
        BaseRequestOptions options = ((RequestBuilder) ((RequestBuilder) glide.asDrawable()).load(str)).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().override(i, i2));
        // centerInside scales the image down to fit within i by i2 but never up, so a smaller
        // source keeps its size.
        BaseRequestOptions scaled = options.centerInside();
        RequestBuilder request = (RequestBuilder) scaled;
        RequestBuilder<Drawable> placeholder = glide.load(PlaceholderImages.getPlaceholderPath(null, null, 3)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        request.thumbnail(placeholder.placeholder(R.drawable.placeholder_fallback)).into(imageView);
    }

    public static void loadResource(int i, ImageView imageView) {
        // No thumbnail and no fallback drawable here: the resource is loaded with only a
        // cross-fade and Glide's default scaling.
        TvHelpers.getGlideComponent(imageView.getContext()).load(i).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /** Loads a drawable resource into the view (the same as loadResource). */
    public static void loadDrawable(int resId, ImageView imageView) {
        loadResource(resId, imageView);
    }
}
