/*
 * Static facade that turns simple load calls into an ImageLoaderBuilder and hands it to one shared
 * engine, which is GlideEngine. The overloads differ only in which of scale type and corner radius
 * they set before the target ImageView; pause, resume and low-memory calls pass straight to the
 * same engine.
 */
package com.dortemex.framework.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class ImageLoader {

    /**
     * Shared by every static call, so all loads, pauses and cache trims go through this single
     * engine instance.
     */
    private static IImageLoaderEngine engine = new GlideEngine();

    public static void load(Context context, String imageUrl, ImageView imageView) {
        ImageLoaderBuilder builder = ImageLoaderBuilder.with(context)
                .load(imageUrl)
                .imageView(imageView);
        engine.loadImage(builder);
    }

    public static <T> void load(Context context, T imageUrl, ImageView imageView, ImageLoaderBuilder.ScaleType type) {
        ImageLoaderBuilder builder = ImageLoaderBuilder.with(context)
                .load(imageUrl)
                .scaleType(type)
                .imageView(imageView);
        engine.loadImage(builder);
    }

    /**
     * The radius is passed as an int to the builder; how it becomes pixels is decided by the
     * engine.
     */
    public static <T> void load(Context context, T imageUrl, ImageView imageView, int radius) {
        ImageLoaderBuilder builder = ImageLoaderBuilder.with(context)
                .load(imageUrl)
                .roundRadius(radius)
                .imageView(imageView);
        engine.loadImage(builder);
    }

    public static <T> void load(Context context, T imageUrl, ImageView imageView, int radius, ImageLoaderBuilder.ScaleType type) {
        ImageLoaderBuilder builder = ImageLoaderBuilder.with(context)
                .load(imageUrl)
                .roundRadius(radius)
                .imageView(imageView)
                .scaleType(type);
        engine.loadImage(builder);
    }

    public static void pauseRequest(Context context) {
        engine.pauseRequest(context);
    }

    public static void pauseRequest(Fragment fragment) {
        engine.pauseRequest(fragment);
    }

    public static void resumeRequest(Context context) {
        engine.resumeRequest(context);
    }

    public static void resumeRequest(Fragment fragment) {
        engine.resumeRequest(fragment);
    }

    /**
     * Lets callers configure options not covered by the shortcuts above and still use the shared
     * engine.
     */
    public static void load(ImageLoaderBuilder builder) {
        engine.loadImage(builder);
    }

    /**
     * Meant to be forwarded from the app's own low-memory callback so the engine can release
     * cached memory.
     */
    public static void onLowMemory() {
        engine.onLowMemory();
    }

}
