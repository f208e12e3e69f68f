/*
 * Shares content through an ACTION_SEND intent. shareImage first writes a bitmap as a JPEG into a
 * cache directory and turns that file into a content URI via FileProvider. Every share method then
 * funnels into sendShareIntent, and they differ only by MIME type. The provider authority is the
 * package name plus ".fileprovider", so the manifest needs a provider with that authority and a
 * path covering the cache directory, or getUriForFile throws.
 */
package com.soldarix.lib.date;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {

    public static final String downloadCacheDir = "download_cache_dir";

    private static final String TAG = ShareUtils.class.getSimpleName();

    /**
     * Always writes the same file name, so each call overwrites the previous shared image, and
     * returns its content URI from the manifest's file provider. Returns null if the cache dir is
     * missing or cannot be made, or the file cannot be opened.
     */
    public static Uri saveShareImage(Context context, Bitmap bitmap) {
        // 生成一个缓存的目录
        File cacheDir = CacheDirUtils.getCacheDir(context, "share_image_cache_dir");
        if (cacheDir != null) {
            File cacheCustomDir = new File(cacheDir.getPath());
            // mkdir creates only the last directory level, so if a parent is missing it fails and
            // null is returned.
            if (!cacheCustomDir.exists() && !cacheCustomDir.mkdir()) {
                return null;
            }
            File imageFile = new File(cacheCustomDir, "share_image_cache.jpeg");
            try {
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                try {
                    // Quality 100 is the highest JPEG quality; the stream is closed in the finally
                    // block even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } finally {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Logger.logError(TAG, "" + e.toString());
                    }
                }
                return FileProvider.getUriForFile(context,
                        context.getPackageName() + ".fileprovider", imageFile);
            } catch (FileNotFoundException e) {
                Logger.logError(TAG, "" + e.toString());
            }
        }
        return null;
    }

    public static void shareImage(Context context, Bitmap bitmap, String title, String subject) {
        // A null URI from a failed save is passed on unchanged.
        sendShareIntent(context, saveShareImage(context, bitmap), "image/*", title, subject);
    }

    public static void shareUri(Context context, Uri uri, String title, String subject) {
        sendShareIntent(context, uri, "image/*", title, subject);
    }

    public static void sendShareIntent(Context context, Uri uri, String type, String title, String subject) {
        Intent shareIntent = new Intent();
        shareIntent.setType(type);
        shareIntent.setAction(Intent.ACTION_SEND);
        // The title goes into the subject extra and the subject into the body text extra.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, subject);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Read permission lets the receiving app open a content URI served by this app's
        // FileProvider.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(shareIntent);
    }

    public static void shareExcel(Context context, Uri uri, String title, String subject) {
        sendShareIntent(context, uri, "application/excel", title, subject);
    }
}
