package com.dortemex.framework.fileprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

/**
 * use FileProvider
 */
public class FileProviderUtils {

    /**
     * 获取Uri
     *
     * @param context
     * @param file
     * @return Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        AppMethodBeat.i(43908);
        Uri fileUri = (Build.VERSION.SDK_INT >= 24)
                ? getUriForFile24(context, file)
                : Uri.fromFile(file);
        AppMethodBeat.o(43908);
        return fileUri;
    }

    /**
     * 获取 authoritie
     *
     * @param context
     * @return
     */
    public static String getAuthority(Context context) {
        AppMethodBeat.i(43915);
        // Example: package com.example.app gives com.example.app.fileprovider. This must equal the
        // provider authority declared in the manifest, or FileProvider cannot resolve it.
        String authoritie = context.getPackageName() + ".fileprovider";
        AppMethodBeat.o(43915);
        return authoritie;
    }

    /**
     * 24 以上获取uri的方式
     *
     * @param context
     * @param file
     * @return Uri
     */
    public static Uri getUriForFile24(Context context, File file) {
        AppMethodBeat.i(43923);
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider.
        Uri uri = FileProvider.getUriForFile(context, getAuthority(context), file);
        AppMethodBeat.o(43923);
        return uri;
    }

    /**
     * 设置Intent的Data和type
     *
     * @param context
     * @param intent
     * @param type          类型
     * @param file
     * @param writeAble     是否有读写权限
     * @return void
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type,
                                            File file, boolean writeAble) {
        AppMethodBeat.i(43934);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getUriForFile(context, file), type);
            // Without this flag the receiving app cannot open the content Uri set above.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        AppMethodBeat.o(43934);
    }
}
