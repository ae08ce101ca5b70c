/*
 * Extends Glide's RequestOptions so that every chained setter returns GlideOptions instead of the
 * base type, letting a whole chain keep the subclass type without casts. Each public override
 * hands off to a method with a numbered suffix, such as apply_2 or placeholder_3. That method
 * calls the base implementation and casts the result, which the base returns as either this object
 * or a clone of it. Every method body is wrapped in paired AppMethodBeat.i and AppMethodBeat.o
 * calls with matching integer arguments; these mark method entry and exit for tracing and never
 * touch the options. Static factories build a fresh instance with one setting applied, except six
 * presets that lazily create and reuse one shared, auto-cloning instance each.
 */
package com.dortemex.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Contains commonly used options to extend {@link com.bumptech.glide.request.RequestOptions}.
 *
 * @see com.bumptech.glide.request.RequestOptions
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Caches for the six shared presets returned by fitCenterTransform, centerInsideTransform,
   * centerCropTransform, circleCropTransform, noTransformation and noAnimation. Each stays null
   * until its factory first runs and then keeps that one auto-cloning instance for the life of the
   * class.
   */
  private static GlideOptions fitCenterTransformOptions;
  private static GlideOptions centerInsideTransformOptions;
  private static GlideOptions centerCropTransformOptions;
  private static GlideOptions circleCropTransformOptions;
  private static GlideOptions noTransformationOptions;
  private static GlideOptions noAnimationOptions;

  /**
   * Merges the argument into this object through apply_2: settings the argument has set overwrite
   * the same settings here, and fields it never set are left as they are. The raw parameter type
   * matches the base signature and is passed on to the generic apply_2.
   */
  @Override
  public GlideOptions apply(BaseRequestOptions options) {
    AppMethodBeat.i(44329);
    GlideOptions res = apply_2(options);
    AppMethodBeat.o(44329);
    return res;
  }

  /**
   * Once auto-clone is on, each later mutating call copies the object, changes the copy and
   * returns it, so the original stays as it was. If this object was already locked without
   * auto-clone, the base throws IllegalStateException.
   */
  @Override
  public GlideOptions autoClone() {
    AppMethodBeat.i(44323);
    GlideOptions res = autoClone_2();
    AppMethodBeat.o(44323);
    return res;
  }

  /**
   * The non-optional crop also sets a matching downsample strategy and marks the transformation as
   * required; optionalCenterCrop below applies the same crop without requiring it.
   */
  @Override
  public GlideOptions centerCrop() {
    AppMethodBeat.i(44379);
    GlideOptions res = centerCrop_2();
    AppMethodBeat.o(44379);
    return res;
  }

  /**
   * Same required-versus-optional split as centerCrop, with optionalCenterInside as the
   * non-required form.
   */
  @Override
  public GlideOptions centerInside() {
    AppMethodBeat.i(44365);
    GlideOptions res = centerInside_2();
    AppMethodBeat.o(44365);
    return res;
  }

  /**
   * Required form of the circular crop; optionalCircleCrop below is the non-required variant.
   */
  @Override
  public GlideOptions circleCrop() {
    AppMethodBeat.i(44359);
    GlideOptions res = circleCrop_2();
    AppMethodBeat.o(44359);
    return res;
  }

  /**
   * Returns the same copy as clone, but typed as the base class for callers that only hold
   * BaseRequestOptions.
   */
  public BaseRequestOptions clone_2() {
    AppMethodBeat.i(44417);
    GlideOptions res = clone_3();
    AppMethodBeat.o(44417);
    return res;
  }

  /**
   * Narrows the base clone's return type so the copy can be chained as GlideOptions directly.
   */
  @Override
  public GlideOptions clone() {
    AppMethodBeat.i(44504);
    GlideOptions res = clone_3();
    AppMethodBeat.o(44504);
    return res;
  }

  /**
   * Sets the resource class the load must produce, for example Bitmap.class; the raw Class
   * parameter matches the base override and is passed on to the generic decode_2.
   */
  @Override
  public GlideOptions decode(Class resourceClass) {
    AppMethodBeat.i(44409);
    GlideOptions res = decode_2(resourceClass);
    AppMethodBeat.o(44409);
    return res;
  }

  /**
   * Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read back on the CPU.
   */
  @Override
  public GlideOptions disallowHardwareConfig() {
    AppMethodBeat.i(44395);
    GlideOptions res = disallowHardwareConfig_2();
    AppMethodBeat.o(44395);
    return res;
  }

  /**
   * Chooses which data, source or transformed, Glide writes to and reads from its disk cache for
   * this load.
   */
  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    AppMethodBeat.i(44479);
    GlideOptions res = diskCacheStrategy_2(strategy);
    AppMethodBeat.o(44479);
    return res;
  }

  /**
   * Turns off animation of the loaded resource and of the transition into it.
   */
  @Override
  public GlideOptions dontAnimate() {
    AppMethodBeat.i(44333);
    GlideOptions res = dontAnimate_2();
    AppMethodBeat.o(44333);
    return res;
  }

  /**
   * Clears any transformation set earlier in the chain, so order matters:
   * centerCrop().dontTransform() ends with no crop, while dontTransform().centerCrop() keeps the
   * crop.
   */
  @Override
  public GlideOptions dontTransform() {
    AppMethodBeat.i(44337);
    GlideOptions res = dontTransform_2();
    AppMethodBeat.o(44337);
    return res;
  }

  /**
   * Controls how the source is scaled down during decoding, before any transformation runs.
   */
  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    AppMethodBeat.i(44392);
    GlideOptions res = downsample_2(strategy);
    AppMethodBeat.o(44392);
    return res;
  }

  /**
   * Sets the compression format used when Glide encodes a transformed bitmap into its disk cache.
   */
  @Override
  public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
    AppMethodBeat.i(44406);
    GlideOptions res = encodeFormat_2(format);
    AppMethodBeat.o(44406);
    return res;
  }

  /**
   * Sets the compression quality used with encodeFormat when a bitmap is written to the disk
   * cache.
   */
  @Override
  public GlideOptions encodeQuality(int quality) {
    AppMethodBeat.i(44405);
    GlideOptions res = encodeQuality_2(quality);
    AppMethodBeat.o(44405);
    return res;
  }

  /**
   * A resource-id error image and a Drawable error image replace each other, so the last of the
   * two calls wins.
   */
  @Override
  public GlideOptions error(int resourceId) {
    AppMethodBeat.i(44443);
    GlideOptions res = error_3(resourceId);
    AppMethodBeat.o(44443);
    return res;
  }

  /**
   * Setting a Drawable clears any resource id given to the other error overload, and the reverse
   * also holds.
   */
  @Override
  public GlideOptions error(Drawable drawable) {
    AppMethodBeat.i(44447);
    GlideOptions res = error_2(drawable);
    AppMethodBeat.o(44447);
    return res;
  }

  /**
   * The fallback is shown when the model passed to load is null; as with error, the id and
   * Drawable forms replace each other.
   */
  @Override
  public GlideOptions fallback(int resourceId) {
    AppMethodBeat.i(44452);
    GlideOptions res = fallback_3(resourceId);
    AppMethodBeat.o(44452);
    return res;
  }

  /**
   * Drawable form of fallback; calling it discards any resource id set by the int overload.
   */
  @Override
  public GlideOptions fallback(Drawable drawable) {
    AppMethodBeat.i(44457);
    GlideOptions res = fallback_2(drawable);
    AppMethodBeat.o(44457);
    return res;
  }

  /**
   * Required fit-center scaling; optionalFitCenter below is the non-required form.
   */
  @Override
  public GlideOptions fitCenter() {
    AppMethodBeat.i(44374);
    GlideOptions res = fitCenter_2();
    AppMethodBeat.o(44374);
    return res;
  }

  /**
   * Chooses the bitmap decode format, trading colour depth against memory.
   */
  @Override
  public GlideOptions format(DecodeFormat format) {
    AppMethodBeat.i(44398);
    GlideOptions res = format_2(format);
    AppMethodBeat.o(44398);
    return res;
  }

  /**
   * Chooses which frame is extracted when the source is a video; the value is a time in
   * microseconds.
   */
  @Override
  public GlideOptions frame(long frameTimeMicros) {
    AppMethodBeat.i(44403);
    GlideOptions res = frame_2(frameTimeMicros);
    AppMethodBeat.o(44403);
    return res;
  }

  /**
   * After lock, any mutating call throws IllegalStateException unless auto-clone is on; clone
   * still gives an unlocked copy that can be changed.
   */
  @Override
  public GlideOptions lock() {
    AppMethodBeat.i(44325);
    GlideOptions res = lock_2();
    AppMethodBeat.o(44325);
    return res;
  }

  /**
   * With the flag true, a load whose result is not cached fails instead of fetching from the
   * source.
   */
  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    AppMethodBeat.i(44482);
    GlideOptions res = onlyRetrieveFromCache_2(flag);
    AppMethodBeat.o(44482);
    return res;
  }

  /**
   * Optional transformations are applied only where the decoded resource type supports them and
   * are not marked as required.
   */
  @Override
  public GlideOptions optionalCenterCrop() {
    AppMethodBeat.i(44383);
    GlideOptions res = optionalCenterCrop_2();
    AppMethodBeat.o(44383);
    return res;
  }

  @Override
  public GlideOptions optionalCenterInside() {
    AppMethodBeat.i(44371);
    GlideOptions res = optionalCenterInside_2();
    AppMethodBeat.o(44371);
    return res;
  }

  @Override
  public GlideOptions optionalCircleCrop() {
    AppMethodBeat.i(44363);
    GlideOptions res = optionalCircleCrop_2();
    AppMethodBeat.o(44363);
    return res;
  }

  @Override
  public GlideOptions optionalFitCenter() {
    AppMethodBeat.i(44376);
    GlideOptions res = optionalFitCenter_2();
    AppMethodBeat.o(44376);
    return res;
  }

  /**
   * The raw Transformation parameter matches the base override; the argument is passed unchecked
   * to optionalTransform_2, which expects a Bitmap transformation.
   */
  @Override
  public GlideOptions optionalTransform(Transformation transformation) {
    AppMethodBeat.i(44348);
    GlideOptions res = optionalTransform_2(transformation);
    AppMethodBeat.o(44348);
    return res;
  }

  /**
   * Registers a non-required transformation for one resource class; the raw types pass on to the
   * generic optionalTransform_3.
   */
  @Override
  public GlideOptions optionalTransform(Class resourceClass,
      Transformation transformation) {
    AppMethodBeat.i(44345);
    GlideOptions res = optionalTransform_3(resourceClass, transformation);
    AppMethodBeat.o(44345);
    return res;
  }

  /**
   * One size is used for both width and height, so override(300) has the same effect as
   * override(300, 300).
   */
  @Override
  public GlideOptions override(int size) {
    AppMethodBeat.i(44426);
    GlideOptions res = override_3(size);
    AppMethodBeat.o(44426);
    return res;
  }

  /**
   * Loads at this exact pixel size instead of the target view's measured size.
   */
  @Override
  public GlideOptions override(int width, int height) {
    AppMethodBeat.i(44429);
    GlideOptions res = override_2(width, height);
    AppMethodBeat.o(44429);
    return res;
  }

  /**
   * A resource-id placeholder and a Drawable placeholder replace each other, so the last call
   * wins.
   */
  @Override
  public GlideOptions placeholder(int resourceId) {
    AppMethodBeat.i(44463);
    GlideOptions res = placeholder_3(resourceId);
    AppMethodBeat.o(44463);
    return res;
  }

  /**
   * Drawable form of placeholder; calling it discards any id set by the int overload.
   */
  @Override
  public GlideOptions placeholder(Drawable drawable) {
    AppMethodBeat.i(44468);
    GlideOptions res = placeholder_2(drawable);
    AppMethodBeat.o(44468);
    return res;
  }

  /**
   * Sets the priority this request gets relative to other pending loads.
   */
  @Override
  public GlideOptions priority(Priority priority) {
    AppMethodBeat.i(44472);
    GlideOptions res = priority_2(priority);
    AppMethodBeat.o(44472);
    return res;
  }

  /**
   * The raw Option and Object parameters match the base signature, so the value's type is not
   * checked here; it goes unchecked into the generic set_2.
   */
  @Override
  public GlideOptions set(Option option, Object value) {
    AppMethodBeat.i(44414);
    GlideOptions res = set_2(option, value);
    AppMethodBeat.o(44414);
    return res;
  }

  /**
   * The signature key becomes part of the cache key, so changing it makes the same model miss
   * entries cached under the old key.
   */
  @Override
  public GlideOptions signature(Key key) {
    AppMethodBeat.i(44424);
    GlideOptions res = signature_2(key);
    AppMethodBeat.o(44424);
    return res;
  }

  /**
   * Scales the load size by the multiplier, so 0.5 on a 400 by 300 target decodes about 200 by
   * 150; the base throws IllegalArgumentException for values outside 0 to 1.
   */
  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    AppMethodBeat.i(44499);
    GlideOptions res = sizeMultiplier_2(sizeMultiplier);
    AppMethodBeat.o(44499);
    return res;
  }

  /**
   * With the flag true, the result is neither read from nor written to the memory cache; disk
   * caching is set separately by diskCacheStrategy.
   */
  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    AppMethodBeat.i(44435);
    GlideOptions res = skipMemoryCache_2(skip);
    AppMethodBeat.o(44435);
    return res;
  }

  /**
   * The theme is used when drawables given by resource id, such as placeholders, are resolved.
   */
  @Override
  public GlideOptions theme(Resources.Theme theme) {
    AppMethodBeat.i(44440);
    GlideOptions res = theme_2(theme);
    AppMethodBeat.o(44440);
    return res;
  }

  /**
   * Timeout, in milliseconds, for fetching the source over the network.
   */
  @Override
  public GlideOptions timeout(int timeout) {
    AppMethodBeat.i(44387);
    GlideOptions res = timeout_2(timeout);
    AppMethodBeat.o(44387);
    return res;
  }

  /**
   * Required transformation: the raw Transformation is passed unchecked to transform_2, which
   * expects a Bitmap transformation that the base also applies to drawable resource types.
   */
  @Override
  public GlideOptions transform(Transformation transformation) {
    AppMethodBeat.i(44356);
    GlideOptions res = transform_2(transformation);
    AppMethodBeat.o(44356);
    return res;
  }

  /**
   * Registers a required transformation for one resource class through the generic transform_4.
   */
  @Override
  public GlideOptions transform(Class resourceClass,
      Transformation transformation) {
    AppMethodBeat.i(44342);
    GlideOptions res = transform_4(resourceClass, transformation);
    AppMethodBeat.o(44342);
    return res;
  }

  /**
   * Kept for the deprecated base method; it reaches transforms_2 with the array as its varargs.
   */
  @Deprecated
  @Override
  public GlideOptions transforms(Transformation[] transformations) {
    AppMethodBeat.i(44349);
    GlideOptions res = transforms_2(transformations);
    AppMethodBeat.o(44349);
    return res;
  }

  /**
   * Several transformations are applied in array order, so a crop followed by rounded corners
   * rounds the already cropped image.
   */
  @Override
  public GlideOptions transform(Transformation[] transformations) {
    AppMethodBeat.i(44352);
    GlideOptions res = transform_3(transformations);
    AppMethodBeat.o(44352);
    return res;
  }

  /**
   * Chooses whether animated resources are decoded on the animation executor pool.
   */
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    AppMethodBeat.i(44487);
    GlideOptions res = useAnimationPool_2(flag);
    AppMethodBeat.o(44487);
    return res;
  }

  /**
   * Chooses whether source fetching uses the unbounded executor pool instead of the default
   * bounded one.
   */
  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    AppMethodBeat.i(44493);
    GlideOptions res = useUnlimitedSourceGeneratorsPool_2(flag);
    AppMethodBeat.o(44493);
    return res;
  }

  /** @see RequestOptions#sizeMultiplier(float) */
  public static GlideOptions sizeMultiplierOf(float value) {
    AppMethodBeat.i(43986);
    // Each call builds a new instance, so the result is private to the caller and can be changed
    // freely.
    GlideOptions o = new GlideOptions().sizeMultiplier_2(value);
    AppMethodBeat.o(43986);
    return o;
  }

  /** @see RequestOptions#diskCacheStrategy(DiskCacheStrategy) */
  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
    AppMethodBeat.i(43993);
    // Fresh instance per call, the same as every non-preset factory.
    GlideOptions o = new GlideOptions().diskCacheStrategy_2(strategy);
    AppMethodBeat.o(43993);
    return o;
  }

  /** @see RequestOptions#priority(Priority) */
  public static GlideOptions priorityOf(Priority priority) {
    AppMethodBeat.i(43997);
    GlideOptions o = new GlideOptions().priority_2(priority);
    AppMethodBeat.o(43997);
    return o;
  }

  /** @see RequestOptions#placeholder(Drawable) */
  public static GlideOptions placeholderOf(Drawable drawable) {
    AppMethodBeat.i(44002);
    // Placeholder factories produce a new object each time, so the Drawable is not shared through
    // any cached preset.
    GlideOptions o = new GlideOptions().placeholder_2(drawable);
    AppMethodBeat.o(44002);
    return o;
  }

  /** @see RequestOptions#placeholder(int) */
  public static GlideOptions placeholderOf(int id) {
    AppMethodBeat.i(44010);
    // Resource-id form of placeholderOf, also returning a new instance.
    GlideOptions o = new GlideOptions().placeholder_3(id);
    AppMethodBeat.o(44010);
    return o;
  }

  /** @see RequestOptions#error(Drawable) */
  public static GlideOptions errorOf(Drawable drawable) {
    AppMethodBeat.i(44012);
    GlideOptions o = new GlideOptions().error_2(drawable);
    AppMethodBeat.o(44012);
    return o;
  }

  /** @see RequestOptions#error(int) */
  public static GlideOptions errorOf(int id) {
    AppMethodBeat.i(44014);
    // Resource-id form of errorOf; a later error(Drawable) on the result replaces the id.
    GlideOptions o = new GlideOptions().error_3(id);
    AppMethodBeat.o(44014);
    return o;
  }

  /** @see RequestOptions#skipMemoryCache(boolean) */
  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    AppMethodBeat.i(44020);
    GlideOptions o = new GlideOptions().skipMemoryCache_2(skip);
    AppMethodBeat.o(44020);
    return o;
  }

  /** @see RequestOptions#override(int, int) */
  public static GlideOptions overrideOf(int width, int height) {
    AppMethodBeat.i(44024);
    // Factory for a fixed width and height, for example overrideOf(200, 100).
    GlideOptions o = new GlideOptions().override_2(width, height);
    AppMethodBeat.o(44024);
    return o;
  }

  /** @see RequestOptions#override(int) */
  public static GlideOptions overrideOf(int size) {
    AppMethodBeat.i(44027);
    // Square override, so overrideOf(150) has the same effect as overrideOf(150, 150).
    GlideOptions o = new GlideOptions().override_3(size);
    AppMethodBeat.o(44027);
    return o;
  }

  /** @see RequestOptions#signature(Key) */
  public static GlideOptions signatureOf(Key signature) {
    AppMethodBeat.i(44032);
    GlideOptions o = new GlideOptions().signature_2(signature);
    AppMethodBeat.o(44032);
    return o;
  }

  /** @see RequestOptions#fitCenter() */
  public static GlideOptions fitCenterTransform() {
    AppMethodBeat.i(44038);
    // The first call builds and stores the preset, and later calls return that same object.
    // autoClone_2 must run last: the stored instance is then locked with auto-clone on, so a
    // caller's change goes to a copy. If autoClone_2 ran first, fitCenter_2 would return an
    // unlocked clone, and that clone is what would be stored.
    if (fitCenterTransformOptions == null) {
      fitCenterTransformOptions = new GlideOptions().fitCenter_2().autoClone_2();
    }
    AppMethodBeat.o(44038);
    return fitCenterTransformOptions;
  }

  /** @see RequestOptions#centerInside() */
  public static GlideOptions centerInsideTransform() {
    AppMethodBeat.i(44042);
    if (centerInsideTransformOptions == null) {
      // Same lazy preset pattern, with the crop applied before auto-clone.
      centerInsideTransformOptions = new GlideOptions().centerInside_2().autoClone_2();
    }
      AppMethodBeat.o(44042);
    return centerInsideTransformOptions;
  }

  /** @see RequestOptions#centerCrop() */
  public static GlideOptions centerCropTransform() {
    AppMethodBeat.i(44047);
    if (centerCropTransformOptions == null) {
      // Same lazy preset pattern, with center crop applied before auto-clone.
      centerCropTransformOptions = new GlideOptions().centerCrop_2().autoClone_2();
    }
    AppMethodBeat.o(44047);
    return centerCropTransformOptions;
  }

  /** @see RequestOptions#circleCrop() */
  public static GlideOptions circleCropTransform() {
    AppMethodBeat.i(44051);
    if (circleCropTransformOptions == null) {
      // Same lazy preset pattern, with circle crop applied before auto-clone.
      circleCropTransformOptions =
          new GlideOptions().circleCrop_2().autoClone_2();
    }
    AppMethodBeat.o(44051);
    return circleCropTransformOptions;
  }

  /** @see RequestOptions#transform(Transformation) */
  public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
    AppMethodBeat.i(44054);
    // Not cached, because each call carries a caller-chosen transformation.
    GlideOptions o = new GlideOptions().transform_2(transformation);
    AppMethodBeat.o(44054);
    return o;
  }

  /** @see RequestOptions#dontTransform() */
  public static GlideOptions noTransformation() {
    AppMethodBeat.i(44060);
    if (noTransformationOptions == null) {
      // Shared preset that clears transformations; changing it yields a copy because of
      // autoClone_2.
      noTransformationOptions = new GlideOptions().dontTransform_2().autoClone_2();
    }

    AppMethodBeat.o(44060);
    return noTransformationOptions;
  }

  /** @see RequestOptions#set(Option, Object) */
  public static <T> GlideOptions option(Option<T> option, T value) {
    AppMethodBeat.i(44065);
    // The generic signature ties the value's type to the option's type at compile time, unlike the
    // raw set override.
    GlideOptions o = new GlideOptions().set_2(option, value);
    AppMethodBeat.o(44065);
    return o;
  }

  /** @see RequestOptions#decode(Class) */
  public static GlideOptions decodeTypeOf(Class<?> clazz) {
    AppMethodBeat.i(44068);
    // New instance that restricts the load to the given resource class.
    GlideOptions o = new GlideOptions().decode_2(clazz);
    AppMethodBeat.o(44068);
    return o;
  }

  /** @see RequestOptions#format(DecodeFormat) */
  public static GlideOptions formatOf(DecodeFormat format) {
    AppMethodBeat.i(44070);
    GlideOptions o = new GlideOptions().format_2(format);
    AppMethodBeat.o(44070);
    return o;
  }

  /** @see RequestOptions#frame(long) */
  public static GlideOptions frameOf(long value) {
    AppMethodBeat.i(44074);
    // The frame time is in microseconds, so 2000000 picks the frame at two seconds.
    GlideOptions o = new GlideOptions().frame_2(value);
    AppMethodBeat.o(44074);
    return o;
  }

  /** @see RequestOptions#downsample(DownsampleStrategy) */
  public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
    AppMethodBeat.i(44078);
    // New instance per call with the given downsample strategy.
    GlideOptions o = new GlideOptions().downsample_2(strategy);
    AppMethodBeat.o(44078);
    return o;
  }

  /** @see RequestOptions#timeout(int) */
  public static GlideOptions timeoutOf(int value) {
    AppMethodBeat.i(44082);
    // Timeout in milliseconds, so timeoutOf(5000) allows five seconds.
    GlideOptions o = new GlideOptions().timeout_2(value);
    AppMethodBeat.o(44082);
    return o;
  }

  /** @see RequestOptions#encodeQuality(int) */
  public static GlideOptions encodeQualityOf(int value) {
    AppMethodBeat.i(44086);
    // New instance per call with the given encode quality.
    GlideOptions o = new GlideOptions().encodeQuality_2(value);
    AppMethodBeat.o(44086);
    return o;
  }

  /** @see RequestOptions#encodeFormat(Bitmap.CompressFormat) */
  public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
    AppMethodBeat.i(44091);
    // New instance per call with the given encode format.
    GlideOptions o = new GlideOptions().encodeFormat_2(format);
    AppMethodBeat.o(44091);
    return o;
  }

  /** @see RequestOptions#dontAnimate() */
  public static GlideOptions noAnimation() {
    AppMethodBeat.i(44098);
    if (noAnimationOptions == null) {
      // Shared preset with animation disabled, built once and auto-cloned in the same order as the
      // others.
      noAnimationOptions = new GlideOptions().dontAnimate_2().autoClone_2();
    }

    AppMethodBeat.o(44098);
    return noAnimationOptions;
  }


  public GlideOptions sizeMultiplier_2(float sizeMultiplier) {
    AppMethodBeat.i(44103);
    // The cast holds because the base returns either this object or, when auto-clone is on, a
    // clone of it, and both have GlideOptions as their runtime class.
    GlideOptions res = (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    AppMethodBeat.o(44103);
    return res;
  }

  public GlideOptions useUnlimitedSourceGeneratorsPool_2(boolean flag) {
    AppMethodBeat.i(44107);
    // Same delegate-and-cast pattern as sizeMultiplier_2.
    GlideOptions res = (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    AppMethodBeat.o(44107);
    return res;
  }

  public GlideOptions useAnimationPool_2(boolean flag) {
    AppMethodBeat.i(44110);
    GlideOptions res = (GlideOptions) super.useAnimationPool(flag);
    AppMethodBeat.o(44110);
    return res;
  }

  public GlideOptions onlyRetrieveFromCache_2(boolean onlyRetrieveFromCache) {
    AppMethodBeat.i(44113);
    // Delegates to the base with the same cast reasoning as sizeMultiplier_2.
    GlideOptions res = (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    AppMethodBeat.o(44113);
    return res;
  }

  public GlideOptions diskCacheStrategy_2(DiskCacheStrategy strategy) {
    AppMethodBeat.i(44122);
    // Used both by the diskCacheStrategy override and by diskCacheStrategyOf.
    GlideOptions res = (GlideOptions) super.diskCacheStrategy(strategy);
    AppMethodBeat.o(44122);
    return res;
  }

  public GlideOptions priority_2(Priority priority) {
    AppMethodBeat.i(44127);
    GlideOptions res = (GlideOptions) super.priority(priority);
    AppMethodBeat.o(44127);
    return res;
  }

  public GlideOptions placeholder_2(Drawable drawable) {
    AppMethodBeat.i(44134);
    // Both placeholder helpers pass through the base, which clears whichever of id or Drawable was
    // set before.
    GlideOptions res = (GlideOptions) super.placeholder(drawable);
    AppMethodBeat.o(44134);
    return res;
  }

  public GlideOptions placeholder_3(int resourceId) {
    AppMethodBeat.i(44138);
    GlideOptions res = (GlideOptions) super.placeholder(resourceId);
    AppMethodBeat.o(44138);
    return res;
  }

  public GlideOptions fallback_2(Drawable drawable) {
    AppMethodBeat.i(44143);
    // The base keeps only one of the fallback Drawable and fallback id; this one clears the id.
    GlideOptions res = (GlideOptions) super.fallback(drawable);
    AppMethodBeat.o(44143);
    return res;
  }

  public GlideOptions fallback_3(int resourceId) {
    AppMethodBeat.i(44148);
    GlideOptions res = (GlideOptions) super.fallback(resourceId);
    AppMethodBeat.o(44148);
    return res;
  }

  public GlideOptions error_2(Drawable drawable) {
    AppMethodBeat.i(44151);
    // Clears any earlier error resource id, leaving only the Drawable.
    GlideOptions res = (GlideOptions) super.error(drawable);
    AppMethodBeat.o(44151);
    return res;
  }

  public GlideOptions error_3(int resourceId) {
    AppMethodBeat.i(44155);
    GlideOptions res = (GlideOptions) super.error(resourceId);
    AppMethodBeat.o(44155);
    return res;
  }

  public GlideOptions theme_2(Resources.Theme theme) {
    AppMethodBeat.i(44160);
    GlideOptions res = (GlideOptions) super.theme(theme);
    AppMethodBeat.o(44160);
    return res;
  }

  public GlideOptions skipMemoryCache_2(boolean skipMemoryCache) {
    AppMethodBeat.i(44164);
    // Shared by skipMemoryCache and skipMemoryCacheOf.
    GlideOptions res = (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    AppMethodBeat.o(44164);
    return res;
  }

  public GlideOptions override_2(int width, int height) {
    AppMethodBeat.i(44170);
    GlideOptions res = (GlideOptions) super.override(width, height);
    AppMethodBeat.o(44170);
    return res;
  }

  public GlideOptions override_3(int size) {
    AppMethodBeat.i(44175);
    // The base sends the single size to both width and height.
    GlideOptions res = (GlideOptions) super.override(size);
    AppMethodBeat.o(44175);
    return res;
  }

  public GlideOptions signature_2(Key signature) {
    AppMethodBeat.i(44179);
    // Shared by signature and signatureOf.
    GlideOptions res = (GlideOptions) super.signature(signature);
    AppMethodBeat.o(44179);
    return res;
  }

  /**
   * Clones through the base clone, so the copy is unlocked and carries every option set on this
   * one.
   */
  public GlideOptions clone_3() {
    AppMethodBeat.i(44183);
    // Object.clone keeps the runtime class, so this cast to GlideOptions cannot fail.
    GlideOptions res = (GlideOptions) super.clone();
    AppMethodBeat.o(44183);
    return res;
  }

  public <Y> GlideOptions set_2(Option<Y> option, Y value) {
    AppMethodBeat.i(44188);
    // Generic form that both set and option end at.
    GlideOptions res = (GlideOptions) super.set(option, value);
    AppMethodBeat.o(44188);
    return res;
  }

  public GlideOptions decode_2(Class<?> resourceClass) {
    AppMethodBeat.i(44195);
    // Shared by decode and decodeTypeOf.
    GlideOptions res = (GlideOptions) super.decode(resourceClass);
    AppMethodBeat.o(44195);
    return res;
  }

  public GlideOptions encodeFormat_2(Bitmap.CompressFormat format) {
    AppMethodBeat.i(44199);
    GlideOptions res = (GlideOptions) super.encodeFormat(format);
    AppMethodBeat.o(44199);
    return res;
  }

  public GlideOptions encodeQuality_2(int quality) {
    AppMethodBeat.i(44204);
    GlideOptions res = (GlideOptions) super.encodeQuality(quality);
    AppMethodBeat.o(44204);
    return res;
  }

  public GlideOptions frame_2(long frameTimeMicros) {
    AppMethodBeat.i(44209);
    GlideOptions res = (GlideOptions) super.frame(frameTimeMicros);
    AppMethodBeat.o(44209);
    return res;
  }

  public GlideOptions format_2(DecodeFormat format) {
    AppMethodBeat.i(44213);
    GlideOptions res = (GlideOptions) super.format(format);
    AppMethodBeat.o(44213);
    return res;
  }

  public GlideOptions disallowHardwareConfig_2() {
    AppMethodBeat.i(44216);
    // Shared by disallowHardwareConfig only; no static factory exists for it here.
    GlideOptions res = (GlideOptions) super.disallowHardwareConfig();
    AppMethodBeat.o(44216);
    return res;
  }

  public GlideOptions downsample_2(DownsampleStrategy strategy) {
    AppMethodBeat.i(44221);
    GlideOptions res = (GlideOptions) super.downsample(strategy);
    AppMethodBeat.o(44221);
    return res;
  }

  public GlideOptions timeout_2(int timeout) {
    AppMethodBeat.i(44225);
    GlideOptions res = (GlideOptions) super.timeout(timeout);
    AppMethodBeat.o(44225);
    return res;
  }

  public GlideOptions optionalCenterCrop_2() {
    AppMethodBeat.i(44228);
    // Optional crop: it is applied where the resource type supports it, and other types pass
    // through unchanged instead of failing.
    GlideOptions res = (GlideOptions) super.optionalCenterCrop();
    AppMethodBeat.o(44228);
    return res;
  }

  public GlideOptions centerCrop_2() {
    AppMethodBeat.i(44233);
    // Used by the centerCrop override and by the cached centerCropTransform preset.
    GlideOptions res = (GlideOptions) super.centerCrop();
    AppMethodBeat.o(44233);
    return res;
  }

  public GlideOptions optionalFitCenter_2() {
    AppMethodBeat.i(44237);
    GlideOptions res = (GlideOptions) super.optionalFitCenter();
    AppMethodBeat.o(44237);
    return res;
  }

  public GlideOptions fitCenter_2() {
    AppMethodBeat.i(44241);
    // Used by the fitCenter override and by the cached fitCenterTransform preset.
    GlideOptions res = (GlideOptions) super.fitCenter();
    AppMethodBeat.o(44241);
    return res;
  }

  public GlideOptions optionalCenterInside_2() {
    AppMethodBeat.i(44244);
    GlideOptions res = (GlideOptions) super.optionalCenterInside();
    AppMethodBeat.o(44244);
    return res;
  }

  public GlideOptions centerInside_2() {
    AppMethodBeat.i(44251);
    // Used by the centerInside override and by the cached centerInsideTransform preset.
    GlideOptions res = (GlideOptions) super.centerInside();
    AppMethodBeat.o(44251);
    return res;
  }

  public GlideOptions optionalCircleCrop_2() {
    AppMethodBeat.i(44254);
    GlideOptions res = (GlideOptions) super.optionalCircleCrop();
    AppMethodBeat.o(44254);
    return res;
  }

  public GlideOptions circleCrop_2() {
    AppMethodBeat.i(44261);
    // Used by the circleCrop override and by the cached circleCropTransform preset.
    GlideOptions res = (GlideOptions) super.circleCrop();
    AppMethodBeat.o(44261);
    return res;
  }

  public GlideOptions transform_2(Transformation<Bitmap> transformation) {
    AppMethodBeat.i(44266);
    // Required Bitmap transformation, also reached from bitmapTransform.
    GlideOptions res = (GlideOptions) super.transform(transformation);
    AppMethodBeat.o(44266);
    return res;
  }

  @SafeVarargs
  public final GlideOptions transform_3(Transformation<Bitmap>... transformations) {
    AppMethodBeat.i(44270);
    GlideOptions res = (GlideOptions) super.transform(transformations);
    AppMethodBeat.o(44270);
    return res;
  }

  @SafeVarargs
  @Deprecated
  public final GlideOptions transforms_2(Transformation<Bitmap>... transformations) {
    AppMethodBeat.i(44278);
    // Deprecated path that the base treats like transform with the same varargs.
    GlideOptions res = (GlideOptions) super.transforms(transformations);
    AppMethodBeat.o(44278);
    return res;
  }

  public GlideOptions optionalTransform_2(Transformation<Bitmap> transformation) {
    AppMethodBeat.i(44285);
    GlideOptions res = (GlideOptions) super.optionalTransform(transformation);
    AppMethodBeat.o(44285);
    return res;
  }

  public <Y> GlideOptions optionalTransform_3(
      Class<Y> resourceClass, Transformation<Y> transformation) {
    AppMethodBeat.i(44290);
    // Generic non-required transform for one resource class, reached from the raw two-argument
    // override.
    GlideOptions res = (GlideOptions) super.optionalTransform(resourceClass, transformation);
    AppMethodBeat.o(44290);
    return res;
  }

  public <Y> GlideOptions transform_4(
      Class<Y> resourceClass, Transformation<Y> transformation) {
    AppMethodBeat.i(44297);
    // Generic required transform for one resource class, reached from the raw two-argument
    // override.
    GlideOptions res = (GlideOptions) super.transform(resourceClass, transformation);
    AppMethodBeat.o(44297);
    return res;
  }

  public GlideOptions dontTransform_2() {
    AppMethodBeat.i(44301);
    // Used by dontTransform and by the cached noTransformation preset.
    GlideOptions res = (GlideOptions) super.dontTransform();
    AppMethodBeat.o(44301);
    return res;
  }

  public GlideOptions dontAnimate_2() {
    AppMethodBeat.i(44306);
    // Used by dontAnimate and by the cached noAnimation preset.
    GlideOptions res = (GlideOptions) super.dontAnimate();
    AppMethodBeat.o(44306);
    return res;
  }

  public GlideOptions apply_2(BaseRequestOptions<?> o) {
    AppMethodBeat.i(44312);
    // The cast holds for the same reason as in sizeMultiplier_2; with auto-clone on, the merge
    // happens on a copy.
    GlideOptions res = (GlideOptions) super.apply(o);
    AppMethodBeat.o(44312);
    return res;
  }

  public GlideOptions lock_2() {
    AppMethodBeat.i(44317);
    // lock only sets the locked state and returns this object; it does not copy.
    GlideOptions res = (GlideOptions) super.lock();
    AppMethodBeat.o(44317);
    return res;
  }

  public GlideOptions autoClone_2() {
    AppMethodBeat.i(44321);
    // Every cached preset calls this last; on an instance already locked without auto-clone, the
    // base throws IllegalStateException.
    GlideOptions res = (GlideOptions) super.autoClone();
    AppMethodBeat.o(44321);
    return res;
  }
}
