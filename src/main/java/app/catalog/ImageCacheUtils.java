/*
 * Static helpers for image caching: build a file path in the cache directory, recolor a bitmap
 * with one color, and delete a file or directory tree.
 */
package app.catalog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;

import java.io.File;

public class ImageCacheUtils {
    public static File getCacheFile(Context context, String fileName) {
        File cacheDir;
        // A null context or a missing external cache directory gives null, so callers must check
        // the result before using it.
        if (context == null || context.getExternalCacheDir() == null) {
            return null;
        }
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir.getPath() + File.separator + fileName);
    }

    /** tintBitmap under the name the order screen calls. */
    public static Bitmap tint(Bitmap bitmap, int color) {
        return tintBitmap(bitmap, color);
    }

    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha and replaces its color with the given one, so the result
        // is a new same-size ARGB_8888 bitmap that is a solid silhouette in that color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(createBitmap).drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return createBitmap;
    }

    public static boolean deleteRecursively(File file) {
        if (!file.isDirectory()) {
            return file.delete();
        }
        // Children are deleted depth first, and the first failure returns false at once.
        for (String str : file.list()) {
            if (!deleteRecursively(new File(file, str))) {
                return false;
            }
        }
        return file.delete();
    }
}
