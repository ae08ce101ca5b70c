package com.dortemex.framework.image;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Contract for a pluggable image loader: load from a builder, pause or resume per Context or
 * Fragment, and free memory.
 */
public interface IImageLoaderEngine<T> {

    void pauseRequest(Context context);

    void pauseRequest(Fragment fragment);

    void resumeRequest(Context context);

    void resumeRequest(Fragment fragment);

    void onLowMemory();

    void loadImage(ImageLoaderBuilder<T> loaderBuilder);

}
