/*
 * Wraps a stream so skip keeps going until byteCount bytes are passed or the stream ends, reading
 * one byte whenever the wrapped stream skips none; a shorter count means the stream ended.
 */
package com.soldarix.lib.file;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 跳过时尽量跳满所需字节数：底层流跳过0字节时改为读取一个字节，直到流结束。
 */
public class FullySkipInputStream extends FilterInputStream {

	public FullySkipInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long skipped = 0L;
		while (skipped < byteCount) {
			long justSkipped = in.skip(byteCount - skipped);
			if (justSkipped == 0L) {
				if (read() < 0) {
					break;
				}
				justSkipped = 1L;
			}
			skipped += justSkipped;
		}
		return skipped;
	}
}
