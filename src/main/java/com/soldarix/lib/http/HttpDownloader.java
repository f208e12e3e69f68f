/*
 * Downloads a URL's body either into a file or into a byte array, reading it in chunks of up to
 * 8192 bytes through the connection that HttpUtils.openConnection returns. An instance holds the
 * current connection and a volatile stopped flag that both download methods share. cancel sets the
 * flag and disconnects, so a copy loop running on another thread stops at its next chunk and
 * reports failure. The flag stays set until resume clears it, and while it is set every download
 * returns at once. The static helpers build a fresh instance for each call, so nothing outside can
 * cancel those downloads.
 */
package com.soldarix.lib.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.file.FileUtil;

public class HttpDownloader {

	// ~ Static variables/initializers
	// ==================================================================================================

	private static final String TAG = "HttpDownloader";

	// ~ Instance variables//
	// ==================================================================================================

	/** This flag will stop actual download data **/
	private volatile boolean stopped = false;

	/** Field connection. */
	private URLConnection connection;

	// ~ Static methods
	// ////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public static byte[] downloadThumbnail(String url) {
		HttpDownloader downloader = new HttpDownloader();
		return downloader.downloadThumbnailData(url);
	}

	/**
	 * Returns false for a null or empty url or path, and for any failure while connecting or
	 * copying.
	 */
	public static boolean downloadFile(String url, String targetPath) {
		HttpDownloader downloader = new HttpDownloader();
		return downloader.saveFile(url, targetPath);
	}

	// ~ Methods
	// ///////////////////////////////////////////////////////////////////////
	// ==================================================================================================

	/**
	 * Close current connection
	 */
	private void disconnectConnection() {
		if (connection != null && connection instanceof HttpURLConnection) {
			((HttpURLConnection) connection).disconnect();
		} else if (connection != null && connection instanceof HttpsURLConnection) {
			((HttpsURLConnection) connection).disconnect();
		}
	}

	/**
	 * Cancel current processing download here
	 */
	public void cancel() {
		// The flag is set before disconnecting. If no download has opened a connection yet, the
		// field is still null and only the flag changes.
		stopped = true;
		disconnectConnection();
	}

	/**
	 * Downloads the specified url and saves the content to the specified file.
	 * @param url
	 *            the url
	 * @param targetPath
	 *            the target file
	 * @return true, if successful
	 */
	public boolean saveFile(String url, String targetPath) {

		boolean downloaded = false;
		Logger.debug(TAG, "downloadFile url=" + url);
		Logger.debug(TAG, "downloadFile targetPath=" + targetPath);

		if (stopped) {
			Logger.warn(TAG, "downloadFile fails, this is stopped");

		} else if (url == null || url.equals("")) {
			// Do nothing

		} else if (targetPath == null || targetPath.equals("")) {
			// Do nothing

		} else {
			BufferedInputStream bis = null;
			OutputStream bos = null;

			FileUtil.ensureParentDir(targetPath);
			try {
				// If openConnection fails, it logs the error and returns null, so getInputStream
				// below throws and the catch leaves downloaded false.
				connection = HttpUtils.openConnection(url);
				bis = new BufferedInputStream(connection.getInputStream(), 8192);
				// Opening with append set to false truncates any existing file at targetPath.
				bos = new BufferedOutputStream(new FileOutputStream(targetPath, false));

				int current = 8192;
				byte[] data = new byte[current];
				// Each read returns at most 8192 bytes, and only the count actually read is
				// written; a 20000-byte body may arrive as 8192, 8192 and 3616.
				while ((current = bis.read(data)) != -1) {
					// The flag is checked after a chunk arrives and before it is written, so a
					// cancelled download drops that chunk.
					if (stopped) {
						Logger.info(TAG, "cancel downloading at step: downloadFile-1");
						break;
					}
					bos.write(data, 0, current);
				}
				// This is true only when the stream reached its end without a cancel.
				downloaded = !stopped;

			} catch (Exception e) {
				Logger.error(e);

			} finally {
				FileUtil.closeQuietly(bis, bos);
			}
		}
		return downloaded;
	}

	// ==================================================================================================

	/**
	 * Cancel reset after cancel downloading
	 */
	public void resume() {
		// Without this call, every later saveFile or downloadThumbnailData on this instance
		// returns at once with its failure value.
		stopped = false;
	}

	/**
	 * Downloads the specified url as a byte array.
	 * @param url
	 *            the url
	 * @return the byte array containing the downloaded content.
	 */
	public byte[] downloadThumbnailData(String url) {

		// Stays null for a stopped instance, an empty url, any exception, or a cancel during the
		// copy.
		byte[] imageData = null;
		Logger.debug(TAG, "downloadThumbnailData url=" + url);

		if (stopped) {
			Logger.warn(TAG, "downloadThumbnailData fails, this is stopped");

		} else if (url == null || url.equals("")) {
			// Do nothing

		} else {
			BufferedInputStream bis = null;
			ByteArrayOutputStream bos = null;

			try {
				connection = HttpUtils.openConnection(url);

				bis = new BufferedInputStream(connection.getInputStream(), 8192);
				// The buffer starts at 8192 bytes and grows as needed, so the whole body is held
				// in memory.
				bos = new ByteArrayOutputStream(8192);

				int current = 8192;
				byte[] outData = new byte[current];

				while ((current = bis.read(outData)) != -1) {
					if (stopped) {
						Logger.info(TAG, "cancel downloading at step: downloadFile-1");
						break;

					} else {
						bos.write(outData, 0, current);
					}
				}
				// A cancel discards the bytes read so far instead of returning a truncated result.
				imageData = stopped ? null : bos.toByteArray();

			} catch (Exception e) {
				// Download failed, null is returned

			} finally {
				FileUtil.closeQuietly(bis, bos);
				// The connection is disconnected on both success and failure.
				disconnectConnection();
			}
		}
		return imageData;
	}
}
