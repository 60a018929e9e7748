/*
 * Stand-in for Universal Image Loader's old API, written for this project from the calls its
 * adapters make (see README). Not the library's own code.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network into ImageViews: fetches on a small thread pool, decodes, keeps
 * the result in the memory cache and sets it on the main thread. A view that was bound to another
 * URL meanwhile (a recycled list row) keeps its new image.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";
	private static ImageLoader instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ImageLoaderConfiguration config;
	private ExecutorService executor;

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** Only the first configuration takes effect. */
	public synchronized void init(ImageLoaderConfiguration configuration) {
		if (config != null) {
			return;
		}
		config = configuration;
		executor = Executors.newFixedThreadPool(config.threadPoolSize, runnable -> {
			Thread thread = new Thread(runnable, TAG);
			thread.setPriority(config.threadPriority);
			thread.setDaemon(true);
			return thread;
		});
	}

	public void displayImage(final String url, final ImageView imageView, DisplayImageOptions options) {
		// Before init this stub fails with a NullPointerException here, while the library throws
		// its own not-initialised error.
		final DisplayImageOptions shown = options != null ? options : config.defaultOptions;
		// This stub keeps the URL in the view's tag, so a caller's own tag is lost; the library
		// tracks views in a map instead.
		imageView.setTag(url);
		if (url == null || url.length() == 0) {
			setImageResource(imageView, shown.imageForEmptyUrl);
			return;
		}
		Bitmap cached = config.memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		setImageResource(imageView, shown.stubImage);
		executor.execute(() -> {
			final Bitmap bitmap = load(url, shown.decodingType);
			if (bitmap == null) {
				return;
			}
			if (shown.cacheInMemory) {
				config.memoryCache.put(url, bitmap);
			}
			mainHandler.post(() -> {
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			});
		});
	}

	private static void setImageResource(ImageView imageView, int resId) {
		if (resId != 0) {
			imageView.setImageResource(resId);
		} else {
			imageView.setImageDrawable(null);
		}
	}

	private Bitmap load(String url, DecodingType decodingType) {
		byte[] data;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(config.connectTimeout);
			conn.setReadTimeout(config.readTimeout);
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				data = out.toByteArray();
			}
		} catch (IOException e) {
			Log.w(TAG, "Couldn't load " + url + ": " + e);
			return null;
		}
		BitmapFactory.Options decode = new BitmapFactory.Options();
		if (decodingType == DecodingType.MEMORY_SAVING) {
			decode.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, decode);
			int scale = 1;
			while (decode.outWidth / scale > config.maxImageWidth
					|| decode.outHeight / scale > config.maxImageHeight) {
				scale *= 2;
			}
			decode = new BitmapFactory.Options();
			decode.inSampleSize = scale;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
	}
}
