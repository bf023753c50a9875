package com.taldazo.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.F;
import android.support.annotation.G;
import android.support.annotation.J;
import android.support.annotation.j;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * @class GlideRequests-自定义实现类
 * @abstract GlideRequests
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@F Glide glide, @F Lifecycle lifecycle,
                         @F RequestManagerTreeNode treeNode, @F Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not already a GlideOptions are wrapped in a new one. This means the stored
     * options always have that type when set through this path. An existing GlideOptions is passed
     * on as it is, without a copy.
     */
    @Override
    protected void setRequestOptions(@F RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * Overridden only to narrow the return type to GlideRequests so chaining keeps this type.
     */
    @Override
    @F
    public GlideRequests applyDefaultRequestOptions(
            @F RequestOptions requestOptions) {
        super.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    @Override
    @F
    public GlideRequests setDefaultRequestOptions(@F RequestOptions requestOptions) {
        super.setDefaultRequestOptions(requestOptions);
        return this;
    }

    /**
     * These casts hold only if the superclass creates its builders through as(), which this class
     * overrides to return GlideRequest. Otherwise each throws ClassCastException.
     */
    @Override
    @F
    @j
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @F
    @j
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    @F
    @j
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    @F
    @j
    public GlideRequest<File> download(@G  Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @Override
    @F
    @j
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G  Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G @J @android.support.annotation.p Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @j
    public GlideRequest<Drawable> load(@G URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    @F
    @j
    public GlideRequest<Drawable> load(@G Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Every typed builder is meant to start here. This factory is what keeps the casts in the asX,
     * download and load methods valid.
     */
    @Override
    @F
    @j
    public <ResourceType> GlideRequest<ResourceType> as(@F Class<ResourceType> resourceClass) {
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }
}
