/*
 * Converts between Uris and file paths in both directions: file Uris are read directly, and
 * content Uris are resolved by a MediaStore query.
 */
package cn.obnolor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Uri 与本地文件路径之间的转换
 */
public class UtilPath {

    /**
     * 拍照得到的 file:// Uri 或相册返回的 content:// Uri 对应的文件路径；查不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks only for the DATA column. getColumnIndexOrThrow throws if the provider lacks it,
        // and an empty result leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 本地文件路径转为 Uri
     */
    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }
}
