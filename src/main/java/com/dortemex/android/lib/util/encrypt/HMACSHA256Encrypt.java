/*
 * Computes an HMAC-SHA256 of the UTF-8 data under a UTF-8 key and returns it as 64 uppercase hex
 * characters.
 */
package com.dortemex.android.lib.util.encrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 签名
 */
public class HMACSHA256Encrypt {

    /**
     * @return 大写十六进制的 HMAC-SHA256，失败时为空串
     */
    public static String HMACSHA256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // ORing with 0x100 forces three hex digits, so dropping the first keeps the
                // leading zero: byte 0x0A gives "10a", then "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
