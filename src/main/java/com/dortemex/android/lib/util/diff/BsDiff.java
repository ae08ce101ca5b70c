/*
 * Wraps two native methods from the bspatch-lib library that take an old file path, a new file
 * path and a patch file path and return an int. The four-argument patch runs the native patch,
 * then hashes the file at newApkPath with getFileMD5 and compares the result with the expected
 * MD5. The static block loads the library when the class is initialised, so the native methods can
 * be called on any instance.
 */
package com.dortemex.android.lib.util.diff;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class BsDiff {

    /**
     * 差分包
     */
    public native int diff(String oldApkPath, String newApkPath, String diffPatchPath);

    /**
     * 合并差分包
     */
    public native int patch(String oldApkPath, String newApkPath, String diffPatchPath);

    /**
     * @param oldApkPath    老的apk包
     * @param newApkPath    合并后的apk
     * @param diffPatchPath 差分包
     * @param md5           比较的md5
     * @return 是否合并相同
     */
    public boolean patch(String oldApkPath, String newApkPath, String diffPatchPath, String md5) {
        AppMethodBeat.i(46446);
        // The int returned by the native patch is not checked; success is judged only by the MD5
        // of the file at newApkPath.
        patch(oldApkPath, newApkPath, diffPatchPath);
        File apkFile = new File(newApkPath);
        boolean isCorrect = false;
        // 校验md5
        String md5_ = getFileMD5(apkFile);
        // TextUtils.equals handles null, and the comparison is case-sensitive, so md5 must be
        // given as 32 lower-case hex characters to match.
        if (TextUtils.equals(md5_, md5)) {
            isCorrect = true;
        }
        AppMethodBeat.o(46446);
        return isCorrect;
    }


    /**
     * 取得文件的md5
     */
    public String getFileMD5(File file) {
        AppMethodBeat.i(46466);
        BigInteger bi = null;
        try {
            byte[] buffer = new byte[8192];
            int len = 0;
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算文件md5
            FileInputStream in = new FileInputStream(file);
            // Reads the file in 8 KB chunks, so large files are hashed without being loaded whole.
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            in.close();
            byte[] b = md.digest();
            // Signum 1 makes the digest a positive number, and %032x restores the leading zeros
            // that BigInteger drops; a digest starting with byte 00 would otherwise print as only
            // 30 digits.
            bi = new BigInteger(1, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fileMd5;

        // On a read failure the result is a 13-digit millisecond count, not a 32-character hex
        // string, so patch reports a mismatch for any proper md5.
        if (bi != null) {
            fileMd5 = String.format("%032x", bi);
        } else {
            // 读取失败时用当前时间代替
            fileMd5 = System.currentTimeMillis() + "";
        }
        AppMethodBeat.o(46466);
        return fileMd5;
    }

    static {

        AppMethodBeat.i(46468);
        // If the library cannot be found, the UnsatisfiedLinkError stops class initialisation.
        System.loadLibrary("bspatch-lib");
        AppMethodBeat.o(46468);
    }
}
