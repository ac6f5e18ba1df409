/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry here serves. send makes the real
 * HTTP request off the main thread and calls back on the main thread: onSuccess with the body as
 * UTF-8 for a 2xx answer, onFailure for any other status, an I/O error or a malformed URL.
 * Characters outside ASCII and spaces in the URL are sent percent-encoded as UTF-8.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns void here; xUtils returns an HttpHandler that can cancel.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<String> callBack) {
		callBack.onStart();
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(encode(url)).openConnection();
				connection.setRequestMethod(method.name());
				int code = connection.getResponseCode();
				if (code / 100 != 2) {
					throw new IOException("HTTP " + code);
				}
				String body = new String(read(connection.getInputStream()), StandardCharsets.UTF_8);
				handler.post(() -> callBack.onSuccess(new ResponseInfo<String>(body)));
			} catch (IOException e) {
				handler.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
			}
		}).start();
	}

	private static byte[] read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	private static String encode(String url) {
		StringBuilder builder = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			if (b < 0 || b == ' ') {
				builder.append(String.format("%%%02X", b & 0xff));
			} else {
				builder.append((char) b);
			}
		}
		return builder.toString();
	}
}
