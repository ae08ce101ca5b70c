/*
 * Fluent holder for one image load request: each setter stores a value and returns the same
 * builder, and the loading engine reads the package-private fields directly.
 */
package com.dortemex.framework.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * What one load asks for; the engine reads the fields. T is the model (URL string, resource id,
 * file...).
 */
public class ImageLoaderBuilder<T> {

    public enum ScaleType {
        centerCrop, fitCenter
    }

    /**
     * Held weakly, so a request waiting on a load does not keep an Activity alive.
     */
    WeakReference<Context> context;
    T url;
    ImageView imageView;
    int errorResId;
    Drawable errorDrawable;
    int placeHolderId;
    Drawable placeHolderDrawable;
    /**
     * Four corner radii in dp.
     */
    float[] roundRadius;
    ScaleType scaleType;
    boolean preload;

    private ImageLoaderBuilder(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * T is inferred from the call site or given explicitly, e.g.
     * ImageLoaderBuilder.<String>with(context).
     */
    public static <T> ImageLoaderBuilder<T> with(Context context) {
        return new ImageLoaderBuilder<>(context);
    }

    public ImageLoaderBuilder<T> load(T url) {
        this.url = url;
        return this;
    }

    public ImageLoaderBuilder<T> imageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageLoaderBuilder<T> scaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * One radius for all four corners; 8, for example, gives {8, 8, 8, 8}.
     */
    public ImageLoaderBuilder<T> roundRadius(int radius) {
        this.roundRadius = new float[]{radius, radius, radius, radius};
        return this;
    }
}
