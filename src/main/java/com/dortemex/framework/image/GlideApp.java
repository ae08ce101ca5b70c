/*
 * A static facade over Glide that mirrors its entry points, so callers obtain request managers
 * typed as GlideRequests. Each method delegates straight to the matching Glide static method. The
 * with overloads cast Glide's RequestManager result to GlideRequests. If the object Glide returns
 * is not a GlideRequests, the cast throws ClassCastException at the call site.
 */
package com.dortemex.framework.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * @Description Glide
 */

public final class GlideApp {
    /**
     * The private constructor keeps the class static-only.
     */
    private GlideApp() {
    }

    @NonNull
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns Glide's default photo cache directory. It is annotated non-null, unlike the
        // named variant below.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context,
                                        @NonNull String cacheName) {
        // This variant is marked @Nullable, so callers must handle the case where no directory
        // comes back.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @deprecated Initializing Glide from a static context is notDI friendly and unnecessarily
     * limits Glide to a single configuration. Use Glide.get(Context) to initialize Glide instead.
     */
    @SuppressWarnings({"deprecation", "unused"})
    @Deprecated
    public static void init(@NonNull Glide glide) {
        Glide.init(glide);
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * @see Glide#tearDown()
     */
    public static void tearDown() {
        // Releases the Glide singleton. A later get or with call builds a fresh one.
        Glide.tearDown();
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast relies on Glide's request manager for this context being a GlideRequests;
        // otherwise it fails at runtime.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see Glide#with(Activity)
     */
    @SuppressWarnings("deprecation")
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // This overload takes the androidx Fragment. The deprecated overload below takes the
        // platform android.app.Fragment.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(android.app.Fragment)
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide resolves the fragment or activity that holds the view, and ties the request
        // lifetime to it.
        return (GlideRequests) Glide.with(view);
    }

}
