/*
 * Typed Glide request builder: each public method forwards to the same method of the Glide
 * RequestBuilder parent and narrows the returned builder back to GlideRequest, so chained calls
 * keep this type. Each method wraps its parent call in a pair of Matrix AppMethodBeat calls that
 * share one numeric id, marking entry and exit for method tracing. It returns the parent's result
 * only after the exit mark. No fields are added; all request state lives in the parent builder.
 * Instances come only from the two package-private constructors: one starts from Glide, a
 * RequestManager and a Context, and the other builds on an existing builder under a new result
 * class.
 */
package com.dortemex.framework.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.net.URL;

/**
 * TranscodeType is the class the request finally delivers, such as Drawable, Bitmap or File. It is
 * fixed when the builder is constructed and every returned builder keeps it, except
 * getDownloadOnlyRequest, which switches it to File. Cloneable is declared so clone can pass
 * through to the parent's copying.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Builds on the state of another builder while switching the result class to transcodeClass;
     * getDownloadOnlyRequest uses it to turn this builder into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?>
            other) {
        super(transcodeClass, other);
    }

    /**
     * Starts a fresh builder bound to a Glide instance, the RequestManager that owns its requests,
     * and a Context used to resolve resources; package-private access means only code in this
     * package can create one.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Produces a File-typed builder from this one with Glide's download-only options applied, so
     * callers get the fetched source as a File instead of a decoded image. apply needs no cast
     * here because apply is overridden below to return GlideRequest.
     */
    @NonNull
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // AppMethodBeat.i and AppMethodBeat.o take the same id, bracketing the body for Matrix
        // method tracing. The result is held in a local so the exit mark is recorded before the
        // return. If the call between them throws, o is not reached for that id.
        AppMethodBeat.i(44616);
        GlideRequest<File> fileTranscodeTypeRequestBuilder =
                new GlideRequest<File>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
        AppMethodBeat.o(44616);
        return fileTranscodeTypeRequestBuilder;
    }

    /**
     * Scales the size Glide loads at relative to the target, for example 0.5 with a 200 by 100
     * target loads at 100 by 50.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        AppMethodBeat.i(44620);
        // The parent is declared to return RequestBuilder, so the result is cast back to
        // GlideRequest. The cast holds as long as the parent hands back this builder or a clone of
        // it, since Java cloning keeps the runtime class.
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
        AppMethodBeat.o(44620);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * With true, the source fetch runs on Glide's unlimited source executor instead of the default
     * source pool; the flag only chooses the pool.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        AppMethodBeat.i(44624);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
        AppMethodBeat.o(44624);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * With true, the load runs on Glide's animation executor pool rather than the regular source
     * pool.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        AppMethodBeat.i(44628);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
        AppMethodBeat.o(44628);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * With true, the load is served only from the memory or disk cache and fails instead of
     * fetching from the source when nothing is cached. The suppress annotation only silences an
     * IDE constant-condition check.
     */
    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("ConstantConditions")
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        AppMethodBeat.i(44633);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
        AppMethodBeat.o(44633);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Chooses what the disk cache stores for this load, such as the original data, the decoded
     * resource, both or nothing.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        AppMethodBeat.i(44636);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
        AppMethodBeat.o(44636);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Orders this load against other pending loads in Glide's queues; it affects scheduling only.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        AppMethodBeat.i(44638);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.priority(priority);
        AppMethodBeat.o(44638);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Drawable shown while the load is in progress; null means no placeholder drawable is shown.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        AppMethodBeat.i(44641);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.placeholder(drawable);
        AppMethodBeat.o(44641);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Resource-id form of the placeholder, resolved at display time with the request's context and
     * theme; an id of 0 means no placeholder.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
        AppMethodBeat.i(44647);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.placeholder(id);
        AppMethodBeat.o(44647);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Shown instead of loading when the model given to load is null; without a fallback, Glide
     * shows the error drawable in that case.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        AppMethodBeat.i(44648);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.fallback(drawable);
        AppMethodBeat.o(44648);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Resource-id form of the fallback, resolved with the request's context and theme when it is
     * needed.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int id) {
        AppMethodBeat.i(44653);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.fallback(id);
        AppMethodBeat.o(44653);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Shown when the load fails, and also for a null model when no fallback is set.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        AppMethodBeat.i(44655);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.error(drawable);
        AppMethodBeat.o(44655);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Resource-id form of the error drawable; like the placeholder id, 0 means none.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int id) {
        AppMethodBeat.i(44660);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.error(id);
        AppMethodBeat.o(44660);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Theme applied when resolving the placeholder, fallback and error resource ids and resource
     * models, so theme attributes inside those drawables get the right values. The suppress
     * annotation only silences a style check.
     */
    @SuppressWarnings("checkstyle:RedundantModifier")
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        AppMethodBeat.i(44664);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.theme(theme);
        AppMethodBeat.o(44664);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * With true, the in-memory cache is neither read nor written for this load; disk caching is
     * still controlled by diskCacheStrategy.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        AppMethodBeat.i(44669);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
        AppMethodBeat.o(44669);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Fixes the load size in pixels instead of measuring the target; for example override(300,
     * 200) decodes for a 300 by 200 box whatever the view's laid-out size.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        AppMethodBeat.i(44671);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.override(width, height);
        AppMethodBeat.o(44671);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Square form of override, so override(150) requests 150 by 150.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> override(int size) {
        AppMethodBeat.i(44675);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.override(size);
        AppMethodBeat.o(44675);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Extra key mixed into the cache key. Changing it, for instance to a file's modification
     * stamp, makes the old cached entry miss and the image load again.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        AppMethodBeat.i(45151);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.signature(signature);
        AppMethodBeat.o(45151);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Stores a typed decoder or encoder option for this load. The value type is tied to the
     * option's type parameter Y, so the compiler rejects a mismatched pair.
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y y) {
        AppMethodBeat.i(45154);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.set(option, y);
        AppMethodBeat.o(45154);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Sets the resource class the data must be decoded to before it is transcoded to
     * TranscodeType.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        AppMethodBeat.i(45159);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.decode(clazz);
        AppMethodBeat.o(45159);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Compression format used when a decoded Bitmap is written to the disk cache.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        AppMethodBeat.i(45161);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.encodeFormat(format);
        AppMethodBeat.o(45161);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Quality handed to Bitmap compression when encoding for the disk cache, on the platform's 0
     * to 100 scale, where higher keeps more detail.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        AppMethodBeat.i(45163);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.encodeQuality(quality);
        AppMethodBeat.o(45163);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Selects which frame of a video to decode, as a time position in microseconds; the annotation
     * limits it to zero or more.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
        AppMethodBeat.i(45167);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.frame(value);
        AppMethodBeat.o(45167);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Preferred pixel format for decoded bitmaps, trading memory use against colour depth and
     * alpha.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        AppMethodBeat.i(45171);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.format(format);
        AppMethodBeat.o(45171);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Keeps Glide from decoding into hardware bitmaps, which is needed when the pixels must be
     * read or drawn on a software canvas.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        AppMethodBeat.i(45174);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
        AppMethodBeat.o(45174);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Chooses how the source is scaled down toward the target size while it is being decoded.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        AppMethodBeat.i(45178);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.downsample(strategy);
        AppMethodBeat.o(45178);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Timeout in milliseconds for fetching this request's data over the network; the annotation
     * bounds it between 0 and Integer.MAX_VALUE.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0, to = Integer.MAX_VALUE) int
                                                       timeout) {
        AppMethodBeat.i(45180);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.timeout(timeout);
        AppMethodBeat.o(45180);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Applies center-crop only to resource types that have a matching transformation, and skips
     * others silently instead of failing as centerCrop does.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        AppMethodBeat.i(45183);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.optionalCenterCrop();
        AppMethodBeat.o(45183);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Scales to fill the target and trims the overflow. For example, an 800 by 400 image in a 200
     * by 200 box is scaled by max(0.25, 0.5) = 0.5 to 400 by 200, then 100 is cut from each side.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        AppMethodBeat.i(45186);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.centerCrop();
        AppMethodBeat.o(45186);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Optional form of fitCenter: skipped for resource types it has no transformation for.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        AppMethodBeat.i(45191);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.optionalFitCenter();
        AppMethodBeat.o(45191);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Scales to fit wholly inside the target while keeping the aspect ratio. An 800 by 400 image
     * in a 200 by 200 box is scaled by min(0.25, 0.5) = 0.25 to 200 by 100.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        AppMethodBeat.i(45193);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.fitCenter();
        AppMethodBeat.o(45193);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Optional form of centerInside: skipped for resource types it has no transformation for.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        AppMethodBeat.i(45198);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.optionalCenterInside();
        AppMethodBeat.o(45198);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Like fitCenter but never enlarges: a 100 by 50 image in a 200 by 200 box stays 100 by 50,
     * while larger images shrink to fit.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        AppMethodBeat.i(45201);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.centerInside();
        AppMethodBeat.o(45201);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Optional form of circleCrop: skipped for resource types it has no transformation for.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        AppMethodBeat.i(45204);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.optionalCircleCrop();
        AppMethodBeat.o(45204);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Crops to a centered circle sized from the smaller target side, leaving the corners
     * transparent.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        AppMethodBeat.i(45205);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.circleCrop();
        AppMethodBeat.o(45205);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Replaces earlier transformations with this single Bitmap transformation, applied to bitmaps
     * and bitmap-backed drawables.
     */
    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        AppMethodBeat.i(45207);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.transform(transformation);
        AppMethodBeat.o(45207);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Combines the given transformations into one and applies them in the order given, for example
     * a crop and then a rounded-corner pass.
     */
    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        AppMethodBeat.i(45212);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.transform(transformations);
        AppMethodBeat.o(45212);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Deprecated name for the varargs transform, kept for existing callers; it forwards to the
     * parent's transforms.
     */
    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    @Deprecated
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        AppMethodBeat.i(45238);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.transforms(transformations);
        AppMethodBeat.o(45238);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Bitmap transformation applied only where it can be; resource types without a match pass
     * through untouched.
     */
    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        AppMethodBeat.i(45242);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
        AppMethodBeat.o(45242);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Registers a transformation for resources of class Y only; resources of any other class are
     * left as they are.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> clazz,
            @NonNull Transformation<Y> transformation) {
        AppMethodBeat.i(45246);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
        AppMethodBeat.o(45246);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Same pairing of class and transformation as optionalTransform, but marked as required for
     * the decoded resource.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> clazz,
            @NonNull Transformation<Y> transformation) {
        AppMethodBeat.i(45249);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
        AppMethodBeat.o(45249);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Removes all transformations, including the ones Glide would otherwise add from an
     * ImageView's scale type.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        AppMethodBeat.i(45254);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.dontTransform();
        AppMethodBeat.o(45254);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Asks the decoders not to animate animated images such as GIFs for this load.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        AppMethodBeat.i(45255);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.dontAnimate();
        AppMethodBeat.o(45255);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Merges the given options over this builder's own: settings present in other win, and the
     * rest stay. The override makes apply return GlideRequest, which getDownloadOnlyRequest relies
     * on.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> other) {
        AppMethodBeat.i(45257);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.apply(other);
        AppMethodBeat.o(45257);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Sets the transition played when the resource reaches the target; the wildcard lets options
     * built for a supertype of TranscodeType be reused.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> options) {
        AppMethodBeat.i(45259);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.transition(options);
        AppMethodBeat.o(45259);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Replaces any listeners already set with this one; null leaves none.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        AppMethodBeat.i(45261);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.listener(requestListener);
        AppMethodBeat.o(45261);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Appends to the listeners already set, so several observers are told of success or failure.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        AppMethodBeat.i(45264);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.addListener(requestListener);
        AppMethodBeat.o(45264);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Request started only if this one fails, for example a lower-resolution copy after the main
     * source fails; null clears it.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        AppMethodBeat.i(45269);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.error(requestBuilder);
        AppMethodBeat.o(45269);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Runs the given request alongside this one and shows its result until the full one arrives;
     * null removes the thumbnail.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        AppMethodBeat.i(45272);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
        AppMethodBeat.o(45272);
        return transcodeTypeRequestBuilderGenerated;
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    @NonNull
    @Override
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        AppMethodBeat.i(45276);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
        AppMethodBeat.o(45276);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Loads the same model a second time at a fraction of the target size; 0.25 for a 400 by 400
     * target gives a 100 by 100 preview.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        AppMethodBeat.i(45280);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
        AppMethodBeat.o(45280);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Takes the model by its runtime type, and Glide picks a registered loader for that type; a
     * null model leads to the fallback or error drawable.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        AppMethodBeat.i(45284);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(model);
        AppMethodBeat.o(45284);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Loads an in-memory Bitmap that is already decoded, so no fetch from a source is needed.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        AppMethodBeat.i(45287);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(bitmap);
        AppMethodBeat.o(45287);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Loads an existing Drawable as the model; like the Bitmap form, no source fetch is involved.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        AppMethodBeat.i(45292);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(drawable);
        AppMethodBeat.o(45292);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * The string is read as a URL, file path or content URI according to its form, and the loader
     * is picked from that.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        AppMethodBeat.i(45297);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(string);
        AppMethodBeat.o(45297);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Loads from a Uri, resolved through the request's context for content and resource schemes.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable Uri uri) {
        AppMethodBeat.i(45304);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(uri);
        AppMethodBeat.o(45304);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Loads the image data stored in the given file.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable File file) {
        AppMethodBeat.i(45306);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(file);
        AppMethodBeat.o(45306);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Resource id of a raw or drawable resource, resolved through the request's context; the two
     * annotations accept either kind.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
        AppMethodBeat.i(45310);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(resourceId);
        AppMethodBeat.o(45310);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Deprecated URL form, kept for existing callers; it forwards to the parent unchanged.
     */
    @NonNull
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        AppMethodBeat.i(45319);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(url);
        AppMethodBeat.o(45319);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Decodes straight from a byte array already in memory; data that cannot be decoded ends in
     * the error path.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable byte[] bytes) {
        AppMethodBeat.i(45323);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.load(bytes);
        AppMethodBeat.o(45323);
        return transcodeTypeRequestBuilderGenerated;
    }

    /**
     * Returns a separate builder with the same settings, so a shared base request can be branched
     * without calls on one branch changing the other.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        AppMethodBeat.i(45328);
        GlideRequest<TranscodeType> transcodeTypeRequestBuilderGenerated =
                (GlideRequest<TranscodeType>) super.clone();
        AppMethodBeat.o(45328);
        return transcodeTypeRequestBuilderGenerated;
    }

}
