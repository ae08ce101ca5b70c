package com.dortemex.usedcar.auction.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.dortemex.framework.util.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    /**
     * Side of the square a share thumb is scaled into; WeChat takes thumbs up to 32 KB.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * Downloads and decodes an image on the calling thread; null on any failure.
     */
    public static Bitmap urlToBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            // On the main thread this throws NetworkOnMainThreadException, which the catch turns
            // into null.
            conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream is = conn.getInputStream()) {
                // decodeStream returns null for bytes that are not an image.
                return BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The bitmap as a JPEG thumb no larger than THUMB_SIZE on its long side; null for null.
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        // Shrinks only, never enlarges. A 480x240 image gives scale 0.25 and a 120x60 thumb; a
        // 60x40 image gives scale 1 and stays as it is.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bmp.getWidth(), bmp.getHeight()));
        // The floor of 1 matters for very thin images: 1000x3 scales to 120x0.36, which rounds to
        // 0, and createScaledBitmap rejects a size of 0.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
                Math.max(1, Math.round(bmp.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * A unique transaction id for a WeChat request.
     */
    public static String buildTransaction(String type) {
        // For example, type "img" gives "img" followed by the millisecond time.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compares dotted versions part by part: 1 when version1 is newer, -1 when older, 0 when equal.
     * Missing parts count as 0.
     */
    public static int compareVersion(String version1, String version2) {
        // The dot is escaped because split takes a regex. "1.10" against "1.9" gives 1 (10 > 9),
        // and "1.0" against "1" gives 0. A non-numeric or empty part throws NumberFormatException.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int v1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int v2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Opens the app's page in an app market; without a market, opens url in the browser.
     */
    public static void openApplicationMarket(String packageName, String url) {
        Context context = AppUtil.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is needed because the context is the application, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no market and an empty url, nothing opens.
            if (!TextUtils.isEmpty(url)) {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browser);
            }
        }
    }

    /**
     * Keeps the first head and last tail characters and masks the rest with '*'.
     */
    public static String idMask(String id, int head, int tail) {
        // Anything too short to mask is returned unchanged. For example, ("ABCDEFGH", 2, 2) gives
        // "AB****GH".
        if (id == null || id.length() <= head + tail) {
            return id;
        }
        StringBuilder sb = new StringBuilder(id.substring(0, head));
        for (int i = head; i < id.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - tail)).toString();
    }

    /**
     * A mainland ID card number: 15 digits, or 17 digits then a digit or X.
     */
    public static boolean isIdNumber(String id) {
        // A lowercase x is accepted too. Only the format is checked, not the check digit.
        return id != null && id.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }
}
