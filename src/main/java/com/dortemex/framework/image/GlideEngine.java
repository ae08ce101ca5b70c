/*
 * Implements IImageLoaderEngine with Glide. loadImage turns the settings collected in an
 * ImageLoaderBuilder into RequestOptions, then either loads into the builder's ImageView or
 * submits a request with no target. A request is skipped silently when the builder, its context or
 * its url is missing, when a String url is empty, or when the context is an Activity that is
 * finishing or destroyed. The pause and resume methods forward to Glide's request manager for a
 * context or a fragment. onLowMemory forwards to the Glide instance of the application context.
 */
package com.dortemex.framework.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dortemex.framework.util.AppUtil;

public class GlideEngine<T> implements IImageLoaderEngine<T> {

    @Override
    public void onLowMemory() {
        Glide.get(AppUtil.getApp()).onLowMemory();
    }

    @Override
    public void loadImage(ImageLoaderBuilder<T> loaderBuilder) {
        // The context is read through get(), and a null there ends the call before any Glide work
        // starts.
        if (loaderBuilder == null || loaderBuilder.context.get() == null || loaderBuilder.url == null) return;
        T url = loaderBuilder.url;
        Context context = loaderBuilder.context.get();
        if (url instanceof String && TextUtils.isEmpty((String) url))
            return;
        // skip loading into an Activity that is finishing or already destroyed
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed())
                return;
        }
        RequestManager requestManager = GlideApp.with(context);
        RequestOptions options = new RequestOptions();
        // The drawable setters run after the resource-id setters, so when both are given, the
        // later drawable call replaces the resource id.
        if (loaderBuilder.errorResId > 0)
            options.error(loaderBuilder.errorResId);
        if (loaderBuilder.errorDrawable != null)
            options.error(loaderBuilder.errorDrawable);
        if (loaderBuilder.placeHolderId > 0)
            options.placeholder(loaderBuilder.placeHolderId);
        if (loaderBuilder.placeHolderDrawable != null)
            options.placeholder(loaderBuilder.placeHolderDrawable);
        float[] roundRadius = loaderBuilder.roundRadius;
        // Rounding applies only to an array of exactly four radii, and the values go to
        // GlideRoundTransform in array order. For example, {8,8,0,0} gives CenterCrop followed by
        // rounding with 8, 8, 0, 0. Any other length falls through to scaleType.
        if (roundRadius != null && roundRadius.length == 4)
            options.transforms(new CenterCrop(), new GlideRoundTransform(roundRadius[0], roundRadius[1], roundRadius[2], roundRadius[3]));
        // centerCrop or fitCenter is applied only when no rounding was set above, so it cannot
        // replace the crop-plus-round transforms.
        else if (loaderBuilder.scaleType != null) {
            if (loaderBuilder.scaleType == ImageLoaderBuilder.ScaleType.centerCrop)
                options.centerCrop();
            else if (loaderBuilder.scaleType == ImageLoaderBuilder.ScaleType.fitCenter)
                options.fitCenter();
        }
        // load(Object) yields a Drawable request whatever T is.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
        requestBuilder.apply(options);
        // Preloading does not end the method, so into or submit still runs after it.
        if (loaderBuilder.preload)
            requestBuilder.preload();
        // Without an ImageView, submit returns a future that is discarded here, so the image is
        // fetched with no view to show it.
        if (loaderBuilder.imageView != null)
            requestBuilder.into(loaderBuilder.imageView);
        else
            requestBuilder.submit();
    }

    @Override
    public void pauseRequest(Context context) {
        // Unlike loadImage, this goes through Glide directly, and it pauses every request of the
        // manager tied to this context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void pauseRequest(Fragment fragment) {
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void resumeRequest(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void resumeRequest(Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }
}
