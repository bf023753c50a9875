package com.taldazo.core.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.F;
import android.support.annotation.G;
import android.support.annotation.J;
import android.support.annotation.j;
import android.support.annotation.q;
import android.support.annotation.x;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * @class GlideRequest-自定义实现类
 * @abstract GlideRequest
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copy constructor that takes another builder and a new result class. getDownloadOnlyRequest
     * uses it to turn this request into one that yields a File.
     */
    GlideRequest(@F Class<TranscodeType> transcodeClass, @F RequestBuilder<?>  other) {
        super(transcodeClass, other);
    }

    /**
     * GlideRequests.as calls this constructor, so every builder handed out there starts as a
     * GlideRequest.
     */
    GlideRequest(@F com.bumptech.glide.Glide  glide, @F com.bumptech.glide.RequestManager requestManager,
                                           @F  Class<TranscodeType>  transcodeClass, @F Context  context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The cast holds only while the superclass clone keeps the runtime class. A copy of the base
     * type would throw ClassCastException here.
     */
    @Override
    @j
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType> ) super.clone();
    }

    /**
     * The download-only variant copies this request's state through the copy constructor and then
     * applies DOWNLOAD_ONLY_OPTIONS on top. Because apply returns this, the result stays a
     * GlideRequest.
     */
    @Override
    @F
    @j
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Overrides of this kind return this rather than the superclass result, so chained calls keep
     * the GlideRequest type and its extra option methods.
     */
    @Override
    @F
    @j
    public GlideRequest<TranscodeType> addListener(@G com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        super.addListener(listener);
        return this;
    }

    /**
     * Unlike addListener, this returns the superclass result cast back. The cast is valid only if
     * that result is a GlideRequest, normally this same object.
     */
    @Override
    @F
    @j
    public GlideRequest<TranscodeType> listener(@G com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> transition(@F com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    @F
    @j
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(@G RequestBuilder<TranscodeType>... thumbnails) {
        return (GlideRequest<TranscodeType> ) super.thumbnail(thumbnails);
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> thumbnail(@G RequestBuilder<TranscodeType> request) {
        super.thumbnail(request);
        return this;
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        super.thumbnail(sizeMultiplier);
        return this;
    }

    @Override
    @F
    public GlideRequest<TranscodeType> error(@G RequestBuilder<TranscodeType> errorBuilder) {
        super.error(errorBuilder);
        return this;
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G Object model) {
        super.load(model);
        return this;
    }

    /**
     * The bitmap, drawable, resource id and byte array overloads cast the superclass result
     * instead of returning this. Each cast throws ClassCastException if the superclass ever hands
     * back a builder of another type.
     */
    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G String string) {
        super.load(string);
        return this;
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G File file) {
        super.load(file);
        return this;
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G @J @android.support.annotation.p Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * Marked deprecated. Overriding it still keeps the GlideRequest return type for callers that
     * pass a URL.
     */
    @Override
    @Deprecated
    @j
    public GlideRequest<TranscodeType> load(@G URL url) {
        super.load(url);
        return this;
    }

    @Override
    @F
    @j
    public GlideRequest<TranscodeType> load(@G byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Returns this so the merge happens on this builder and the chain keeps its type.
     */
    @Override
    @F
    @j
    public GlideRequest<TranscodeType> apply(@F RequestOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    /**
     * Every option method below follows one pattern. If the mutable options are already a
     * GlideOptions, the call goes straight to them. Otherwise the current requestOptions are first
     * copied into a new GlideOptions, so afterwards the field holds a GlideOptions.
     */
    @F
    @j
    public GlideRequest<TranscodeType> centerCrop() {
        // The result is assigned back rather than discarded, so whichever instance the option call
        // returns becomes the stored options.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            // The existing options are merged into the fresh GlideOptions before centerCrop is
            // applied. This keeps settings made earlier in the chain instead of resetting them.
            requestOptions = new GlideOptions().apply(
                    requestOptions).centerCrop();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).centerInside();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).circleCrop();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> decode(@F Class<?> resourceClass) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).decode(resourceClass);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).decode(resourceClass);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).disallowHardwareConfig();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).disallowHardwareConfig();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> diskCacheStrategy(@F DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).diskCacheStrategy(strategy);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).dontAnimate();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).dontTransform();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).dontTransform();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> downsample(@F DownsampleStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).downsample(strategy);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).downsample(strategy);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> encodeFormat(@F Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).encodeFormat(format);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).encodeFormat(format);
        };
        return this;
    }

    /**
     * Quality is declared in the range 0 to 100. Nothing here checks it; the value goes straight
     * to GlideOptions.
     */
    @F
    @j
    public GlideRequest<TranscodeType> encodeQuality(@x(from=0, to=100) int quality) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).encodeQuality(quality);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).encodeQuality(quality);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> error(@G Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(drawable);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).error(drawable);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> error(@android.support.annotation.p int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).error(resourceId);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> fallback(@G Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fallback(drawable);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).fallback(drawable);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> fallback(@android.support.annotation.p int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fallback(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).fallback(resourceId);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).fitCenter();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> format(@F DecodeFormat format) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).format(format);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).format(format);
        };
        return this;
    }

    /**
     * Frame time is in microseconds and declared non-negative. For example, 1500000 selects the
     * frame at 1.5 seconds.
     */
    @F
    @j
    public GlideRequest<TranscodeType> frame(@x(from=0) long frameTimeMicros) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).frame(frameTimeMicros);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).frame(frameTimeMicros);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalCenterCrop();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterInside();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalCenterInside();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalCircleCrop();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalCircleCrop();
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalFitCenter();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalFitCenter();
        };
        return this;
    }

    @SuppressWarnings("unused")
    @F
    @j
    public GlideRequest<TranscodeType> optionalTransform(@F com.bumptech.glide.load.Transformation<Bitmap>  transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalTransform(transformation);
        };
        return this;
    }

    @SuppressWarnings("unused")
    @F
    @j
    public <T> GlideRequest<TranscodeType> optionalTransform(@F Class<T>  transcodeClass, @F  com.bumptech.glide.load.Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(transcodeClass, transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalTransform(transcodeClass, transformation);
        };
        return this;
    }

    /**
     * Width and height are passed on unchanged, with no range check at this level.
     */
    @F
    @j
    public GlideRequest<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).override(width, height);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> override(int size) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).override(size);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).override(size);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> placeholder(@G Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).placeholder(drawable);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> placeholder(@android.support.annotation.p int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).placeholder(resourceId);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> priority(@F Priority priority) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).priority(priority);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).priority(priority);
        };
        return this;
    }

    @SuppressWarnings("unused")
    @F
    @j
    public <T> GlideRequest<TranscodeType> set(@F Option<T> option, @F T value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).set(option, value);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).set(option, value);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> signature(@F Key signature) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).signature(signature);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).signature(signature);
        };
        return this;
    }

    /**
     * The multiplier is declared in the range 0 to 1, and nothing here enforces it.
     */
    @F
    @j
    public GlideRequest<TranscodeType> sizeMultiplier(@q(from=0f, to=1f) float sizeMultiplier) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).sizeMultiplier(sizeMultiplier);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).sizeMultiplier(sizeMultiplier);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).skipMemoryCache(skipMemoryCache);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).skipMemoryCache(skipMemoryCache);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> theme(@G Resources.Theme theme) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).theme(theme);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).theme(theme);
        };
        return this;
    }

    /**
     * Timeout is in milliseconds and declared non-negative. For example, 2500 means two and a half
     * seconds.
     */
    @F
    @j
    public GlideRequest<TranscodeType> timeout(@x(from=0) int timeoutMs) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).timeout(timeoutMs);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).timeout(timeoutMs);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> transform(@F com.bumptech.glide.load.Transformation<Bitmap>  transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).transform(transformation);
        };
        return this;
    }

    @F
    @j
    public <T> GlideRequest<TranscodeType> transform(@F Class<T>  transcodeClass, @F  com.bumptech.glide.load.Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transform(transcodeClass, transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).transform(transcodeClass, transformation);
        };
        return this;
    }

    @SuppressWarnings("unchecked")
    @F
    @j
    public GlideRequest<TranscodeType> transforms(@F com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).transforms(transformations);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).useAnimationPool(useAnimationPool);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).useAnimationPool(useAnimationPool);
        };
        return this;
    }

    @F
    @j
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).useUnlimitedSourceGeneratorsPool(flag);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).useUnlimitedSourceGeneratorsPool(flag);
        };
        return this;
    }

}
