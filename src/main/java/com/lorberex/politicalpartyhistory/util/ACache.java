/*
 * Stores one UTF-8 file per key, named after the key, in an "ACache" folder under the app's cache
 * directory; get returns a new handle each time.
 */
package com.lorberex.politicalpartyhistory.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件缓存：每个 key 一个文件，存于应用的缓存目录，进程退出后仍在
 */
public class ACache {

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		// Runs on every get, so put still finds the folder if it was removed; the result is
		// ignored.
		cacheDir.mkdirs();
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	public void put(String key, String value) {
		try {
			// A failed write is only printed, so getAsString may then return the old content or
			// null.
			Files.write(new File(cacheDir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 没有缓存时返回 null
	 */
	public String getAsString(String key) {
		try {
			return new String(Files.readAllBytes(new File(cacheDir, key).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Any read error, including a missing file, becomes null.
			return null;
		}
	}
}
