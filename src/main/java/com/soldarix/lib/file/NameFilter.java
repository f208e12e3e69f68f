/*
 * Accepts a name only if it is non-empty and contains none of FileUtil.invalidChars; the File
 * argument is never read, so null may be passed.
 */
package com.soldarix.lib.file;

import java.io.File;
import java.io.FilenameFilter;

class NameFilter implements FilenameFilter {

	@Override
	public boolean accept(File file, String filename) {
		if (filename.length() != 0) {
			for (String ch : FileUtil.invalidChars) {
				if (filename.contains(ch)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

}
