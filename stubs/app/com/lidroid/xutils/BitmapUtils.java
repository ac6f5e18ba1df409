/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry here serves. display loads the image
 * off the main thread and sets it on the view on the main thread; a failed load leaves the view as
 * it was.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * No memory or disk cache here, unlike xUtils.
	 */
	public BitmapUtils(Context context) {
	}

	public void display(final ImageView imageView, final String url) {
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					handler.post(() -> imageView.setImageBitmap(bitmap));
				}
			} catch (IOException e) {
				// 加载失败，保留原图
			}
		}).start();
	}
}
