/*
 * Glide bitmap transformation that redraws an image into a new bitmap of the same size with each
 * corner cut to its own radius, given in dp and converted to pixels once at construction. The
 * radii also feed the disk cache key, equals and hashCode, so Glide caches and reuses results
 * separately for different corner sizes.
 */
package com.dortemex.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角Transformation
 *
 */

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radii in pixels, ordered top-left, top-right, bottom-right, bottom-left to match the
     * order Path.addRoundRect expects.
     */
    private float[] radius;

    /**
     * Defaults to a 4 dp radius on every corner.
     */
    public GlideRoundTransform() {
        this(4);
    }

    /**
     * Converts dp using the system density, e.g. 4 dp on a density 2.0 screen gives 8 px for all
     * four corners.
     */
    public GlideRoundTransform(float radius) {
        float corner = radius * Resources.getSystem().getDisplayMetrics().density;
        this.radius = new float[]{corner, corner, corner, corner};
    }

    public GlideRoundTransform(float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        this.radius = new float[]{
                dpToPx(radiusTopLeft),
                dpToPx(radiusTopRight),
                dpToPx(radiusBottomRight),
                dpToPx(radiusBottomLeft)
        };
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's own dimensions rather than outWidth/outHeight, and it is
        // allocated directly instead of being taken from the pool.
        Bitmap bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // CLAMP tiling with a rect matching the bitmap means the shader draws the source pixels
        // one-to-one wherever the rounded path covers.
        mPaint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());

        // Each corner takes an x and a y radius; passing the same value twice gives circular
        // rather than elliptical corners.
        float[] inRadii = new float[]{
                radius[0], radius[0],
                radius[1], radius[1],
                radius[2], radius[2],
                radius[3], radius[3]
        };

        Path path = new Path();
        path.addRoundRect(rectF, inRadii, Path.Direction.CW);
        canvas.drawPath(path, mPaint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getKeyStr().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            // Compares exact pixel radii, so transforms created with the same dp values on the
            // same device are equal and share cache entries.
            return this.radius.length == 4 && other.radius.length == 4
                    && this.radius[0] == other.radius[0]
                    && this.radius[1] == other.radius[1]
                    && this.radius[2] == other.radius[2]
                    && this.radius[3] == other.radius[3];
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getKeyStr().hashCode();
    }

    @NonNull
    private String getKeyStr() {
        // Rounds each radius to an integer and appends it to the class name, e.g. radii of 8 px on
        // all corners give the class name followed by 8888.
        return getClass().getName() + Math.round(radius[0]) + Math.round(radius[1]) + Math.round(radius[2]) + Math.round(radius[3]);
    }

    public static float dpToPx(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }
}
