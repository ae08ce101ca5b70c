/*
 * Builds request signatures and related values. One method makes an MD5 signature over
 * lower-cased, sorted parameters joined as key=value, with a key appended. Another makes an
 * HMAC-SHA256 signature over sorted key=value pairs joined by &. The class also XORs a string with
 * a key character by character and makes a random name-based UUID. Both signature paths first pass
 * the map through getDictionaryOrderingMap, which drops null or empty keys and values and sorts by
 * key; only the MD5 path also lower-cases keys there.
 */
package com.dortemex.android.lib.util.encrypt;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 加密工具
 *
 */

public class THLanHuEncryptUtil {

    /** @return 根据引用程序编号与访问密钥生成对称加密授权信息 */
    public static String setEncrypt(String str, String ckey) throws Exception {
        AppMethodBeat.i(46517);
        String strEncrypt = "";
        try {
            char strArray[] = str.toCharArray();
            char ckeyArray[] = ckey.toCharArray();
            // Each char of str is XORed with the char at the same index of ckey, so applying it
            // again with the same key gives back the input. If ckey is shorter than str, or either
            // argument is null, the exception is caught and "" is returned.
            for (int i = 0; i < strArray.length; i++) {
                strArray[i] = (char) (strArray[i] ^ ckeyArray[i]);
            }
            strEncrypt = new String(strArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(46517);
        return strEncrypt;
    }

    /**
     * 生成唯一识别码ucode
     */
    public static UUID generateVer3UUID() {
        AppMethodBeat.i(46527);
        Date date = new Date();
        UUID namespace = UUID.randomUUID();

        // Two random UUIDs and the current time in milliseconds are concatenated and hashed by
        // nameUUIDFromBytes into a version 3 (MD5-based) UUID; getBytes uses the platform default
        // charset.
        String merge = namespace.toString() + date.getTime() + UUID.randomUUID().toString();
        byte[] nameBytes = merge.getBytes();

        UUID nameUUID = UUID.nameUUIDFromBytes(nameBytes);
        AppMethodBeat.o(46527);
        return nameUUID;
    }

    public static String getSignature(Map<String, String> map, String sign) throws IOException {

        AppMethodBeat.i(46537);
        // Keys are lower-cased and sorted, and empty entries are dropped; for example, {B=2, a=1,
        // c=""} with sign "k" gives the string a=1b=2k to be hashed.
        map = getDictionaryOrderingMap(map, true);
        Set<Entry<String, String>> set = map.entrySet();
        String singnString = getSignatureString(sign, set);

        MessageDigest digest;
        byte[] key = null;
        try {
            // MD5 is available in every Java runtime; a GeneralSecurityException is closed off in
            // the trace and rethrown wrapped in an IOException.
            digest = MessageDigest.getInstance("MD5");
            key = digest.digest(singnString.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException gse) {
            AppMethodBeat.o(46537);
            throw new IOException(gse);
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < key.length; i++) {

            // Masking with 0xFF turns the signed byte into 0–255, and a single hex digit gets a
            // leading zero, so the result is always 32 lower-case hex characters; byte -1 gives ff
            // and byte 10 gives 0a.
            String hex = Integer.toHexString(0xFF & key[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }

        // The digest is stored in the sorted copy made above, not in the caller's map, and does
        // not affect the returned value.
        map.put("newsign", sb.toString());

        String signature = sb.toString();
        AppMethodBeat.o(46537);
        return signature;
    }

    public static String getHMACSHA256Signature(final Map<String, String> map, final String sign) {
        AppMethodBeat.i(46543);
        // Unlike getSignature, keys keep their case, so they sort in natural String order with
        // upper-case letters first and are joined as a=1&b=2. An empty or null sign falls back to
        // the default key string.
        String singnature = HMACSHA256Encrypt.HMACSHA256(getSignatureWithAndString(getDictionaryOrderingMap(map, false)),
                TextUtils.isEmpty(sign) ? "YOUR_HMAC_SECRET_KEY" : sign);
        AppMethodBeat.o(46543);
        return singnature;
    }

    private static String getSignatureWithAndString(final Map<String, String> map) {
        AppMethodBeat.i(46553);
        Set<Entry<String, String>> set = map.entrySet();
        StringBuilder sb = new StringBuilder();
        for (Entry<String, String> se : set) {
            sb.append((se.getKey()));
            sb.append("=");
            sb.append(se.getValue());
            sb.append("&");
        }
        // The trailing & is dropped only when at least one pair was appended; an empty map gives
        // an empty string.
        if (sb.indexOf("&") != -1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String result = sb.toString();
        AppMethodBeat.o(46553);
        return result;
    }

    private static String getSignatureString(String sign,
                                             Set<Entry<String, String>> set) {
        AppMethodBeat.i(46560);
        StringBuilder sb = new StringBuilder();
        for (Entry<String, String> se : set) {
            // Pairs are concatenated with no separator between them and sign comes last; keys are
            // lower-cased again even though the caller's map is already lower-cased.
            sb.append((se.getKey().toLowerCase()));
            sb.append("=");
            sb.append(se.getValue());
        }
        sb.append(sign);

        String singnString = sb.toString();
        AppMethodBeat.o(46560);
        return singnString;
    }

    private static Map<String, String> getDictionaryOrderingMap(final Map<String, String> map,
                                                                final boolean lower) {

        AppMethodBeat.i(46565);
        Set<Entry<String, String>> set = map.entrySet();
        Map<String, String> TreeMaping;
        HashMap<String, String> hashMap = new HashMap<String, String>();

        //过滤空键和空值
        for (Entry<String, String> s : set) {

            // Entries with a null or empty key or value are left out of the result.
            if (s.getKey() == null || s.getValue() == null || s.getKey().length() == 0
                    || s.getValue().length() == 0) {

            } else {
                String key = s.getKey();
                // With lower set, keys such as A and a collapse into one entry, and the value kept
                // depends on the input map's iteration order.
                if (lower) {
                    key = key.toLowerCase();
                }
                hashMap.put(key, s.getValue());
            }
        }

        // The TreeMap orders keys by natural String order, which sets the order in which both
        // signature strings are built.
        TreeMaping = new TreeMap<String, String>(hashMap);
        AppMethodBeat.o(46565);
        return TreeMaping;
    }
}
