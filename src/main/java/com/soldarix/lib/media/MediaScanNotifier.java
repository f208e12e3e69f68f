/*
 * Asks the system media scanner to scan one path, optionally with a mime type, and forwards the
 * scanner's callbacks to an optional client. Construction starts the connection at once. When the
 * scanner connects, onMediaScannerConnected requests the scan and then tells the client.
 * onScanCompleted disconnects before passing the result on, so each instance scans its single path
 * once and needs no further calls after creation.
 */
package com.soldarix.lib.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;

import com.soldarix.lib.date.Logger;

public class MediaScanNotifier implements MediaScannerConnectionClient {

	private static final String TAG = "MediaScannerNotifier";

	private MediaScannerConnection connection;
	private String path = null;
	private String mimeType = null;

	private MediaScannerConnectionClient client = null;

	public MediaScanNotifier(Context context, String path) {
		this(context, path, null, null);
	}

	public MediaScanNotifier(Context context, String path, MediaScannerConnectionClient client) {
		this(context, path, null, client);
	}

	/**
	 * Construct Scanner
	 */
	public MediaScanNotifier(Context context, String path, String mimeType) {
		this(context, path, mimeType, null);
	}

	/**
	 * 
	 * @param context The execution context
	 * @param path The path to scan
	 * @param mimeType The mime type of path
	 * @param client The client to forward the scanner callbacks to
	 */
	public MediaScanNotifier(Context context, String path, String mimeType, MediaScannerConnectionClient client) {
		this.path = path;
		this.mimeType = mimeType;
		this.client = client;
		// The connection is created and connected last, after path, mime type and client are
		// stored, because the connected callback reads all three.
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}

	public static MediaScanNotifier create(Context context, String path) {
		return new MediaScanNotifier(context, path);
	}

	public static MediaScanNotifier create(Context context, String path, MediaScannerConnectionClient client) {
		// Matches the three-argument constructor that takes a client; the mime type stays null.
		return new MediaScanNotifier(context, path, null, client);
	}

	public static MediaScanNotifier create(Context context, String path, String mimeType) {
		return new MediaScanNotifier(context, path, mimeType);
	}

	public static MediaScanNotifier create(Context context, String path, String mimeType, MediaScannerConnectionClient client) {
		return new MediaScanNotifier(context, path, mimeType, client);
	}

	/*
	 * (non-Javadoc)
	 * @see android.media.MediaScannerConnection.MediaScannerConnectionClient#onMediaScannerConnected()
	 */
	@Override
	public void onMediaScannerConnected() {
		// The scan is requested before the client hears about the connection.
		connection.scanFile(path, mimeType);
		Logger.debug(TAG, "onMediaScannerConnected-->scan file:"+path);
		if (client != null) {
			client.onMediaScannerConnected();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.media.MediaScannerConnection.MediaScannerConnectionClient#onScanCompleted(java.lang.String, android.net.Uri)
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) {
		// The connection is closed before the client's onScanCompleted runs, and the client
		// receives the path the scanner reports.
		connection.disconnect();
		if (client != null) {
			client.onScanCompleted(path, uri);
		}
	}
}
