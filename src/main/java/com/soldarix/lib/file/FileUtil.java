/*
 * Static helpers for local files: measuring and formatting sizes, reading a stream or file into a
 * string, saving a stream or string to a path, deriving paths, names and extensions, and creating,
 * deleting or emptying folders. Both save methods call ensureParentDir before opening a
 * FileOutputStream, return the absolute path only after the output closes, and delete the target
 * file if an exception follows its creation. readStream decodes and saveString encodes with the
 * platform default charset. Most failures are logged or swallowed and reported as null, false, 0
 * or "", not thrown; invalidChars is the only shared state, read by NameFilter.
 */
package com.soldarix.lib.file;

import android.text.TextUtils;

import com.soldarix.lib.date.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

	/**
	 * NameFilter matches these with String.contains, so a name holding any of them anywhere is
	 * rejected; the array is mutable, so writing to an element changes every later check.
	 */
	final static String[] invalidChars = new String[] { "/", "\n", "\r", "\t", "\0", "\f", "`", "?", "*", "\\", "<", ">", "|", "\"", ":" };

	/**
	 * 获取文件大小
	 * 
	 * @param file
	 * @return
	 */
	public static long getSize(File file) {
		long totalSize = 0;
		if (file == null) {
			return totalSize;
		}
		if (file.exists()) {
			File[] fs = file.listFiles();
			// Only folders are summed: for a regular file listFiles returns null, so the result is
			// 0 rather than its length; a missing path also gives 0.
			if (fs == null) {
				return totalSize;
			}
			for (File f : fs) {
				if (f.isFile()) {
					totalSize += f.length();
				} else {
					totalSize += getSize(f);
				}
			}
		}
		return totalSize;
	}

	/**
	 * 将指定文件读取为字符串
	 * 
	 * @param filePath 文件路径
	 * @return 字符串内容
	 */
	public static String readFileToString(String filePath) {
		String str = null;
		InputStream is = null;
		try {
			is = new FileInputStream(filePath);
			str = readStream(is, true);
		} catch (Exception e) {
			str = null;
		}
		return str;
	}

	/**
	 * 合并文件夹目录和文件名称生成文件
	 * 
	 * @param sourceFolder
	 * @param sourceName
	 * @param sourceExt
	 * @return
	 */
	public static File buildFile(String sourceFolder, String sourceName, String sourceExt) {
		String tempStr = sourceFolder;
		// Adds a separator only if the folder lacks a trailing one, so with "/" as separator
		// ("/sd/pics", "a", ".jpg") and ("/sd/pics/", "a", ".jpg") both give /sd/pics/a.jpg;
		// sourceExt needs its own dot, and an empty folder yields "a.jpg" since -1 equals length -
		// 1.
		if (sourceFolder.lastIndexOf(File.separator) != (sourceFolder.length() - 1)) {
			tempStr += File.separator;
		}
		tempStr += sourceName + sourceExt;
		return new File(tempStr);
	}

	/**
	 * 格式化文件大小
	 * 
	 * @param size
	 * @return 例如: 1536 - 1.5KB
	 */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("##0.0");
		// No tier above MB: 1023 gives 1023B, 2621440 gives 2.5MB and 5 GiB gives 5120.0MB; the
		// ##0.0 pattern always shows one decimal.
		if (size < 1024L) {
			return size + "B";
		} else if (size < 1024L * 1024L) {
			return df.format((float) size / 1024.0F) + "KB";
		} else {
			return df.format((float) size / 1024.0F / 1024.0F) + "MB";
		}
	}

	/**
	 * 保存输入流到指定的本地路径
	 * 
	 * @param is
	 * @param localfile
	 * @return 错误返回null
	 */
	public static String saveStream(InputStream is, String localfile) {
		OutputStream fOutputStream = null;
		String loadedFileId = null;
		File newFile = null;
		try {
			// 确保目录存在
			if (!FileUtil.ensureParentDir(localfile)) {
				Logger.error("FileUtils", "saving file is error, making folders is fails");
				return loadedFileId;
			}
			// 创建目标文件
			newFile = new File(localfile);
			// 打开创建目标文件输出流
			fOutputStream = new FileOutputStream(newFile);
			// 读取输入流数据
			byte[] b = new byte[8192];
			int length;
			// Opening the output stream already truncated any existing file at localfile, so a
			// failure during this copy loses its old contents before the catch deletes it.
			while ((length = is.read(b)) != -1) {
				fOutputStream.write(b, 0, length);
				fOutputStream.flush();
			}
			// Closed inside the try so a failing close counts as a failed save; the path is set
			// only afterwards, and the repeat close in finally has no effect.
			fOutputStream.close();
			Logger.debug("FileUtil", "New file created!");
			loadedFileId = newFile.getAbsolutePath();
		} catch (Exception e) {
			Logger.exception(e);
			// 操作文件出错，删除之
			if (newFile != null) {
				newFile.delete();
			}
		} finally {
			FileUtil.closeQuietly(is, fOutputStream);
		}
		return loadedFileId;
	}

	/**
	 * 
	 * 保存输入流到指定的本地路径
	 * 
	 * @param is
	 * @param dir
	 * @param fileFullName
	 * @param fileExtName
	 * @return
	 */
	public static String saveStreamInDir(InputStream is, String dir, String fileFullName, String fileExtName) {
		String localfile = null;
		try {
			// If buildFile throws, as on a null dir, saveStream is never reached, so is stays open
			// and the result is null.
			File localfileFile = FileUtil.buildFile(dir, fileFullName, fileExtName);
			localfile = localfileFile.getAbsolutePath();
			localfile = saveStream(is, localfile);
		} catch (Exception ex) {
			Logger.exception(ex);
			localfile = null;
		}
		return localfile;
	}

	/**
	 * 读取内容为字符串
	 * 
	 * @param is
	 * @param closeStreamWhenDone
	 * @return 有错误时将返回null
	 */
	public static String readStream(InputStream is, boolean closeStreamWhenDone) {
		String streamString = null;
		if (is != null) {
			try {
				// 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int len;
				while ((len = is.read(buf)) != -1) {
					bos.write(buf, 0, len);
				}
				streamString = new String(bos.toByteArray());
			} catch (Exception ex) {
				Logger.warn("IOUtil", "ReadString exception: " + ex.getMessage());
			} finally {
				if (closeStreamWhenDone) {
					closeQuietly(is, null);
				}
			}
		}
		return streamString;
	}

	public static String createNewFilePath(String sourcePath, String autoExtName) {
		String autoCreatePath = null;
		// null, "" and "/" give null; "/".split("/") is an empty array because trailing empty
		// strings are dropped.
		if ((sourcePath != null) && (!sourcePath.equals(""))) {
			String[] array = sourcePath.split("/");
			if ((array != null) && (array.length > 0)) {
				String pathSourceName = array[(array.length - 1)];
				int lastIndexDot = pathSourceName.lastIndexOf('.');
				String timeStr = formatDate(new Date(), "yyyyMMddHHmmss");
				if (lastIndexDot < 0) {
					// With no dot in the last segment the stamp goes on the whole path: /sd/notes
					// becomes /sd/notes_STAMP.
					autoCreatePath = sourcePath + "_" + timeStr;
				} else {
					String parentPath = new File(sourcePath).getParent();
					String extName = null;
					if (autoExtName == null) {
						extName = pathSourceName.substring(lastIndexDot + 1, pathSourceName.length());
					} else {
						extName = autoExtName;
					}
					pathSourceName = pathSourceName.substring(0, lastIndexDot);
					// The stamp has second precision, so calls within one second collide:
					// /sd/a/pic.png becomes /sd/a/pic_STAMP.png, or pic_STAMP.jpg with autoExtName
					// "jpg" (given without a dot); "pic.png" has no parent and gives
					// pic_STAMP.png.
					autoCreatePath = (parentPath == null ? "" : parentPath + "/") + pathSourceName + "_" + timeStr + '.' + extName;
					Logger.debug("KST", "auto create new path=" + autoCreatePath);
				}
			}
		}
		return autoCreatePath;
	}

	public static String formatDate(Date source, String formatMask) {
		if (source == null) {
			return "";
		}
		// A bad mask makes this constructor throw IllegalArgumentException outside the try, so it
		// reaches the caller; only format errors become "". A new formatter per call is never
		// shared between threads.
		SimpleDateFormat format = new SimpleDateFormat(formatMask);
		try {
			String str = format.format(source);
			return str;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 关闭输入和输出流，忽略其中的错误。
	 * 
	 * @param is
	 * @param os
	 */
	public static void closeQuietly(InputStream is, OutputStream os) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception ex) {
		}
		try {
			if (os != null) {
				os.close();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 名称有效性
	 * 
	 * @param name
	 * @return
	 */
	public static boolean isValidName(String name) {
		if (name == null) {
			return false;
		}
		// Trimming drops surrounding blanks, tabs and newlines, so " a.txt\n" passes as "a.txt"
		// and an all-blank name fails, while "a\tb" is still rejected by NameFilter.
		String trimName = name.trim();
		if (TextUtils.isEmpty(trimName)) {
			return false;
		}
		return new NameFilter().accept(null, trimName);
	}

	/**
	 * save string to file
	 * 
	 * @return saved file's absolute path or null if error occured
	 */
	public static String saveString(String str, String localfile) {
		OutputStream fOutputStream = null;
		String loadedFileId = null;
		File newFile = null; // file to save if succeed, or file to delete if fails
		try {
			if (!FileUtil.ensureParentDir(localfile)) {
				Logger.error("FileUtils", "saving file is error, making folders is fails");
				return loadedFileId; // null
			}
			// 创建目标文件
			newFile = new File(localfile);
			// 打开创建目标文件输出流
			fOutputStream = new FileOutputStream(newFile);
			byte[] buffer = str.getBytes();
			fOutputStream.write(buffer, 0, buffer.length);
			fOutputStream.flush();
			fOutputStream.close();
			Logger.debug("FileUtil", "New file created!");
			loadedFileId = newFile.getAbsolutePath();
		} catch (Exception e) {
			Logger.exception(e);
			// 操作文件出错，删除之
			if (newFile != null) {
				newFile.delete();
			}
		} finally {
			FileUtil.closeQuietly(null, fOutputStream);
		}
		return loadedFileId;
	}

	/**
	 * 当前的文件对象（文件/文件夹）是否是隐藏对象（是否以.开头）
	 * 
	 * @param sourceFile
	 * @return
	 */
	public static boolean isHidden(File sourceFile) {
		String path = sourceFile.getAbsolutePath();
		// Looks only at the text after the last "/", so /sd/.cache is hidden but /sd/.cache/a.txt
		// is not; a null file throws.
		String name = path.substring(path.lastIndexOf("/") + 1, path.length());
		if (name.startsWith(".")) {
			return true;
		}
		return false;
	}

	/**
	 * 指定路径是否存在(包括目录)。路径含文件名。
	 * 
	 * @param sourceFileSID
	 * @return
	 */
	public static boolean exists(String sourceFileSID) {
		if ((sourceFileSID == null) || (sourceFileSID.equals(""))) {
			return false;
		}
		try {
			File file = new File(sourceFileSID);
			if (file.exists()) {
				return true;
			}
		} catch (Exception ex) {
			Logger.exception(ex);
		}
		return false;
	}

	/**
	 * 获取文件后缀
	 * 
	 * @param sourceFile
	 * @return
	 */
	public static String getFileExtension(File sourceFile) {
		if (sourceFile == null) {
			return null;
		}
		if (sourceFile.isDirectory()) {
			return null;
		}
		return getExtension(sourceFile.getName());
	}

	/**
	 * 指定文件是否存在（非空：大小>0）
	 * 
	 * @param sourceFileSID
	 * @return
	 */
	public static boolean isFileNonEmpty(String sourceFileSID) {
		if ((sourceFileSID == null) || (sourceFileSID.equals(""))) {
			return false;
		}

		if (exists(sourceFileSID)) {
			File file = new File(sourceFileSID);
			if (file.length() == 0L) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 获取文件的描述性的大小信息，如1.7MB
	 * 
	 * @param sourceFile
	 * @return
	 */
	public static String getFormattedSize(File sourceFile) {
		if ((sourceFile == null) || (!sourceFile.exists())) {
			return null;
		}
		return formatSize(sourceFile.length());
	}

	/**
	 * 根据指定的路径获取其文件后缀
	 * 
	 * @param sourcePathSID
	 * @return
	 */
	public static String getFileExtensionByPath(String sourcePathSID) {
		if ((sourcePathSID == null) || (sourcePathSID.equals(""))) {
			return null;
		}
		return getFileExtension(new File(sourcePathSID));
	}

	/**
	 * 获取指定名称的文件后缀。传入的是文件名称，例如：test.jar
	 * 
	 * @param fileName
	 */
	public static String getExtension(String fileName) {
		if ((fileName == null) || (fileName.equals(""))) {
			return null;
		}
		// Takes everything after the last dot, or the whole name when there is none since -1 + 1
		// is 0: a.tar.gz gives gz, README gives README, name. gives "" and .bashrc gives bashrc.
		int extensionIndex = fileName.lastIndexOf('.') + 1;
		return fileName.substring(extensionIndex, fileName.length());
	}

	/**
	 * 获取文件大小的描述，如1.7KB
	 * 
	 * @param sourceFileSID
	 * @return
	 */
	public static String getFileSizeText(String sourceFileSID) {
		String sizeText = null;
		if ((sourceFileSID == null) || (sourceFileSID.equals(""))) {
			return sizeText;
		}
		File file = new File(sourceFileSID);
		if (file.exists()) {
			sizeText = getFormattedSize(file);
		}
		return sizeText;
	}

	/**
	 * 获取指定文件的父目录。
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getParentPath(String filePath) {
		if ((filePath == null) || (filePath.equals(""))) {
			return "";
		}
		// Pure string work on "/": /sd/a.txt gives /sd, a name without "/" gives "" because max
		// lifts -1 to 0, and /a.txt also gives "" since the root slash is cut.
		return filePath.substring(0, Math.max(0, filePath.lastIndexOf("/")));
	}

	/**
	 * 确保指定文件的前向路径的存在（自动创建）
	 * 
	 * @param sourcePath : 含文件名(eg: /mnt/sdcard/newfolder/fucker.jpg)
	 * @return
	 */
	public static boolean ensureParentDir(String sourcePath) {
		if (sourcePath == null) {
			return false;
		}
		File sourceFile = new File(sourcePath);
		String targetDir = null;
		// An existing path, file or folder, returns true without checking its parent.
		if (!sourceFile.exists()) {
			// getParent is null for a bare name like "a.txt", so ensureDir fails and both save
			// methods return null for such a path unless the file already exists.
			targetDir = sourceFile.getParent();
			if (!ensureDir(targetDir)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 确保指定目录存在（不存在则创建）
	 * 
	 * @param sourcePath: 目录路径
	 * @return
	 */
	public static boolean ensureDir(String sourcePath) {
		if (sourcePath == null) {
			return false;
		}
		File sourceDir = new File(sourcePath);
		if (!sourceDir.exists()) {
			// mkdirs builds every missing level and reports false on failure; an existing path
			// counts as success even if it is a regular file.
			return sourceDir.mkdirs();
		}
		return true;
	}

	/** 删除文件夹及下面的文件 */
	public static void deleteDir(String dirPath) {
		if (dirPath != null) {
			File dir = new File(dirPath);
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					try {
						// Depth first, because File.delete removes only empty folders; errors are
						// ignored and the walk goes on.
						if (files[i].isDirectory()) {
							deleteDir(files[i].getAbsolutePath());
						}
						files[i].delete();
					} catch (Exception ex) {

					}
				}
			}
			dir.delete();
		}
	}

	/** 清空文件夹下面的文件 */
	public static void clearDir(String dirPath) {
		if (dirPath != null) {
			File dir = new File(dirPath);
			File[] files = dir.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				try {
					// Only top-level regular files are removed; subfolders and their contents
					// stay.
					if (!files[i].isDirectory()) {
						files[i].delete();
					}
				} catch (Exception ex) {

				}
			}
		}
	}
}
