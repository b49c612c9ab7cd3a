/*
 * Computes the storage used by a file or directory tree. A file counts its length, a directory the
 * recursive sum of its children, and an unreadable directory counts as zero.
 */
package app.util;

import android.content.Context;

import java.io.File;

public final class StorageSizer
{
    public final Context context;

    public StorageSizer(Context context) {
        this.context = context;
    }

    public static long calculateSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += calculateSize(child);
            }
        }
        return size;
    }
}
