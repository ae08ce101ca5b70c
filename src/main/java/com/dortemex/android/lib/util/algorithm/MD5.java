/*
 * Computes MD5 digests and renders them as 32-character lowercase hex strings, from a byte array,
 * from a string's UTF-8 bytes, or from a file read in chunks. The three methods are independent;
 * each creates its own MessageDigest, so no state is shared between calls.
 */
package com.dortemex.android.lib.util.algorithm;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private MD5() {
    }

    public static String getMessageDigest(byte[] buffer) {
        AppMethodBeat.i(44775);
        // Lookup table indexed by a 4-bit value, so each digest byte becomes two characters.
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so the mask after the shift keeps only the
                // high nibble: byte 0xAB gives 0xA, then 'a', and the next line gives 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            String s = new String(str);
            AppMethodBeat.o(44775);
            return s;
        } catch (Exception e) {
            AppMethodBeat.o(44775);
            return null;
        }
    }

    public final static String Md5forString(String key) {
        AppMethodBeat.i(44782);
        byte[] messageDigest;
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // The key is hashed as UTF-8; the digest is written as 32 lowercase hex characters.
            messageDigest = digest.digest(key.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            final RuntimeException exception = new RuntimeException(
                    "Huh, MD5 should be supported?", e);
            AppMethodBeat.o(44782);
            throw exception;
        }

        String cacheKey = String.format("%032x", new BigInteger(1, messageDigest));

        AppMethodBeat.o(44782);
        return cacheKey;
    }

    public static String fileToMd5(String filePath) {
        AppMethodBeat.i(44794);
        BigInteger bi = null;
        try {
            // The file is fed to the digest 8192 bytes at a time, so memory use does not grow with
            // file size.
            byte[] buffer = new byte[8192];
            int len = 0;
            MessageDigest md = MessageDigest.getInstance("MD5");
            File f = new File(filePath);
            FileInputStream fis = new FileInputStream(f);
            while ((len = fis.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            fis.close();
            byte[] b = md.digest();
            bi = new BigInteger(1, b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bi stays null when the file cannot be opened or read, so callers get null.
        if (bi == null) {
            AppMethodBeat.o(44794);
            return null;
        }
        String md5 = bi.toString(16);
        // BigInteger.toString drops leading zeros; a digest starting with byte 0x0F yields 31
        // digits and gets one '0' prepended.
        while (md5.length() < 32) {
            md5 = "0" + md5;
        }
        AppMethodBeat.o(44794);
        return md5;
    }
}
