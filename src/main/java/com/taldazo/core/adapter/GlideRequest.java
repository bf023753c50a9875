/*
 * Wraps Glide's RequestBuilder so that every chained call returns GlideRequest instead of the base
 * type, which lets base builder calls and option setters be mixed in one chain. Base builder calls
 * delegate to super and then either return this or cast the super result, which is this same
 * builder. Option setters all follow one pattern: they read the options through
 * getMutableOptions() and, if those are already GlideOptions, change them directly; otherwise they
 * first copy the current requestOptions into a new GlideOptions and change that. Either way, the
 * result is stored back in the requestOptions field, so after one setter the options are
 * GlideOptions and later setters take the direct branch.
 */
package com.taldazo.core.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.TransitionOptions;

import java.io.File;
import java.net.URL;

/**
 * @class GlideRequest-自定义实现类
 * @abstract GlideRequest
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builds a builder for another result class that starts from the state of other;
     * getDownloadOnlyRequest uses it to turn this request into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to a Glide instance and the RequestManager that will track its requests;
     * GlideRequests.as() creates every typed request through here.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideRequest and the cast holds;
        // the copy can then be changed without touching this builder.
        return (GlideRequest<TranscodeType> ) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The File request inherits this builder's state and then gets the library's download-only
        // options; apply is overridden below to return GlideRequest, so no cast is needed.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Adds to any listeners already set rather than replacing them.
        super.addListener(listener);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Unlike addListener, this replaces the listeners already set; the cast relies on the
        // superclass returning this same builder.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (GlideRequest<TranscodeType> ) super.thumbnail(thumbnails);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> request) {
        super.thumbnail(request);
        return this;
    }

    /**
     * The multiplier must lie between 0 and 1: with 0.25 and a 400x200 target, the thumbnail is
     * loaded at 100x50 alongside the full request.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        super.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Takes a whole request to run when the main load fails; error(Drawable) and error(int)
     * further down only set a drawable in the options.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        super.error(errorBuilder);
        return this;
    }

    /**
     * Accepts any model type; the typed overloads below narrow it for callers.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        super.load(file);
        return this;
    }

    /**
     * The id may name a raw or a drawable resource, as the two annotations allow.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        super.load(url);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    /**
     * centerCrop is the first of the option setters, and all of them share this two-branch body.
     * Example: if the builder still holds plain RequestOptions, the else branch copies them into a
     * new GlideOptions and adds centerCrop there; a following fitCenter() then finds GlideOptions
     * and takes the first branch.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().centerCrop();
        } else {
            // apply copies every setting of the current requestOptions into the empty GlideOptions
            // before centerCrop is added, so settings made earlier in the chain are kept.
            requestOptions = new GlideOptions().apply(
                    requestOptions).centerCrop();
        }
        return this;
    }

    /**
     * Scales the image to fit inside the target while keeping its aspect ratio.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().centerInside();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).centerInside();
        }
        return this;
    }

    /**
     * Crops the image to a circle within the target bounds.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().circleCrop();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).circleCrop();
        }
        return this;
    }

    /**
     * Sets the resource class to decode, which may differ from TranscodeType.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().decode(resourceClass);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).decode(resourceClass);
        }
        return this;
    }

    /**
     * Keeps decoded bitmaps out of the hardware bitmap config, for callers that need to read or
     * draw the pixels in software.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().disallowHardwareConfig();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).disallowHardwareConfig();
        }
        return this;
    }

    /**
     * Chooses which of source data and transformed results are written to the disk cache.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    /**
     * Turns off the transition animation when the resource is shown.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().dontAnimate();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).dontAnimate();
        }
        return this;
    }

    /**
     * Removes the transformations set so far, including any added earlier in this chain.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().dontTransform();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).dontTransform();
        }
        return this;
    }

    /**
     * Sets how the source is scaled down while it is decoded, before any transformation runs.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().downsample(strategy);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).downsample(strategy);
        }
        return this;
    }

    /**
     * Sets the format used when bitmaps are encoded, for example into the disk cache.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().encodeFormat(format);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).encodeFormat(format);
        }
        return this;
    }

    /**
     * Quality from 0 to 100 for that encoding; it matters only for lossy formats such as JPEG.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from=0, to=100) int quality) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().encodeQuality(quality);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).encodeQuality(quality);
        }
        return this;
    }

    /**
     * Drawable shown when the load fails.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().error(drawable);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).error(drawable);
        }
        return this;
    }

    /**
     * Same as above, but with the drawable given as a resource id.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().error(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).error(resourceId);
        }
        return this;
    }

    /**
     * Drawable shown when the model is null, in place of the error drawable.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().fallback(drawable);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).fallback(drawable);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().fallback(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).fallback(resourceId);
        }
        return this;
    }

    /**
     * Scales the image to fit within the target while keeping its aspect ratio, with at least one
     * side matching.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().fitCenter();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).fitCenter();
        }
        return this;
    }

    /**
     * Sets the preferred bitmap config for decoding, for example trading colour depth for memory.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().format(format);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).format(format);
        }
        return this;
    }

    /**
     * Picks the video frame at this time in microseconds; the value must not be negative.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> frame(@IntRange(from=0) long frameTimeMicros) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().frame(frameTimeMicros);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).frame(frameTimeMicros);
        }
        return this;
    }

    /**
     * With true the load is served only from the caches and fails instead of fetching from the
     * source.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    /**
     * The optional setters add their transform only for resource types that have a matching
     * transformation and skip the rest, instead of failing on them.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().optionalCenterCrop();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalCenterCrop();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().optionalCenterInside();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalCenterInside();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().optionalCircleCrop();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalCircleCrop();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().optionalFitCenter();
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalFitCenter();
        }
        return this;
    }

    /**
     * Applies one bitmap transformation in the same optional manner, skipping resources it cannot
     * handle.
     */
    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().optionalTransform(transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * Same as above, but for resources of the given class.
     */
    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<T> transcodeClass, @NonNull Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().optionalTransform(transcodeClass, transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).optionalTransform(transcodeClass, transformation);
        }
        return this;
    }

    /**
     * Fixes the load size in pixels instead of using the target's measured size.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().override(width, height);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).override(width, height);
        }
        return this;
    }

    /**
     * One value for both sides: override(300) is the same as override(300, 300).
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int size) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().override(size);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).override(size);
        }
        return this;
    }

    /**
     * Drawable shown while the load is in progress.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().placeholder(drawable);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).placeholder(drawable);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().placeholder(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).placeholder(resourceId);
        }
        return this;
    }

    /**
     * Sets the load's priority relative to other pending loads.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().priority(priority);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).priority(priority);
        }
        return this;
    }

    /**
     * Sets one typed option on the options; value must match the option's type T.
     */
    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().set(option, value);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).set(option, value);
        }
        return this;
    }

    /**
     * The key is mixed into the cache keys, so giving a new signature makes the load skip entries
     * cached under the old one.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().signature(signature);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).signature(signature);
        }
        return this;
    }

    /**
     * Loads at this fraction of the target size: 0.5 with a 200x100 target loads at 100x50.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from=0f, to=1f) float sizeMultiplier) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().sizeMultiplier(sizeMultiplier);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).sizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    /**
     * With true the memory cache is skipped for this load; the disk cache is still governed by
     * diskCacheStrategy.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().skipMemoryCache(skipMemoryCache);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }

    /**
     * Theme used when resolving resource drawables for this load.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().theme(theme);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).theme(theme);
        }
        return this;
    }

    /**
     * Timeout in milliseconds for fetching the source; the value must not be negative.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout(@IntRange(from=0) int timeoutMs) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().timeout(timeoutMs);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).timeout(timeoutMs);
        }
        return this;
    }

    /**
     * Unlike optionalTransform, the transformation is required for the resource types it applies
     * to.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().transform(transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * Same as above, but for resources of the given class.
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> transform(@NonNull Class<T> transcodeClass, @NonNull Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().transform(transcodeClass, transformation);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).transform(transcodeClass, transformation);
        }
        return this;
    }

    /**
     * Applies the given bitmap transformations together, in argument order, as one transformation.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().transforms(transformations);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).transforms(transformations);
        }
        return this;
    }

    /**
     * Chooses whether animated resources use the separate animation executor pool.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().useAnimationPool(useAnimationPool);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).useAnimationPool(useAnimationPool);
        }
        return this;
    }

    /**
     * Chooses whether source loads may run on an unbounded thread pool instead of the bounded
     * default.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = getMutableOptions().useUnlimitedSourceGeneratorsPool(flag);
        } else {
            requestOptions = new GlideOptions().apply(
                    requestOptions).useUnlimitedSourceGeneratorsPool(flag);
        }
        return this;
    }

}
