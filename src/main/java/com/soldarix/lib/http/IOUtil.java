package com.soldarix.lib.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Socket;

/**
 * Stream helpers. A read failure is logged and gives null. Failures while closing are ignored.
 */
public class IOUtil {

	// ~ Methods
	// ///////////////////////////////////////////////////////////////////////
	// ==================================================================================================

	/**
	 * Reads a string line by line from an input stream, dropping line breaks.
	 * 
	 * @param in
	 *            the input stream.
	 * @param close
	 *            if true the stream is closed.
	 * @return the string.
	 */
	public static String readLines(InputStream in, boolean close) {
		// Input is decoded as UTF-8 and line breaks are dropped, so "a\nb" becomes "ab". A null
		// stream returns null and nothing is closed.
		String result = null;
		InputStreamReader streamReader = null;
		BufferedReader bufferReader = null;
		if (in != null) {
			try {
				streamReader = new InputStreamReader(in, "UTF-8");
				bufferReader = new BufferedReader(streamReader);
				StringBuilder stringBuilder = new StringBuilder();
				String line = null;
				while ((line = bufferReader.readLine()) != null) {
					stringBuilder.append(line);
				}
				result = stringBuilder.toString();
			} catch (Exception exc) {
				Log.e("IOUtil", "ReadString exception: " + exc.getMessage());
			} finally {
				if (close) {
					closeQuietly(in, null);
					closeQuietly(null, null);
					closeQuietly(streamReader);
					closeQuietly(bufferReader);
				}
			}
		}
		return result;
	}

	// ==================================================================================================

	/**
	 * Close stream quietly
	 * 
	 * @param in
	 * @param out
	 */
	public static void closeQuietly(InputStream in, OutputStream out) {
		// Each stream is closed in its own try, so a failure closing in still lets out be closed.
		// Null arguments are skipped.
		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			// Do nothing
		}
		try {
			if (out != null) {
				out.close();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}

	/**
	 * Close stream quietly
	 * 
	 * @param reader
	 */
	public static void closeQuietly(Reader reader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}

	/**
	 * Close socket quietly
	 * 
	 * @param socket
	 */
	public static void closeQuietly(Socket socket) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}

	// ==================================================================================================

	/**
	 * Reads a string from an input stream.
	 * 
	 * @param in
	 *            the input stream.
	 * @param close
	 *            if true the stream is closed.
	 * @return the string.
	 */
	public static String readString(InputStream in, boolean close) {
		// Null input returns null. When close is true, the stream is closed even if reading fails.
		String result = null;
		if (in != null) {
			try {
				ByteArrayOutputStream outString = new ByteArrayOutputStream();
				byte[] outBytes = new byte[8192];
				int read = 0;
				while ((read = in.read(outBytes)) != -1) {
					// The bytes are decoded once at the end with the platform default charset,
					// unlike readLines, which uses UTF-8.
					outString.write(outBytes, 0, read);
				}
				result = outString.toString();
			} catch (Exception exc) {
				Log.e("IOUtil", "ReadString exception: " + exc.getMessage());
			} finally {
				if (close) {
					closeQuietly(in, null);
				}
			}
		}
		return result;
	}
}
